/*
 * Turns a child view into a movable, resizable rectangle inside a container: dragging the view
 * moves it, and three corner handles resize it within fixed minimum and maximum sizes. A single
 * shared pair of lastX/lastY fields turns each move event into a delta from the previous one, so
 * only one gesture is tracked at a time. Each drag writes margins and size into one shared
 * ConstraintLayout.LayoutParams, treating leftMargin/topMargin as the view's left/top inside the
 * container. After a gesture ends, the laid-out bounds are copied into a RectRange, which callers
 * read through getRectRange. Once the container has a real size, the view is centred and shown.
 */
package cn.garbevel.lanvabex.album.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.XngConstraintLayout;

public class RangeDragView extends XngConstraintLayout {

    /**
     * Raw screen coordinates of the previous touch event; each ACTION_DOWN sets them and each
     * ACTION_MOVE resets them, so every move applies only the distance since the last event.
     */
    private int lastX = 0;
    private int lastY = 0;
    /**
     * Measured container size, filled in after layout by onSizeChanged; it stays 0 before that, so
     * right and bottom clamps would push the view back to the origin if a drag happened first.
     */
    private int containerWidth;
    private int containerHeight;

    /**
     * Minimum gap kept between the target and the container edges; it is set to 0, so the target
     * can touch every edge.
     */
    private int edgeMargin;
    private int minWidth;
    private int minHeight;
    private int maxWidth;
    private int maxHeight;
    /**
     * Size used for the initial centring, converted from dp to pixels in the constructor.
     */
    public int initialWidth;
    public int initialHeight;
    /**
     * Working size during a resize; the handles write it, clampSize bounds it, and it is pushed
     * into targetParams.
     */
    private int curWidth;
    private int curHeight;

    public View targetView;
    private View containerView;
    private View point1View;
    private View point2View;
    private View point3View;
    private View point4View;

    private RangeDragListener listener;
    private ConstraintLayout.LayoutParams targetParams;

    /**
     * When true, the target is re-centred and shown each time this view's size changes.
     */
    public boolean autoCenter = true;

    /**
     * Captured once when the view is built and passed unchanged to the drag-start and handle-click
     * callbacks.
     */
    public long startTime = System.currentTimeMillis();

    /**
     * One instance shared with callers, whose fields are updated in place instead of being
     * replaced.
     */
    private RectRange rectRange = new RectRange();

    public RangeDragView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        View v = LayoutInflater.from(getContext()).inflate(R.layout.layout_range_drag, this);
         edgeMargin = 0;
        minWidth = dpToPx(28);
        minHeight = dpToPx(28);
        maxWidth =dpToPx(200);
        maxHeight = dpToPx(180);
        initialWidth = dpToPx(90);
        initialHeight = dpToPx(90);
        curWidth = initialWidth;
        curHeight = initialHeight;
        targetView = v.findViewById(R.id.vTarget);
        containerView = v.findViewById(R.id.clContainer);
        point1View = v.findViewById(R.id.vPoint1);
        point2View = v.findViewById(R.id.vPoint2);
        point3View = v.findViewById(R.id.vPoint3);
        point4View = v.findViewById(R.id.vPoint4);
        // The target and handles stay hidden until onSizeChanged knows the container size and has
        // centred the target.
        setContainerVisible(false);
        setPointsVisible(false);

        // Every gesture mutates and re-applies this same params object, so margins set by one
        // handle carry over to the next.
        targetParams = (ConstraintLayout.LayoutParams) targetView.getLayoutParams();
        // The top-left handle: the right and bottom edges stay fixed while the left and top edges
        // follow the finger, so a move left or up makes the view larger.
        point1View.setOnTouchListener((v1, ev) -> {
            //记录触摸点坐标
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            int left = targetView.getLeft(),
                top   = targetView.getTop(),
                right = targetView.getRight(),
                bottom = targetView.getBottom();
            int width = right - left,
                height = bottom - top;
            //计算偏移量
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int offsetX = x - lastX;
                    int offsetY = y - lastY;
                    // A negative offsetX grows the width. For example, with width 200, maxWidth
                    // 220 and offsetX -30, the width would be 230, so offsetX becomes -20.
                    if (width - offsetX > maxWidth) {
                        offsetX = width - maxWidth;
                    }
                    if (width - offsetX < minWidth) {
                        offsetX = width - minWidth;
                    }
                    if (height - offsetY > maxHeight) {
                        offsetY = height - maxHeight;
                    }
                    if (height - offsetY < minHeight) {
                        offsetY = height - minHeight;
                    }
                    // These checks keep the moving left and top edges inside the container; they
                    // run after the size checks and can override them.
                    if (left + offsetX < edgeMargin) {
                        offsetX = edgeMargin - left;
                    }
                    if (top + offsetY < edgeMargin) {
                        offsetY = edgeMargin - top;
                    }
                    //设置偏移量
                    curWidth -= offsetX;
                    // curWidth tracks its own running total instead of being rebuilt from the
                    // laid-out width, and clampSize then bounds it.
                    curHeight -= offsetY;
                    clampSize();
                    // The new left and top are taken from the fixed edges. With right 300 and
                    // curWidth 220, leftMargin becomes 80, so the right edge stays at 300.
                    targetParams.leftMargin = right - curWidth;
                    targetParams.topMargin = bottom - curHeight;
                    targetParams.width = curWidth;
                    targetParams.height = curHeight;
                    targetView.setLayoutParams(targetParams);
                    // Storing the current point makes the next move relative to this one instead
                    // of to the touch-down point.
                    lastX  = x;
                    lastY  = y;
                    if(listener != null) {
                        listener.onRangeChanged();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // On release, the size of the last move, clamped to the min/max range, becomes
                    // curWidth/curHeight and the layout size. The reported range is refreshed
                    // after the layout has applied it.
                    resizeTarget(curWidth, curHeight);
                    // The post runs on a later turn of the message queue, so getLeft and its
                    // siblings are read after the new params have been laid out.
                    targetView.post(() -> updateRectRange());
                    break;
            }
            // Returning true consumes ACTION_DOWN, which is needed for this listener to go on
            // receiving the move and up events of the gesture.
            return true;
        });
        // This handle only reports a click; it does not resize anything.
        point2View.setOnClickListener(t -> {
            if(listener != null) {
                listener.onPointClick(startTime);
            }
        });
        // The bottom-right handle: the margins are left alone, so the top-left corner stays fixed
        // and only width and height change.
        point3View.setOnTouchListener((v1, ev) -> {
            //记录触摸点坐标
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            int left = targetView.getLeft(),
                top   = targetView.getTop(),
                right = targetView.getRight(),
                bottom = targetView.getBottom();
            int width = right - left,
                height = bottom - top;
            //计算偏移量
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int offsetX = x - lastX;
                    int offsetY = y - lastY;
                    // For example, with width 200, maxWidth 220 and offsetX 50, the sum 250
                    // reaches the limit, so offsetX becomes 20 and the width ends at exactly 220.
                    if (width + offsetX >= maxWidth) {
                        offsetX = maxWidth - width;
                    }
                    if (height + offsetY >= maxHeight) {
                        offsetY = maxHeight - height;
                    }
                    if (width + offsetX <= minWidth) {
                        offsetX = minWidth - width;
                    }
                    if (height + offsetY <= minHeight) {
                        offsetY = minHeight - height;
                    }
                    // Keeps the growing right and bottom edges within the container width and
                    // height minus edgeMargin.
                    if (right + offsetX > (containerWidth - edgeMargin)) {
                        offsetX = containerWidth - edgeMargin - right;
                    }
                    if (bottom + offsetY > (containerHeight - edgeMargin)) {
                        offsetY = containerHeight - edgeMargin - bottom;
                    }
                    //设置偏移量
                    curWidth = width + offsetX;
                    curHeight = height + offsetY;
                    clampSize();
                    targetParams.width = curWidth;
                    targetParams.height = curHeight;
                    targetView.setLayoutParams(targetParams);
                    lastX  = x;
                    lastY  = y;
                    if(listener != null) {
                        listener.onRangeChanged();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    resizeTarget(curWidth, curHeight);
                    targetView.post(() -> updateRectRange());
                    break;
            }
            return true;
        });
        // The bottom-left handle: the right and top edges stay fixed, the left edge moves with the
        // finger, and the height grows downward.
        point4View.setOnTouchListener((v1, ev) -> {
            //记录触摸点坐标
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            int left = targetView.getLeft(),
                top   = targetView.getTop(),
                right = targetView.getRight(),
                bottom = targetView.getBottom();
            int width = right - left,
                height = bottom - top;
            //计算偏移量
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = x;
                    lastY = y;
                    break;
                case MotionEvent.ACTION_MOVE:
                    int offsetX = x - lastX;
                    int offsetY = y - lastY;
                    // The horizontal checks follow the top-left handle, where a negative offset
                    // grows the width; the vertical checks follow the bottom-right handle, where a
                    // positive offset grows the height.
                    if (width - offsetX > maxWidth) {
                        offsetX = width - maxWidth;
                    }
                    if (width - offsetX < minWidth) {
                        offsetX = width - minWidth;
                    }
                    if (height + offsetY > maxHeight) {
                        offsetY = maxHeight - height;
                    }
                    if (height + offsetY < minHeight) {
                        offsetY = minHeight - height;
                    }
                    // The left edge is kept at or past edgeMargin, and the bottom edge is kept
                    // within the container height.
                    if (left + offsetX < edgeMargin) {
                        offsetX = edgeMargin - left;
                    }
                    if (bottom + offsetY > (containerHeight - edgeMargin)) {
                        offsetY = containerHeight - edgeMargin - bottom;
                    }
                    //设置偏移量
                    curWidth = width - offsetX;
                    curHeight = height + offsetY;
                    clampSize();
                    // Only leftMargin is recomputed from the fixed right edge; topMargin stays put
                    // because the top edge does not move.
                    targetParams.leftMargin = right - curWidth;
                    targetParams.width = curWidth;
                    targetParams.height = curHeight;
                    targetView.setLayoutParams(targetParams);
                    lastX  = x;
                    lastY  = y;
                    if(listener != null) {
                        listener.onRangeChanged();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    resizeTarget(curWidth, curHeight);
                    targetView.post(() -> updateRectRange());
                    break;
            }
            return true;
        });
        // Dragging the body of the target moves it without resizing; it is clamped on all four
        // sides so the whole view stays inside the container.
        targetView.setOnTouchListener((v1, ev) -> {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastX = x;
                    lastY = y;
                    if(listener != null) {
                        // A drag start is reported on every touch-down on the target, even if no
                        // move follows.
                        listener.onDragStart(startTime);
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int offsetX = x - lastX;
                    int offsetY = y - lastY;
                    int left = v1.getLeft(),
                        top = v1.getTop(),
                        right = v1.getRight(),
                        bottom = v1.getBottom();
                    if (left + offsetX < edgeMargin) {
                        offsetX = edgeMargin - left;
                    }
                    if (top + offsetY < edgeMargin) {
                        offsetY = edgeMargin - top;
                    }
                    if (right + offsetX > (containerWidth - edgeMargin)) {
                        offsetX = containerWidth - edgeMargin - right;
                    }
                    if (bottom + offsetY > (containerHeight - edgeMargin)) {
                        offsetY = containerHeight - edgeMargin - bottom;
                    }
                    // The clamped new left and top are written as margins, so width and height
                    // stay as they were.
                    targetParams.leftMargin = left + offsetX;
                    targetParams.topMargin = top + offsetY;
                    targetView.setLayoutParams(targetParams);
                    lastX  = x;
                    lastY  = y;
                    if(listener != null) {
                        listener.onRangeChanged();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    // A move has no size to settle, so on release only the reported range is
                    // refreshed.
                    targetView.post(() -> updateRectRange());
                    break;
            }
            return true;
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The container size is read in a posted runnable so that it comes from a finished layout
        // and not from the size handed to this callback.
        containerView.post(new Runnable() {
            @Override
            public void run() {
                containerWidth = containerView.getWidth();
                containerHeight = containerView.getHeight();
                rectRange.containerWidth = containerWidth;
                rectRange.containerHeight = containerHeight;
                if(autoCenter) {
                    // Centres the initial size. For example, a container of 1080 by 600 with an
                    // initial size of 270 gives margins of 405 and 165.
                    targetParams.leftMargin = (containerWidth - initialWidth) / 2;
                    targetParams.topMargin = (containerHeight - initialHeight) / 2;
                    targetView.setLayoutParams(targetParams);
                    targetView.post(() -> updateRectRange());
                    setContainerVisible(true);
                    setPointsVisible(true);
                }
            }
        });
    }

    /**
     * It toggles the target view's visibility, not the container's, and sets it only when the
     * state changes; before the target is found it does nothing.
     */
    public void setContainerVisible(boolean visible) {
        if(targetView == null) {
            return;
        }
        int visible1 = visible ? View.VISIBLE: View.GONE;
        if(targetView.getVisibility() != visible1) {
            targetView.setVisibility(visible1);
        }
    }
    public void setListener(RangeDragListener listener) {
        this.listener = listener;
    }

    public RectRange getRectRange() {
        return rectRange;
    }

    public void setPointsVisible(boolean visible) {
        if(point1View == null) {
            return;
        }
        int visible1 = visible ? VISIBLE : GONE;
        // Only the first handle's state is checked, since all four are always set together here.
        if(point1View.getVisibility() == visible1) {
            return;
        }
        point1View.setVisibility(visible1);
        point2View.setVisibility(visible1);
        point3View.setVisibility(visible1);
        point4View.setVisibility(visible1);
    }

    /**
     * Places the target's top-left at the given margins without clamping them to the container,
     * then refreshes the range after layout.
     */
    public void setTargetOffset(int leftMargin, int topMargin) {
        if(targetParams != null && targetView != null) {
            targetParams.leftMargin = leftMargin;
            targetParams.topMargin = topMargin;
            targetView.setLayoutParams(targetParams);
            targetView.post(() -> updateRectRange());
        }
    }

    /**
     * Copies the laid-out bounds of the target, in its parent's coordinates, into the shared range
     * object.
     */
    private void updateRectRange() {
        rectRange.left = targetView.getLeft();
        rectRange.top = targetView.getTop();
        rectRange.right = targetView.getRight();
        rectRange.bottom = targetView.getBottom();
    }

    /**
     * Bounds curWidth and curHeight on their own to the configured ranges, checking max before
     * min.
     */
    private void clampSize() {
        if (curWidth > maxWidth) {
            curWidth = maxWidth;
        } else if (curWidth < minWidth) {
            curWidth = minWidth;
        }

        if (curHeight > maxHeight) {
            curHeight = maxHeight;
        } else if (curHeight < minHeight) {
            curHeight = minHeight;
        }
    }

    /**
     * Clamps the given size to the min and max range, stores it as the working size and applies it
     * to the layout.
     */
    private void resizeTarget(int width, int height) {
        if (width < minWidth) {
            width = minWidth;
        }
        if (height < minHeight) {
            height = minHeight;
        }
        if (width > maxWidth) {
            width = maxWidth;
        }
        if (height > maxHeight) {
            height = maxHeight;
        }
        curWidth = width;
        curHeight = height;
        targetParams.width = curWidth;
        targetParams.height = curHeight;
        targetView.setLayoutParams(targetParams);
    }

    /**
     * Callbacks run on the touch thread: onRangeChanged fires on every move, while the other two
     * receive the construction-time startTime.
     */
    public interface RangeDragListener {
        void onRangeChanged();
        void onDragStart(long startTime);
        void onPointClick(long startTime);
    }

    /**
     * Plain mutable holder for the target bounds and container size, all in pixels; it is read and
     * written without any copying.
     */
    public static class RectRange {
        public int containerWidth;
        public int containerHeight;
        public int left;
        public int top;
        public int right;
        public int bottom;

        @Override
        public String toString() {
            return "RectRange{" +
                "containerWidth=" + containerWidth +
                ", containerHeight=" + containerHeight +
                ", left=" + left +
                ", top=" + top +
                ", right=" + right +
                ", bottom=" + bottom +
                '}';
        }
    }

    public int dpToPx(float dp) {
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel by adding 0.5 before truncating. For example, 90 dp at
        // density 1.5 gives 135.5, which truncates to 135.
        return (int) (dp * scale + 0.5f);
    }
}
