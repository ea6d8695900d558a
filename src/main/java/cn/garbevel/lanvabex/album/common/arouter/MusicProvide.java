/*
 * Declares an ARouter IProvider service for music: opening the selection and edit screens from an
 * Activity, fetching music entries with the result delivered through a NetCallback, and reading
 * the current selection as a flag, a position and a source.
 */
package cn.garbevel.lanvabex.album.common.arouter;

import android.app.Activity;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.library.net.callbacks.NetCallback;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.List;

public interface MusicProvide extends IProvider {

    void openMusicSelect(Activity activity, int position, String source);

    void openMusicEdit(Activity activity, long time, long mAlbumId, String source);

    void fetchMusics(List<FetchDraftData.DraftData.MusicsBean> musics, NetCallback<List<FetchDraftData.DraftData.MusicsBean>> musicsCallBack);

    boolean isMusicSelected();

    int getMusicPosition();

    int getMusicSource();
}
