/*
 * Callbacks for a music list with a tip string, load failure, a bean's collect-state update, tag
 * names and suggestion strings.
 */
package cn.garbevel.lanvabex.album.music.interfaces;

import cn.garbevel.lanvabex.album.music.bean.MusicItemBean;

import java.util.List;

public interface MusicNetInterface {
	void showData(List<MusicItemBean> list, String musicTip);

	void showFail();

	void updateCollectState(MusicItemBean bean);

	void showTags(List<String> tag);

	void showMusicSuggest(List<String> list);
}
