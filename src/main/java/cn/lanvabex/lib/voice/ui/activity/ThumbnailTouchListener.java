package cn.lanvabex.lib.voice.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the voice-over cover's thumbnail strip stops the preview so the strip can be scrolled
 * to a frame.
 */
final class ThumbnailTouchListener implements View.OnTouchListener {
    private final CoverActivity activity;

    ThumbnailTouchListener(CoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && activity.getController() != null) {
            activity.getController().pause();
            activity.setPlaying(false);
        }
        return false;
    }
}
