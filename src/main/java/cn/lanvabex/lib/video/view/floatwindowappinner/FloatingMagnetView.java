/*
 * A FrameLayout that the user drags within its parent and that reports short taps to a
 * FloatClickListener. On ACTION_DOWN it records the view and finger positions and refreshes the
 * drag bounds from the parent's size. ACTION_MOVE places the view at its start position plus the
 * finger's travel, clamped to those bounds. ACTION_UP counts a press shorter than 150 ms as a
 * click. Because updateBounds needs a parent that has been laid out, a configuration change posts
 * it to the parent. MoveAnimator eases the view toward a destination in steps posted to the main
 * thread.
 */
package cn.lanvabex.lib.video.view.floatwindowappinner;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.garbevel.common.xlog.xLog;
import cn.lanvabex.lib.video.edit.util.DisplayUtil;

/**
 * 可拖动的悬浮窗口，支持点击
 */
public class FloatingMagnetView extends FrameLayout {

    private float downRawX;
    private float downRawY;
    private float downViewX;
    private float downViewY;
    private long downTime;
    /**
     * The margin is in dp; resetPosition multiplies it by density.
     */
    private float edgeMargin = 20f;
    private float density;
    private int statusBarHeight;
    /**
     * maxY holds the full parent height, and ACTION_MOVE subtracts the view height. maxX already
     * excludes the view width.
     */
    private int maxY;

    protected int maxX;

    private FloatClickListener clickListener;

    public void setClickListener(FloatClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public FloatingMagnetView(Context context, AttributeSet attr) {
        super(context, attr);
        moveAnimator = new MoveAnimator();
        statusBarHeight = DisplayUtil.getStatusBarHeight(getContext());
        density = getResources().getDisplayMetrics().density;
        setClickable(true);
    }

    /**
     * 更新可移动的区域
     */
    protected void updateBounds() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            // Until this first runs, both bounds are 0, so moves clamp to the parent's origin.
            maxX = parent.getWidth() - getWidth();
            maxY = parent.getHeight();
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        //配置变化后在父布局完成布局时重新计算可移动区域
        if (getParent() != null) {
            boolean isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isLandscape) {
                float y = getY();
            }
            ((ViewGroup) getParent()).post(new Runnable() {
                @Override
                public void run() {
                    updateBounds();
                }
            });
        }
    }

    protected class MoveAnimator implements Runnable {

        private Handler handler = new Handler(Looper.getMainLooper());
        private float destinationX;
        private float destinationY;
        private long startingTime;

        @Override
        public void run() {
            // Stops animating once the view hierarchy is detached.
            if (getRootView() == null || getRootView().getParent() == null) {
                return;
            }

            // The fraction reaches 1 at 400 ms. Each step covers that fraction of the remaining
            // gap, so at 100 ms (0.25) a quarter of it is covered. Once the fraction reaches 1,
            // the view lands on the destination and no more steps are posted.
            float progress = Math.min(1, (System.currentTimeMillis() - startingTime) / 400f);
            float deltaX = (destinationX - getX()) * progress;
            float deltaY = (destinationY - getY()) * progress;
            setX(getX() + deltaX);
            setY(getY() + deltaY);
            if (progress < 1) {
                handler.post(this);
            }
        }
    }

    private MoveAnimator moveAnimator;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //记录手指的按下位置，为触摸移动时计算位移做参考
                downViewX = getX();
                downViewY = getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                downTime = System.currentTimeMillis();
                //手指按下时更新可移动区域，父布局大小可能已经改变
                updateBounds();
                break;
            case MotionEvent.ACTION_MOVE:
                //计算手指距离上次按下的位移，来更新View当前位置，并处理越界情况
                float moveX = downViewX + event.getRawX() - downRawX;
                if (moveX < 0) {
                    moveX = 0;
                }
                if (moveX > maxX) {
                    moveX = maxX;
                }
                setX(moveX);

                float moveY = downViewY + event.getRawY() - downRawY;
                if (moveY < 0) {
                    moveY = 0;
                }
                if ((moveY) > maxY - getHeight()) {
                    moveY = maxY - getHeight();
                }
                setY(moveY);
                break;
            case MotionEvent.ACTION_UP:
                // Only the press duration decides a click; the distance moved is not checked.
                boolean isClick = (System.currentTimeMillis() - downTime) < 150;
                if (isClick) {
                    if (clickListener != null) {
                        // Exceptions from the listener are logged and swallowed so touch handling
                        // keeps working.
                        try {
                            clickListener.onClick();
                        } catch (Exception e) {
                            xLog.e("FloatViewMgr", " clickEvent error:" + e.getLocalizedMessage());
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Consuming every non-null event keeps later MOVE and UP events coming to this view.
        return true;
    }

    public void resetPosition() {
        // This uses the maxX from the last updateBounds. With a density of 3, the view sits 60 px
        // left of the right limit, just below the status bar.
        setX(maxX - edgeMargin * density);
        setY(statusBarHeight + 0);
    }
}
