package cn.lanvabex.lib.voice.ui.activity;

import cn.lanvabex.lib.cover.ui.widget.ThumbnailView;

/**
 * Shows the frame under the voice-over cover strip's marker; the chosen cover image gives way to
 * it.
 */
final class ThumbnailPositionListener implements ThumbnailView.OnPositionChangeListener {
    private final CoverActivity activity;

    ThumbnailPositionListener(CoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPositionChanged(long position) {
        if (activity.getController() != null && !activity.getPlaying()) {
            activity.getController().seekTo(position);
        }
        activity.hideCoverImage(activity);
    }
}
