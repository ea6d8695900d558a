/*
 * Makes a FrameLayout that the user can drag within its parent and tap to notify a
 * FloatingClickListener. Each touch-down records the view and pointer positions and recomputes the
 * bounds from the parent's size. Each move offsets the view by the pointer's travel, clamped to
 * those bounds. A release counts as a click when the press lasted under 150 ms. Bounds are also
 * refreshed after a configuration change, and restorePosition parks the view near the right edge
 * below the status bar.
 */
package cn.lanvabex.lib.voice.view.floatwindowappinner;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 可拖动的悬浮窗视图
 */
public class VoiceFloatingMagnetView extends FrameLayout {
    /**
     * Largest allowed X: parent width minus this view's width, for example 1080 - 200 = 880; it
     * stays 0 until bounds are first computed.
     */
    protected int maxX;
    /**
     * Holds the parent's height only; the move handler subtracts this view's height when clamping
     * Y.
     */
    private int maxY;
    /**
     * Stays 0 when the platform status_bar_height dimension is not found.
     */
    private int statusBarHeight;
    /**
     * 距离边缘的边距
     */
    private float margin = 20;
    private float density;

    private long pressTime;

    private FloatingClickListener listener;

    public VoiceFloatingMagnetView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        new EdgeAnimator();

        Resources resources = getContext().getResources();
        // 状态栏高度
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        density = getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    public void setListener(FloatingClickListener listener) {
        this.listener = listener;
    }

    private float touchDownX;

    private float touchDownY;
    private float touchDownRawX;
    private float touchDownRawY;


    /**
     * 重新计算区域
     */
    protected void updateBounds() {
        if (getParent() == null) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) getParent();
        maxX = viewGroup.getWidth() - getWidth();
        maxY = viewGroup.getHeight();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // With a parent, bounds are recomputed from the parent's queue so they read sizes after
        // the new layout.
        if (getParent() == null) {
            return;
        }
        boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            getY();
        }
        ((ViewGroup) getParent()).post(new Runnable() {
            @Override
            public void run() {
                updateBounds();
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each move computes the position from these start values plus the pointer's total
                // travel, not from the previous move.
                touchDownX = getX();
                touchDownY = getY();
                touchDownRawX = event.getRawX();
                touchDownRawY = event.getRawY();
                pressTime = System.currentTimeMillis();
                // 每次触摸都重新计算区域
                updateBounds();
                break;
            case MotionEvent.ACTION_UP:
                // Only the press duration decides a click, so a drag released within 150 ms also
                // fires the listener; listener exceptions are caught and printed.
                boolean isClick = System.currentTimeMillis() - pressTime < 150;
                if (isClick) {
                    if (listener != null) {
                        try {
                            ((FloatingClickListener) listener).onClick();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // New X is the start X plus pointer travel, clamped to 0..maxX; start 100 with
                // travel -150 gives -50, which clamps to 0.
                float tem = touchDownX + event.getRawX() - touchDownRawX;
                if (tem < 0) {
                    tem = 0;
                }
                setX(tem > maxX ? maxX : tem);

                float tem1 = touchDownY + event.getRawY() - touchDownRawY;
                if (tem1 < 0) {
                    tem1 = 0;
                }
                setY(tem1 > maxY - getHeight() ? maxY - getHeight() : tem1);
                break;
            default:
                break;
        }
        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }

    /**
     * Places the view margin dp in from maxX and just below the status bar; with maxX 880 and
     * density 2, X becomes 840.
     */
    public void restorePosition() {
        setX(maxX - margin * density);
        setY(0 + statusBarHeight);
    }

    protected class EdgeAnimator implements Runnable {

        private final long createTime;
        private float targetX;
        private float targetY;
        private Handler handler = new Handler(Looper.getMainLooper());

        public EdgeAnimator() {
            createTime = 0;
        }

        @Override
        public void run() {
            if (getRootView() == null || getRootView().getParent() == null) {
                // 视图已移除时停止刷新
                return;
            }
            long duration = 400;
            // elapse is the fraction of 400 ms passed since createTime, capped at 1; each run
            // moves that fraction of the remaining distance and posts itself again until the
            // fraction reaches 1.
            float elapse = (System.currentTimeMillis() - createTime) * 1f / duration;
            elapse = Math.min(1f, elapse);
            float xx = (targetX - getX()) * elapse;
            float yy = (targetY - getY()) * elapse;
            setX(getX() + xx);
            setY(getY() + yy);

            if (elapse < 1f) {
                handler.post(this);
            }
        }
    }

}
