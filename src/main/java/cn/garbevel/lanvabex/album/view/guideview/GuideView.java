/*
 * Adds a full-screen dimming view to the activity's decor view and clears a transparent rectangle
 * over the target's on-screen bounds. show adds the layer at most once until dismiss removes it
 * and clears the field, and release simply calls dismiss. The layer consumes every touch it
 * receives. With dismissOnTouch set, a finger lift calls the options listener with false, or
 * removes the layer itself when there is no listener.
 */
package cn.garbevel.lanvabex.album.view.guideview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * A dim layer over the activity with a clear hole over the target view. A touch either tells the
 * options' listener or, without one, takes the guide away.
 */
public final class GuideView {
    private final View target;
    private final boolean dismissOnTouch;
    private final GuideOptions options;
    private View layer;

    GuideView(View target, boolean dismissOnTouch, GuideOptions options) {
        this.target = target;
        this.dismissOnTouch = dismissOnTouch;
        this.options = options;
    }

    public void show(Activity activity) {
        // A non-null layer marks the guide as shown, so a second show is a no-op, and so is a
        // guide without a target.
        if (layer != null || target == null) {
            return;
        }
        // Sized -1 by -1 (MATCH_PARENT), so the layer covers the whole decor view above the
        // activity's content.
        layer = new Layer(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(layer, new ViewGroup.LayoutParams(-1, -1));
    }

    public void dismiss() {
        if (layer != null && layer.getParent() != null) {
            ((ViewGroup) layer.getParent()).removeView(layer);
        }
        // Cleared even when the layer had no parent, so a later show can add a fresh layer.
        layer = null;
    }

    public void release() {
        dismiss();
    }

    private final class Layer extends View {
        private final Paint clear = new Paint();

        Layer(Context context) {
            super(context);
            // A software layer gives the view its own buffer, so the CLEAR mode erases the dim
            // fill to transparency inside the rectangle.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Alpha 0xB3 is 179 of 255, about 70% opaque black.
            canvas.drawColor(Color.argb(0xB3, 0, 0, 0));
            Rect rect = new Rect();
            // The global visible rect is in window coordinates, which match the layer's because it
            // fills the decor view; a target off screen leaves the whole layer dimmed.
            if (target.getGlobalVisibleRect(rect)) {
                canvas.drawRect(rect, clear);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (dismissOnTouch && event.getAction() == MotionEvent.ACTION_UP) {
                if (options != null && options.listener != null) {
                    options.listener.onStateChanged(false);
                } else {
                    dismiss();
                }
            }
            return true;
        }
    }
}
