/*
 * Black bottom panel that shows one supplied content view at a time, with enter and exit
 * animations, and tracks whether it is shown in its own flag. show replaces all children with the
 * given view, makes the panel visible and then notifies the visibility listener with true. hide
 * plays the exit animation, removes the panel from layout with GONE and notifies the listener with
 * false. Both use the context field inherited from EditControlView to load the animations.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.garbevel.video.R;

/**
 * 底部布局控制器
 */
public class BottomControlView extends EditControlView {
    private OnVisibilityChangeListener visibilityListener;
    /**
     * Starts false and changes only in show and hide, so isShowing reports the last of those
     * calls, not the view's actual visibility.
     */
    private boolean shown;

    public BottomControlView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * 隐藏底部布局
     */
    public void hide() {
        Animation exit = AnimationUtils.loadAnimation(context, R.anim.view_exit);
        setAnimation(exit);
        setVisibility(View.GONE);
        shown = false;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
    }

    public boolean isShowing() {
        return shown;
    }

    /**
     * Unlike the one-argument constructor, this one does not set the black background.
     */
    public BottomControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public void show(View contentView) {
        // Clearing the panel first keeps at most one content view, and passing the view already
        // shown simply re-adds it.
        removeAllViews();
        addView(contentView);
        Animation enter = AnimationUtils.loadAnimation(context, R.anim.view_enter);
        setAnimation(enter);
        setVisibility(View.VISIBLE);
        shown = true;
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }


    public void setVisibilityListener(OnVisibilityChangeListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    public interface OnVisibilityChangeListener {
        /**
         * Called when the view is shown or hidden.
         * @param shown whether the view is now shown
         */
        void onVisibilityChanged(boolean shown);
    }
}
