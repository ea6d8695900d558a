/*
 * An inner vertical list that passes leftover upward fling momentum to the enclosing
 * ParentRecyclerView. fling records the velocity of a successful upward fling, and a touch-down
 * clears it. Once the list is at its top, dispatchPendingFling turns what remains of that fling's
 * distance into a fling of the parent.
 */
package cn.garbevel.lanvabex.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import scroll.FlingCalculator;
import scroll.ScreenHelper;

public class ChildRecyclerView extends RecyclerView {
    private FlingCalculator flinger;
    private int pendingVelocity = 0;
    boolean flinging = false;
    /**
     * Compared against the fling's total distance and reset to 0 after each hand-off.
     */
    int scrollOffset = 0;
    public ChildRecyclerView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private ParentRecyclerView parentView = null;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            pendingVelocity = 0;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public final boolean fling(int velocityX, int velocityY) {
        if (!isAttachedToWindow()) {
            return false;
        }
        boolean result = super.fling(velocityX, velocityY);
        // Only negative velocity, meaning movement toward the top, is kept for hand-off.
        if (result && velocityY < 0) {
            flinging = true;
            pendingVelocity = velocityY;
        } else {
            pendingVelocity = 0;
        }
        return result;
    }

    private void init(Context context) {
        flinger = new FlingCalculator(context);
        int maxVelocity = ScreenHelper.getScreenHeight() * 4;
        FlingCalculator.getFlingDistance(maxVelocity);
        setOverScrollMode(OVER_SCROLL_NEVER);
        addOnScrollListener(new ChildScrollListener(this));
    }

    public final boolean isAtTop() {
        return !canScrollVertically(-1);
    }

    static void dispatchPendingFling(ChildRecyclerView child) {
        ViewParent inspectView = child.getParent();

        // Walks up the ancestors until it finds a ParentRecyclerView.
        while (!(inspectView instanceof ParentRecyclerView)) {
            inspectView = inspectView.getParent();
        }
        child.parentView = (ParentRecyclerView) inspectView;

        if (child.isAtTop()) {
            if (child.pendingVelocity != 0) {
                double parentPendingDistance = child.flinger.getFlingDistance(child.pendingVelocity);

                // The parent gets only the unused part: a 2000 px fling with scrollOffset -1200
                // leaves 800 px, flung upward at the matching velocity.
                if (parentPendingDistance > Math.abs(child.scrollOffset)) {

                    child.parentView.fling(0, - child.flinger.getVelocityByDistance(parentPendingDistance + (double) child.scrollOffset));
                }
                // Both are cleared once the list is at its top, even when nothing was left to pass
                // on.
                child.scrollOffset = 0;
                child.pendingVelocity = 0;
            }
        }
    }
}
