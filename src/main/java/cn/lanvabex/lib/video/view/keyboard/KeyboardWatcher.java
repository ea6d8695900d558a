/*
 * Reports keyboard changes by putting one global-layout listener on each activity's decor view and
 * measuring the gap between the view's height and the bottom of the visible window frame. observe
 * first calls detach, so a second observe replaces the earlier listener instead of adding another.
 * The static map keeps each listener so that detach or release can remove it later, and an
 * activity stays referenced from the map until one of them is called.
 */
package cn.lanvabex.lib.video.view.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.HashMap;
import java.util.Map;

/**
 * Tells a screen when the soft keyboard opens or closes, from the height its window loses.
 */
public final class KeyboardWatcher {
    private static final Map<Activity, ViewTreeObserver.OnGlobalLayoutListener> WATCHERS = new HashMap<>();

    public interface OnKeyboardChangeListener {
        void onKeyboardChanged(boolean shown, int height);
    }

    private KeyboardWatcher() {
    }

    public static void observe(Activity activity, OnKeyboardChangeListener listener) {
        detach(activity);
        View root = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastHeight = -1;

            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getHeight() - visible.bottom;
                if (height != lastHeight) {
                    lastHeight = height;
                    // The keyboard counts as shown when the gap is over a quarter of the decor
                    // view: on a 2000-px view a 700-px gap is shown and a 120-px gap is not.
                    listener.onKeyboardChanged(height > root.getHeight() / 4, height);
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        WATCHERS.put(activity, layoutListener);
    }

    public static void detach(Activity activity) {
        ViewTreeObserver.OnGlobalLayoutListener listener = WATCHERS.remove(activity);
        if (listener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    public static void release(Activity activity) {
        detach(activity);
    }
}
