/*
 * Runnable that hides a music row's tip using MusicCollectFragment's static play start time.
 */
package cn.garbevel.lanvabex.album.adapter;

import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.fragments.MusicCollectFragment;

final class MusicAuthTipTask implements Runnable {
    final MusicItemBean bean;
    final MusicCollectViewBinder.ViewHolder holder;

    MusicAuthTipTask(final MusicItemBean bean, final MusicCollectViewBinder.ViewHolder holder) {
        this.bean = bean;
        this.holder = holder;
    }

    @Override
    public final void run() {
        final long currentTimeMillis = System.currentTimeMillis();
        final long playStartTime = MusicCollectFragment.playStartTime;
        final MusicItemBean bean = this.bean;
        // The tip hides only if the item is still selected and over 4000 ms passed; start 10000,
        // run 14500 gives 4500, so the flag clears and the view goes GONE (8).
        if (bean.isSelect() && currentTimeMillis - playStartTime > 4000L) {
            bean.setShowUnKnowMusic(false);
            this.holder.mAuthTipTv.setVisibility(8);
        }
    }
}
