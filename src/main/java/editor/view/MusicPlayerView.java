/*
 * Adds playback control to the music selection callbacks: pause, stop, seek, duration and play
 * state. It also covers handling draft music tracks, which means showing, adding and checking the
 * selection of tracks, refreshing and requesting them, and asking whether loading is in progress
 * or the player is ready.
 */
package editor.view;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;

import java.util.List;

public interface MusicPlayerView extends MusicSelectListener {
    long getDuration();

    void showMusics(List<FetchDraftData.DraftData.MusicsBean> list);

    void pause();

    boolean isSelected(MusicItemBean musicItemBean);

    boolean isLoading();

    String getTagName();

    void addMusic(MusicItemBean musicItemBean);

    void refresh();

    boolean isPlaying();

    void request();

    void stop();

    boolean isReady();

    void seekTo(int i);
}
