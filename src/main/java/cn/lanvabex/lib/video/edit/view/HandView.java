/*
 * Forwards the handle's touches and visibility changes to one optional listener. A press becomes
 * onHandDown. A release or a cancelled gesture becomes onHandUp followed by onHandMoveEnd. Every
 * setVisibility call reports whether the view is now VISIBLE.
 */
package cn.lanvabex.lib.video.edit.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * The drag handle shown on a selected track clip; reports presses, releases and the end of a
 * drag to its listener.
 */
public class HandView extends RelativeLayout {
    /**
     * Null until setOnHandListener is called; every callback site checks it, so events that come
     * before then reach no one.
     */
    private OnHandListener listener;

    public interface OnHandListener {
        default void onHandDown() {
        }

        default void onHandUp() {
        }

        default void onHandVisibilityChanged(boolean visible) {
        }

        default void onHandMoveEnd() {
        }
    }

    public HandView(Context context) {
        super(context);
    }

    public HandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnHandListener(OnHandListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (listener != null) {
            // INVISIBLE and GONE both report false, so the listener cannot tell them apart.
            listener.onHandVisibilityChanged(visibility == VISIBLE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (listener != null) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                listener.onHandDown();
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                listener.onHandUp();
                listener.onHandMoveEnd();
            }
        }
        // Returning true, even with no listener, keeps this view as the gesture's target, so the
        // later MOVE, UP and CANCEL events are delivered here.
        return true;
    }
}
