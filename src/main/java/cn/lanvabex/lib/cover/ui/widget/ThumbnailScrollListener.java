package cn.lanvabex.lib.cover.ui.widget;

import com.meicam.sdk.NvsMultiThumbnailSequenceView;

/**
 * Turns the scrolling of a thumbnail strip into the timeline position under the strip's start.
 */
class ThumbnailScrollListener implements NvsMultiThumbnailSequenceView.OnScrollChangeListener {
    private final ThumbnailView host;

    ThumbnailScrollListener(ThumbnailView host) {
        this.host = host;
    }

    @Override
    public void onScrollChanged(NvsMultiThumbnailSequenceView view, int x, int oldx) {
        if (host.listener != null && host.pixelPerMicrosecond > 0) {
            host.listener.onPositionChanged((long) Math.floor(x / host.pixelPerMicrosecond + 0.5));
        }
    }
}
