/*
 * Runnable that hides a network music row's tip view, timed against MusicNetFragment's static last
 * play click time.
 */
package cn.garbevel.lanvabex.album.adapter;

import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.fragments.MusicNetFragment;

final class MusicNetAuthTipTask implements Runnable {
    final MusicNetViewHolder.ViewHolder holder;
    final MusicItemBean bean;

    MusicNetAuthTipTask(final MusicNetViewHolder.ViewHolder holder, final MusicItemBean musicItemBean) {
        this.holder = holder;
        this.bean = musicItemBean;
    }

    @Override
    public final void run() {
        final long currentTimeMillis = System.currentTimeMillis();
        final long lastPlayClickTime = MusicNetFragment.lastPlayClickTime;
        final MusicItemBean bean = this.bean;
        // Hides only while the item stays selected and over 4000 ms have passed; exactly 4000
        // keeps the tip, as the test is strict.
        if (bean.isSelect() && currentTimeMillis - lastPlayClickTime > 4000L) {
            bean.setShowUnKnowMusic(false);
            holder.mAuthTipTv.setVisibility(8);
        }
    }
}
