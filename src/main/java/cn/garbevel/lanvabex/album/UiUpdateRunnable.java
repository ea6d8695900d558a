/*
 * Runnable that runs one deferred UI step chosen by classId. 0 requests VideoEditActivity's
 * watermark status, and 1 switches a player detail view holder to its store layout. 2 calls
 * FollowFragment.playFirstIfResumed, and any other id shows MeFragment's favor guide. Only branch
 * 1 tolerates a null target.
 */
package cn.garbevel.lanvabex.album;

import cn.garbevel.lanvabex.discover.fragments.FollowFragment;
import cn.garbevel.lanvabex.me.fragments.MeFragment;
import app.discover.PlayerListDetailAdapter;

public final class UiUpdateRunnable implements Runnable {
    public final int classId;
    public final Object target;

    public UiUpdateRunnable(int i, Object obj) {
        this.classId = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object obj = this.target;
        switch (this.classId) {
            case 0:
                VideoEditActivity.requestWatermarkStatus((VideoEditActivity) obj);
                return;
            case 1:
                PlayerListDetailAdapter.PlayerDetailViewHolder playerDetailViewHolder = (PlayerListDetailAdapter.PlayerDetailViewHolder) obj;
                if (playerDetailViewHolder == null) {
                    return;
                }
                // With a store card present, heights are adjusted before storeLayout becomes
                // VISIBLE (0) and normalRow GONE (8). Without one the holder is left unchanged.
                if (playerDetailViewHolder.storeCard != null) {
                    playerDetailViewHolder.adjustHeights();
                    playerDetailViewHolder.storeLayout.setVisibility(0);
                    playerDetailViewHolder.normalRow.setVisibility(8);
                    return;
                }
                return;
            case 2:
                FollowFragment.playFirstIfResumed((FollowFragment) obj);
                return;
            default:
                MeFragment.showFavorGuide((MeFragment) obj);
                return;
        }
    }
}
