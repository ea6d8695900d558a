/*
 * Acts only when a scroll of the frame strip comes to rest: the scroll offset divided by one
 * thumbnail's width gives the frame index, which is stored as the selection and shown as the
 * cover.
 */
package cn.lanvabex.lib.video.ui.activity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Picks the frame that a scroll of the frame strip stops on as the cover.
 */
public class ThumbnailScrollListener extends RecyclerView.OnScrollListener {
    private final CoverActivity activity;

    public ThumbnailScrollListener(CoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // A width of zero or less would break the division, so nothing happens until the width is
        // known.
        if (newState != RecyclerView.SCROLL_STATE_IDLE || activity.getThumbWidth() <= 0) {
            return;
        }
        // Example: offset 950 and width 100 give index 9; an index past the end is cut back to the
        // last frame.
        int index = recyclerView.computeHorizontalScrollOffset() / activity.getThumbWidth();
        index = Math.max(0, Math.min(index, activity.getThumbPaths().size() - 1));
        CoverActivity.setSelectedIndex(activity, index);
        // With no frames the clamp yields 0, which is still stored, but this check skips setting
        // the cover.
        if (index >= 0 && index < activity.getThumbPaths().size()) {
            activity.setCoverImage(activity.getThumbPaths().get(index));
        }
    }
}
