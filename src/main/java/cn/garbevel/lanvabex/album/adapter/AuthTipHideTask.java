/*
 * Runnable that, when run, hides the holder's auth tip and clears the bean's show flag, but only
 * for a selected bean whose MusicSearchActivity.musicStartTime is more than 4000 ms old.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;

import cn.garbevel.lanvabex.album.MusicSearchActivity;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;

final class AuthTipHideTask implements Runnable {
    final MusicSearchViewHolder.ViewHolder holder;
    final MusicItemBean bean;

    AuthTipHideTask(MusicSearchViewHolder.ViewHolder holder, MusicItemBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public final void run() {
        // Both checks must pass. For example, with musicStartTime 10000, a run at 14000 does
        // nothing and a run at 14001 hides the tip.
        if (bean.isSelect() && System.currentTimeMillis() - MusicSearchActivity.musicStartTime > 4000) {
            bean.setShowUnKnowMusic(false);
            holder.mAuthTipTv.setVisibility(View.GONE);
        }
    }
}
