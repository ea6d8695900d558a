/*
 * A layout that lets a horizontal swipe slide a set of tracked views and popup contents off
 * screen, or back in. Its touch methods cooperate to do this. dispatchTouchEvent decides whether
 * the parent may take the gesture. onInterceptTouchEvent takes over a horizontal drag in the
 * permitted direction. onTouchEvent moves the views while dragging and, on release, picks targetX
 * and starts a 200 ms animator. The drag state is shared across these methods in downX,
 * startTranslation, translationX and reversed. The side flag and reversed together decide which
 * direction counts as hiding.
 */
package cn.lanvabex.lib.live.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.live.R;

import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * translationX is the offset last applied to the tracked views. targetX is the end offset chosen
 * when the finger lifts. Both are package-visible for the animator listeners, which receive this
 * layout.
 */
public class ClearScreenLayout extends ConstraintLayout {
    private boolean isLeftSide = true;
    int targetX;
    private ArrayList<View> trackedViews = new ArrayList<>();
    private ArrayList<WeakReference<PopupWindow>> trackedPopups = new ArrayList<>();
    private View animationView;
    private int startTranslation;
    private int downX;
    private int downY;
    private VelocityTracker velocityTracker;
    private ValueAnimator animator;
    /**
     * reversed selects the opposite swipe direction in the direction checks, and a dismiss while
     * it is set targets 0. This class never assigns it.
     */
    int translationX;
    boolean reversed;
    ClearScreenListener listener;

    public ClearScreenLayout(Context context) {
        this(context, null);
    }

    public ClearScreenLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClearScreenLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A clickable full-size child at index 0 consumes ACTION_DOWN on empty areas. That keeps
        // later MOVE events flowing through onInterceptTouchEvent. Without it, a touch that lands
        // on no other child would not be followed.
        View view = new View(getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setClickable(true);
        addView(view, 0);
        velocityTracker = VelocityTracker.obtain();
        // The animator runs from 0 to 1 over 200 ms; the listeners registered on it apply the
        // motion and the end state.
        animator = ValueAnimator.ofFloat(0, 1).setDuration(200);
        animator.addUpdateListener(new ClearScreenUpdateListener(this));
        animator.addListener(new ClearScreenAnimatorListener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This re-obtains the tracker that onDetachedFromWindow recycles, so a view that is
        // re-attached can still track velocity.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void setListener(ClearScreenListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isEnabled()) {
            switch (ev.getAction()) {
                // A new touch hides any playing overlay and stops the parent from stealing the
                // gesture straight away.
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    downY = (int) ev.getY();
                    if (animationView != null) {
                        animationView.setVisibility(View.GONE);
                    }
                    getParent().requestDisallowInterceptTouchEvent(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    int x = (int) ev.getX();
                    int y = (int) ev.getY();
                    int xDiff = Math.abs(x - downX);
                    int yDiff = Math.abs(y - downY);

                    // Once vertical movement exceeds horizontal, the parent is allowed to
                    // intercept again, so vertical scrolling in an ancestor still works.
                    boolean forbidden = xDiff < yDiff;
                    getParent().requestDisallowInterceptTouchEvent(!forbidden);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                case MotionEvent.ACTION_UP:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (isEnabled()) {
            int x = (int) ev.getX();
            int y = (int) ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = x;
                    downY = y;
                    break;
                // Interception happens only when no animation is running, the move is mostly
                // horizontal, and it goes more than 10 px in the allowed direction. For example,
                // with the left side and not reversed, dx = -15 intercepts but dx = +15 does not.
                case MotionEvent.ACTION_MOVE:
                    if (!animator.isRunning()) {
                        int xDiff = Math.abs(x - downX);
                        int yDiff = Math.abs(y - downY);
                        if (xDiff > yDiff) {
                            // Records the resting offset at the moment the drag is taken, so later
                            // moves are added to it.
                            startTranslation = translationX;
                            int step = x - downX;
                            if (step < -10) {
                                if (isLeftSide && !reversed || !isLeftSide && reversed) {
                                    return true;
                                }
                            } else if (step > 10) {
                                if (isLeftSide && reversed || !isLeftSide && !reversed) {
                                    return true;
                                }
                            }
                        }
                    }
                    break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isEnabled()) {
            velocityTracker.addMovement(event);
            int x = (int) event.getX();
            int xDiff = x - downX;

            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (translationX != 0) {
                        // With units of 10, velocity is in pixels per 10 ms, so the threshold of
                        // 20 equals 2000 px/s.
                        velocityTracker.computeCurrentVelocity(10);
                        boolean willDismiss = false;
                        // Dragging more than a third of the width dismisses. For a width of 1080,
                        // a drag of -400 passes 360, so on the left side targetX becomes -1080.
                        if (Math.abs(xDiff) > getWidth() / 3) {
                            willDismiss = true;
                        }
                        if (velocityTracker.getXVelocity() > 20 && !isLeftSide && !reversed) {
                            willDismiss = true;
                        }
                        if (velocityTracker.getXVelocity() > 20 && isLeftSide && reversed) {
                            willDismiss = true;
                        }
                        if (velocityTracker.getXVelocity() < -20 && !isLeftSide && reversed) {
                            willDismiss = true;
                        }
                        if (velocityTracker.getXVelocity() < -20 && isLeftSide && !reversed) {
                            willDismiss = true;
                        }
                        // When reversed, dismissing returns the views to 0. Otherwise it pushes
                        // them a full width off to their side. If the gesture does not dismiss,
                        // they go back to where the drag began.
                        if (willDismiss) {
                            if (reversed) {
                                targetX = 0;
                            } else if (isLeftSide) {
                                targetX = -getWidth();
                            } else {
                                targetX = getWidth();
                            }
                        } else {
                            targetX = startTranslation;
                        }
                    }
                    // end() moves any running animation to its end before start() runs it again
                    // from the new targetX. If translationX is 0, targetX is not reassigned.
                    animator.end();
                    animator.start();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    // The offset is the resting offset plus the finger's travel, and
                    // applyTranslation clamps it.
                    applyTranslation(startTranslation + xDiff);
                    return true;
            }
        }
        return super.onTouchEvent(event);
    }

    public void trackViews(View... views) {
        for (View view : views) {
            // contains() uses View equality, so a view passed twice is added once.
            if (!trackedViews.contains(view)) {
                trackedViews.add(view);
            }
        }
    }

    public void trackPopups(WeakReference<PopupWindow>... popups) {
        for (WeakReference<PopupWindow> popup : popups) {
            // WeakReference does not override equals, so only the same reference object counts as
            // a duplicate. Two references to the same popup are both kept.
            if (!trackedPopups.contains(popup)) {
                trackedPopups.add(popup);
            }
        }
    }

    /**
     * Adds a full-size overlay and removes it when the SVGA playback reports it has finished. The
     * next touch-down also hides it through the animationView field, which keeps the latest
     * overlay.
     */
    public void playAnimation() {
        Context context = getContext();
        if (context == null) {
            return;
        }
        animationView = LayoutInflater.from(context).inflate(R.layout.include_clear_screen_animation, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(animationView, layoutParams);

        final View overlayView = this.animationView;
        SVGAImageView animationView = this.animationView.findViewById(R.id.animation);
        animationView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                removeView(overlayView);
            }

            @Override
            public void onStep(int i, double v) {

            }

            @Override
            public void onPause() {

            }
        });
    }

    void applyTranslation(int translation) {
        // The left side may only move left (offset ≤ 0) and the right side only right (≥ 0). For
        // example, with the left side, +50 becomes 0.
        if (isLeftSide && translation > 0 || !isLeftSide && translation < 0) {
            translation = 0;
        }
        this.translationX = translation;
        for (int i = 0; i < trackedViews.size(); i++) {
            trackedViews.get(i).setTranslationX(translation);
        }
        for (int i = 0; i < trackedPopups.size(); i++) {
            // Popups that have already been garbage collected are skipped.
            PopupWindow popupWindow = trackedPopups.get(i).get();
            if (popupWindow != null) {
                popupWindow.getContentView().setTranslationX(translation);
            }
        }
    }

    public interface ClearScreenListener {
        void onShown();
        void onHidden();
    }
}
