/*
 * Finishes a collect request for a music item. On success it closes the progress toast and points
 * the draft's music entry at the collected music from the reply. It then posts the item on
 * MUSIC_USE_CLICK, redraws the list and calls finishUseMusic with the stored timestamp. On failure
 * it closes the toast and shows a fixed retry text.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.bean.MusicCollectBean;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

final class MusicCollectCallback implements RequestListener2 {
    final MusicNetFragment fragment;
    final MusicItemBean musicItemBean;
    final FetchDraftData.DraftData.MusicsBean musicsBean;
    final long timestamp;

    MusicCollectCallback(MusicNetFragment musicNetFragment, FetchDraftData.DraftData.MusicsBean musicsBean, MusicItemBean musicItemBean, long j) {
        this.fragment = musicNetFragment;
        this.musicsBean = musicsBean;
        this.musicItemBean = musicItemBean;
        this.timestamp = j;
    }

    @Override // cn.garbevel.common.base.RequestListener2
    public final void onSuccess(Object obj) {
        MusicCollectBean musicCollectBean = (MusicCollectBean) obj;
        ToastProgressDialog.dismissInstance();
        FetchDraftData.DraftData.MusicsBean musicsBean = this.musicsBean;
        musicsBean.setIs_collect(1);
        // The same id from the reply goes into both user_music_id and id, so afterwards both
        // fields hold the collected music's id.
        musicsBean.setUser_music_id(musicCollectBean.getData().getMusic().getId());
        musicsBean.setId(musicCollectBean.getData().getMusic().getId());
        musicsBean.setType(2);
        LiveEventBus.get("MUSIC_USE_CLICK").post(this.musicItemBean);
        this.fragment.adapter.notifyDataSetChanged();
        MusicNetFragment.finishUseMusic(this.fragment, this.musicItemBean, this.timestamp);
    }

    @Override // cn.garbevel.common.base.RequestListener2
    public final void onError(String str) {
        ToastProgressDialog.dismissInstance();
        // The server message str is ignored; the user always sees the same fixed text.
        ToastUtils2.showShortToast("收藏失败，请稍后重试");
    }
}
