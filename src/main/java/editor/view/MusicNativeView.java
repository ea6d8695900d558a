/*
 * Callbacks for the phone music page: showing and selecting music, then an upload's start,
 * progress, failure and dialog closing, and using an item.
 */
package editor.view;

import java.util.List;

import cn.garbevel.lanvabex.album.bean.MusicItemBean;


/**
 * The phone music page (MusicNativeFragment), driven by LocalMusicLoader.
 */
public interface MusicNativeView {
    void showMusicList(List<MusicItemBean> musicList);

    void selectMusic(MusicItemBean item);

    void startUpload(MusicItemBean item);

    void updateUploadProgress(int progress);

    void hideUploadDialog();

    void onUploadFailed();

    void onUseMusic(MusicItemBean item);

    void onLoadFinished();
}
