package cn.lanvabex.lib.video.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the thumbnail strip stops the preview so the strip can be scrolled to a frame.
 */
public class ThumbnailTouchListener implements View.OnTouchListener {
    private final CoverActivity activity;

    public ThumbnailTouchListener(CoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.getPlayerController() != null) {
            activity.getPlayerController().pause();
            activity.setPlaying(false);
        }
        return false;
    }
}
