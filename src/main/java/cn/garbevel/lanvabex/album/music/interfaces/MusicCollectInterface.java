/*
 * Callbacks through which collected music reaches a view: the list with a count, load failure, and
 * per-position uncollect or delete results.
 */
package cn.garbevel.lanvabex.album.music.interfaces;

import cn.garbevel.lanvabex.album.music.bean.MusicItemBean;

import java.util.List;

public interface MusicCollectInterface {

	void showData(List<MusicItemBean> beans, int collectCount);

	void showFail();

	void cancelCollectSuccess(int position);

	void deleteMusicSuccess(int position);

	void deleteMusicFailed(String msg);
}
