/*
 * Callbacks that deliver a music list or a load failure, then upload progress as an int,
 * completion with the resulting bean, error and removal.
 */
package cn.garbevel.lanvabex.album.music.interfaces;

import cn.garbevel.lanvabex.album.music.bean.MusicItemBean;

import java.util.List;

public interface MusicNativeInterface {

	void showData(List<MusicItemBean> beans);

	void showFail();

	void uploadFinish(MusicItemBean localMusicBean);

	void onProgress(int progress);

	void uploadError();

	void onRemove();
}
