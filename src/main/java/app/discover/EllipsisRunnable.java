/*
 * Shows the "open" control for a one-line description only when its text was cut off with an
 * ellipsis.
 */
package app.discover;

final class EllipsisRunnable implements Runnable {
    final PlayerDetailAdapter.DetailViewHolder holder;

    EllipsisRunnable(PlayerDetailAdapter.DetailViewHolder detailViewHolder) {
        this.holder = detailViewHolder;
    }

    @Override
    public final void run() {
        PlayerDetailAdapter.DetailViewHolder detailViewHolder = this.holder;
        if (detailViewHolder != null) {
            try {
                // getLayout() is null until the TextView is laid out, and then nothing changes, so
                // this must run after layout.
                if (!(detailViewHolder.descSingle == null || detailViewHolder.descSingle.getLayout() == null)) {
                    // Only the last line is checked: a positive ellipsis count there shows the
                    // control, otherwise the control is GONE (8).
                    if (detailViewHolder.descSingle.getLayout().getEllipsisCount(detailViewHolder.descSingle.getLineCount() - 1) > 0) {
                        detailViewHolder.masterpieceOpen.setVisibility(0);
                    } else {
                        detailViewHolder.masterpieceOpen.setVisibility(8);
                    }
                }
            } catch (Exception unused) {
            }
        }
    }
}
