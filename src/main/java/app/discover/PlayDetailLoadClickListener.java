/*
 * Expands a row's story once the throttle check passes. It calls PlayerDetailAdapter.expandStory,
 * posts a CommentRunnable on the scroll frame to run 500 ms later, and swaps the open toggle for
 * the close toggle, the reverse of CollapseClickListener.
 */
package app.discover;

import android.view.View;

import app.home.util.ViewUtil2;
import cn.garbevel.common.bean.album.PlayDetailBean;

final class PlayDetailLoadClickListener implements View.OnClickListener {
    final PlayerDetailAdapter adapter;
    final PlayerDetailAdapter.DetailViewHolder viewHolder;
    final PlayDetailBean.PlayerDetail detail;

    PlayDetailLoadClickListener(PlayDetailBean.PlayerDetail playerDetail, PlayerDetailAdapter.DetailViewHolder detailViewHolder, PlayerDetailAdapter playerDetailAdapter) {
        this.adapter = playerDetailAdapter;
        this.viewHolder = detailViewHolder;
        this.detail = playerDetail;
    }

    @Override
    public final void onClick(View view) {
        PlayerDetailAdapter playerDetailAdapter = this.adapter;
        PlayerDetailAdapter.DetailViewHolder detailViewHolder = this.viewHolder;
        PlayDetailBean.PlayerDetail playerDetail = this.detail;
        if (!ViewUtil2.isThrottled(600)) {
            playerDetailAdapter.getClass();
            try {
                PlayerDetailAdapter.expandStory(detailViewHolder);
                // The runnable is delayed 500 ms on the scroll frame's handler, so it runs after
                // this click returns and after expandStory has made the frame visible.
                detailViewHolder.descScroll.postDelayed(new CommentRunnable(playerDetail, detailViewHolder, playerDetailAdapter), 500);
            } catch (Exception e) {
                e.printStackTrace();
            }
            detailViewHolder.masterpieceOpen.setVisibility(8);
            detailViewHolder.masterpieceClose.setVisibility(0);
        }
    }
}
