package cn.lanvabex.lib.video.ui.activity;

import cn.lanvabex.lib.cover.ui.widget.ThumbnailView;

/**
 * Shows the frame under the thumbnail strip's marker in the preview; the chosen cover image
 * gives way to it.
 */
public class ThumbnailSelectListener implements ThumbnailView.OnPositionChangeListener {
    private final CoverActivity activity;

    public ThumbnailSelectListener(CoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(long position) {
        if (activity.getPlayerController() != null && !activity.isPlaying()) {
            activity.getPlayerController().seekTo(position);
        }
        CoverActivity.hideCoverImage(activity);
    }
}
