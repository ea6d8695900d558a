/*
 * An outer vertical list that shares scrolling with one nested ChildRecyclerView, which it gets
 * from an ActDetailAdapter. Nested pre-scroll and pre-fling callbacks let the parent take movement
 * while it can still scroll down or while the child is at its top. Once the parent reaches its
 * bottom, touch moves are forwarded to the child and parentScrollable turns off; it turns back on
 * when the finger lifts with the child back at its top. settleFling hands the rest of a downward
 * parent fling to the child.
 */
package cn.garbevel.lanvabex.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicBoolean;

import app.activity.detail.ActDetailAdapter;
import scroll.FlingCalculator;
import scroll.ScreenHelper;

public class ParentRecyclerView extends RecyclerView {
    int pendingVelocity = 0;

    /**
     * Previous touch y. 0 means unset, and dispatchTouchEvent resets it on every non-move event so
     * the next move starts fresh.
     */
    Float lastY = 0f;
    int scrollOffset = 0;
    boolean flingingDown = false;
    FlingCalculator flinger;
    /**
     * When false, the layout manager lets the parent scroll only while the child is at its top.
     */
    AtomicBoolean parentScrollable;

    public ParentRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        flinger = new FlingCalculator(context);
        int maxVelocity = ScreenHelper.getScreenHeight() * 4;
        FlingCalculator.getFlingDistance(maxVelocity);

        parentScrollable = new AtomicBoolean(true);

        addOnScrollListener(new ParentScrollListener(this));
    }

    /**
     * Null unless the adapter is an ActDetailAdapter.
     */
    private ChildRecyclerView findChildRecycler() {
        if (getAdapter() == null || !(getAdapter() instanceof ActDetailAdapter)) {
            return null;
        }
        ActDetailAdapter adapter = (ActDetailAdapter) getAdapter();
        return adapter.getMoreRecyclerView();
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev != null && ev.getAction() == MotionEvent.ACTION_DOWN) {
            pendingVelocity = 0;
            // Stops any running fling as soon as a finger touches down.
            this.stopScroll();
        }
        if (ev != null && ev.getAction() != MotionEvent.ACTION_MOVE)
            lastY = 0f;

        try {
            // Exceptions from dispatch are printed and the event is reported as unhandled.
            return super.dispatchTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final void setupLayoutManager(final Context context) {
        LinearLayoutManager manager = new LinearLayoutManager(context) {
            @Override
            public final void addDisappearingView(View child) {
                try {
                    super.addDisappearingView(child);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final boolean canScrollVertically() {
                ChildRecyclerView childScroll = findChildRecycler();
                // Scrollable when the flag is on, when there is no child, or when the child is
                // already at its top.
                return parentScrollable.get() || childScroll == null || childScroll.isAtTop();
            }

            @Override
            public final void onLayoutChildren(Recycler recycler, State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public final int scrollVerticallyBy(int dy, Recycler recycler, State state) {
                try {
                    // A failing scroll reports 0 px consumed instead of throwing.
                    return super.scrollVerticallyBy(dy, recycler, state);
                } catch (Exception ignored) {
                    return 0;
                }
            }

            @Override
            public final boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        manager.setOrientation(RecyclerView.VERTICAL);
        setLayoutManager(manager);
    }

    /**
     * True only when a child exists and can still scroll up.
     */
    public final boolean canScrollChild() {
        ChildRecyclerView childScroll = findChildRecycler();
        return childScroll != null && !childScroll.isAtTop();
    }

    @Override
    public final boolean fling(int velocityX, int velocityY) {
        boolean result = super.fling(velocityX, velocityY);
        // Only downward flings are kept for settleFling to hand to the child.
        if (result && velocityY > 0) {
            flingingDown = true;
            pendingVelocity = velocityY;
        } else {
            pendingVelocity = 0;
        }
        return result;
    }

    @Override
    public final boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Every nested post-fling is reported as consumed; the parent starts no fling here.
        return true;
    }

    @Override
    public final boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        ChildRecyclerView childScroll = findChildRecycler();
        // The parent takes the fling while it can still move down, or on an upward fling with the
        // child at its top; returning true keeps the child from flinging.
        boolean scrollingParentDown = velocityY > 0 && canScrollVertically(1);
        boolean scrollingChildUp = velocityY < 0 && childScroll != null && childScroll.isAtTop();
        if (scrollingParentDown || scrollingChildUp) {
            fling(0, (int) velocityY);
            return true;
        }
        return false;
    }

    @Override
    public final void onNestedPreScroll(final View target, final int dx, final int dy, final int[] consumed) {
        ChildRecyclerView childScroll = findChildRecycler();
        final boolean scrollingParentDown = dy > 0 && canScrollVertically(1);
        boolean scrollingChildUp = dy < 0 && childScroll != null && childScroll.isAtTop();
        // Drags are split the same way, and the parent takes the whole delta: with dy = 30 and the
        // parent not at its bottom, the parent scrolls 30 and the child gets nothing.
        if (scrollingParentDown || scrollingChildUp) {
            scrollBy(0, dy);
            consumed[1] = dy;
        }
    }

    @Override
    public final boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Only nested scrolls started by a ChildRecyclerView are accepted.
        return target != null && target instanceof ChildRecyclerView;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        if (lastY == 0) {
            lastY = e.getY();
        }
        ChildRecyclerView childScroll = findChildRecycler();
        // At the parent's bottom, finger travel since the last event goes to the child: lastY 500
        // and y 460 scroll it 40 px down.
        if (!canScrollVertically(1) && childScroll != null) {
            int distance = (int) (lastY - e.getY());
            parentScrollable.set(false);


            childScroll.scrollBy(0, distance);
        }

        // Lifting the finger with the child back at its top gives scrolling back to the parent.
        if (e.getAction() == MotionEvent.ACTION_UP && childScroll != null && childScroll.isAtTop()) {
            parentScrollable.set(true);
        }
        lastY = e.getY();
        try {
            return super.onTouchEvent(e);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return false;
    }

    @Override
    public final void scrollToPosition(final int position) {

        // The child jumps at once, and the parent follows 50 ms later through the posted runnable.
        final RecyclerView r = findChildRecycler();
        if (r != null) {
            r.scrollToPosition(position);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                ParentRecyclerView.super.scrollToPosition(position);
            }
        }, 50);


    }

    static void settleFling(ParentRecyclerView parent) {
        if (!parent.canScrollVertically(1) && parent.pendingVelocity != 0) {
            double parentPendingDistance = parent.flinger.getFlingDistance(parent.pendingVelocity);
            // Remaining distance for the child: a 1500 px fling with scrollOffset 1000 leaves 500
            // px, flung into the child at the matching velocity.
            double thisPendingDistance = parentPendingDistance - parent.scrollOffset;
            if (parentPendingDistance > parent.scrollOffset) {

                int childVelocity = parent.flinger.getVelocityByDistance(thisPendingDistance);
                ChildRecyclerView childScroll = parent.findChildRecycler();
                if (childScroll != null) {
                    childScroll.fling(0, childVelocity);
                }
            }
        }
        // Cleared on every call, whether or not a hand-off happened.
        parent.scrollOffset = 0;
        parent.pendingVelocity = 0;
    }

}
