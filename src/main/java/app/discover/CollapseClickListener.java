/*
 * Collapses the expanded story of a PlayerDetailAdapter row back to its one-line preview, unless
 * ViewUtil2.isThrottled(600) rejects the tap. It is the counterpart of PlayDetailLoadClickListener
 * and swaps the open and close toggles back.
 */
package app.discover;

import android.view.View;

import app.home.util.ViewUtil2;

final class CollapseClickListener implements View.OnClickListener {
    final PlayerDetailAdapter adapter;
    final PlayerDetailAdapter.DetailViewHolder viewHolder;

    CollapseClickListener(PlayerDetailAdapter playerDetailAdapter, PlayerDetailAdapter.DetailViewHolder detailViewHolder) {
        this.adapter = playerDetailAdapter;
        this.viewHolder = detailViewHolder;
    }

    @Override
    public final void onClick(View view) {
        PlayerDetailAdapter playerDetailAdapter = this.adapter;
        PlayerDetailAdapter.DetailViewHolder detailViewHolder = this.viewHolder;
        // A throttled tap changes nothing, so both toggles keep their current state.
        if (!ViewUtil2.isThrottled(600)) {
            playerDetailAdapter.getClass();
            if (!(detailViewHolder == null || detailViewHolder.descText == null)) {
                // 8 is View.GONE and 0 is View.VISIBLE: the scroll frame and full text are hidden
                // and the single-line preview is shown again.
                detailViewHolder.descScroll.setVisibility(8);
                detailViewHolder.descText.setVisibility(8);
                detailViewHolder.descSingle.setVisibility(0);
            }
            detailViewHolder.masterpieceOpen.setVisibility(0);
            detailViewHolder.masterpieceClose.setVisibility(8);
        }
    }
}
