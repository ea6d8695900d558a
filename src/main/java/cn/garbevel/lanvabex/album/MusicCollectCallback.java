/*
 * Handles the reply to a request to collect a music track from the search page. On success it
 * closes the progress toast and marks the MusicsBean collected with the server's music id. It then
 * selects the track in MusicSearchActivity, redraws the list and updates the music id with the
 * stored timestamp. On error it closes the toast and shows a failure toast.
 */
package cn.garbevel.lanvabex.album;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.bean.MusicCollectBean;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

final class MusicCollectCallback implements RequestListener2 {

    final MusicSearchActivity activity;

    final FetchDraftData.DraftData.MusicsBean musicsBean;

    final MusicItemBean musicItem;

    final long timestamp;

    MusicCollectCallback(MusicSearchActivity musicSearchActivity, FetchDraftData.DraftData.MusicsBean musicsBean, MusicItemBean musicItemBean, long j) {
        this.activity = musicSearchActivity;
        this.musicsBean = musicsBean;
        this.musicItem = musicItemBean;
        this.timestamp = j;
    }

    @Override // cn.garbevel.common.base.RequestListener2
    public final void onSuccess(Object obj) {
        MusicCollectBean musicCollectBean = (MusicCollectBean) obj;
        ToastProgressDialog.dismissInstance();
        FetchDraftData.DraftData.MusicsBean musicsBean = this.musicsBean;
        musicsBean.setIs_collect(1);
        // The reply must carry data and music; if either is null, a NullPointerException stops the
        // handler before the track is selected. Both user_music_id and id get the same server id.
        musicsBean.setUser_music_id(musicCollectBean.getData().getMusic().getId());
        musicsBean.setId(musicCollectBean.getData().getMusic().getId());
        musicsBean.setType(2);
        MusicSearchActivity musicSearchActivity = this.activity;
        MusicItemBean musicItemBean = this.musicItem;
        MusicSearchActivity.selectMusicResult(musicSearchActivity, musicItemBean);
        musicSearchActivity.adapter.notifyDataSetChanged();
        musicSearchActivity.updateMusicId(musicItemBean, this.timestamp);
    }

    @Override // cn.garbevel.common.base.RequestListener2
    public final void onError(String str) {
        ToastProgressDialog.dismissInstance();
        ToastUtils2.showShortToast("收藏失败，请稍后重试");
    }
}
