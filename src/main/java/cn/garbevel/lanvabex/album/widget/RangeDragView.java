/*
 * Shows a box (targetView) with four handle views inside a container, lets it be moved and resized
 * by touch, and records its edges in a RectRange. The constructor converts the dp limits to
 * pixels, hides the box and handles, and attaches touch and click listeners built around this
 * view. Once onSizeChanged has measured the container, it centres, saves and shows the box if
 * centerOnLayout is set. Each static handle* method performs one step of a gesture. It rewrites
 * the shared ConstraintLayout params (margins for position, width and height for size) and stores
 * the raw touch point in lastTouchX/lastTouchY for the next delta.
 */
package cn.garbevel.lanvabex.album.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import album.RangeDragBoxTouchListener;
import album.RangeDragMoveListener;
import album.RangeDragTouchListener;
import album.RangeDragTopLeftTouchListener;

import app.draft2.DispatchRunnable;

import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.VideoEditActivity;
import cn.lanvabex.lib.video.view.XngConstraintLayout;

import click.IndexedClickListener;

public class RangeDragView extends XngConstraintLayout {
    /**
     * 最小宽度
     */
    private int minWidth;
    /**
     * 最小高度
     */
    private int minHeight;
    /**
     * 最大宽度
     */
    private int maxWidth;
    /**
     * 最大高度
     */
    private int maxHeight;
    /**
     * Cast to VideoEditActivity before every notification, so any listener set here must be that
     * activity. Null turns off every notification.
     */
    private DragListener listener;

    /**
     * Raw screen coordinates from the last DOWN or MOVE, shared by all the touch methods. Raw
     * values keep the delta correct even though the box moves under the finger.
     */
    private int lastTouchX = 0;

    private int lastTouchY = 0;
    /**
     * 目标view 用于约束
     */
    public View targetView;
    /**
     * 容器view
     */
    private View containerView;
    /**
     * 4个点标识
     */
    private View handle1View;
    private View handle2View;
    private View handle3View;
    private View handle4View;
    /**
     * 默认宽度
     */
    public int defaultWidth;
    /**
     * 默认高度
     */
    public int defaultHeight;
    /**
     * 容器宽度
     */
    private int containerWidth;
    /**
     * 容器高度
     */
    private int containerHeight;
    /** 标志设置默认大小和位置 **/
    public boolean centerOnLayout = true;

    /**
     * The one params object of targetView. Every move and resize mutates it and reapplies it.
     */
    private ConstraintLayout.LayoutParams layoutParams;

    /**
     * Passed to highlightWaterBox and removeWaterBox as this box's key.
     */
    public long timestamp = System.currentTimeMillis();

    public RangeDragView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeDragView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);

        // Inflated into this view itself, so the lookups below search this view's own children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_range_drag, this);
        // At density 2.75, 28 dp becomes 77 px and 90 dp becomes 248 px, using dpToPx's rounding.
        minWidth = dpToPx(28);
        minHeight = dpToPx(28);
        maxWidth = dpToPx(200);
        maxHeight = dpToPx(180);
        defaultWidth = dpToPx(90);
        defaultHeight = dpToPx(90);

        // The top-left resize subtracts from these fields rather than from the measured size, so
        // they must start equal to the box's real size.
        targetWidth = defaultWidth;
        targetHeight = defaultHeight;

        targetView = view.findViewById(R.id.vTarget);
        containerView = view.findViewById(R.id.clContainer);
        handle1View = view.findViewById(R.id.vPoint1);
        handle2View = view.findViewById(R.id.vPoint2);
        handle3View = view.findViewById(R.id.vPoint3);
        handle4View = view.findViewById(R.id.vPoint4);
        // The box and handles stay hidden until onSizeChanged centres the box or a caller shows
        // them.
        setTargetVisible(false);
        setPointsVisible(false);
        // vTarget must sit in a ConstraintLayout, or this cast throws.
        layoutParams = (ConstraintLayout.LayoutParams) targetView.getLayoutParams();

        // Each handle gets its own listener class. handle2View reacts to a click instead of a
        // touch stream.
        handle1View.setOnTouchListener(new RangeDragTopLeftTouchListener(this));
        handle2View.setOnClickListener(new IndexedClickListener(3, this));
        handle3View.setOnTouchListener(new RangeDragMoveListener(this));
        handle4View.setOnTouchListener(new RangeDragTouchListener(this));
        targetView.setOnTouchListener(new RangeDragBoxTouchListener(this));
    }

    // Not usable: always throws.
    public RangeDragView() {
        super(null, null);
        throw null;
    }

    /**
     * 拖动目标view，位置限制在容器内
     */
    public static void handleTargetTouch(RangeDragView view, View target, MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int action = event.getAction();
        // DOWN records the anchor point, MOVE applies the delta since the last event, and UP
        // copies the final edges to rectRange once the layout has applied them.
        if (action == MotionEvent.ACTION_DOWN) {
            view.lastTouchX = rawX;
            view.lastTouchY = rawY;
            if (view.listener != null) {
                ((VideoEditActivity) view.listener).highlightWaterBox(view.timestamp);
            }
        } else if (action == MotionEvent.ACTION_UP) {
            view.targetView.post(new DispatchRunnable(1, view));
        } else if (action == MotionEvent.ACTION_MOVE) {
            int dx = rawX - view.lastTouchX;
            int dy = rawY - view.lastTouchY;
            int left = target.getLeft();
            int top = target.getTop();
            int right = target.getRight();
            int bottom = target.getBottom();
            // Example: left 10 and dx -30 give dx -10, so leftMargin becomes 0. Right 500,
            // container width 540 and dx 60 give dx 40.
            if (left + dx < 0) {
                dx = 0 - left;
            }
            if (top + dy < 0) {
                dy = 0 - top;
            }
            if (right + dx > view.containerWidth) {
                dx = view.containerWidth - right;
            }
            if (bottom + dy > view.containerHeight) {
                dy = view.containerHeight - bottom;
            }
            // The new margins are the current edges plus the clamped delta, so the box's position
            // comes entirely from leftMargin and topMargin.
            view.layoutParams.leftMargin = left + dx;
            view.layoutParams.topMargin = top + dy;
            view.targetView.setLayoutParams(view.layoutParams);
            // The anchor moves to the current point even when clamping removed part of the delta.
            // This way, pushing past an edge builds up no lag when the finger reverses.
            view.lastTouchX = rawX;
            view.lastTouchY = rawY;
            if (view.listener != null) {
                ((VideoEditActivity) view.listener).refreshBottomFragment();
            }
        }
    }

    /**
     * Only reports the removal, keyed by timestamp. This view itself is not changed.
     */
    public static void handlePointClick(RangeDragView view) {
        if (view.listener != null) {
            ((VideoEditActivity) view.listener).removeWaterBox(view.timestamp);
        }
    }

    /**
     * 右下角缩放
     */
    public static void handleBottomRightTouch(RangeDragView view, MotionEvent event) {
        // Resizes toward the bottom-right while the top-left corner stays fixed. On MOVE the
        // clamps run in the order max, then min, then container edge. The container clamp can
        // bring the size below the minimum, but clampSize then raises it back.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int left = view.targetView.getLeft();
        int top = view.targetView.getTop();
        int right = view.targetView.getRight();
        int bottom = view.targetView.getBottom();
        int width = right - left;
        int height = bottom - top;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            view.lastTouchX = rawX;
            view.lastTouchY = rawY;
        } else if (action == MotionEvent.ACTION_UP) {
            // On release, the size of the last move is clamped again and written back; the edges are
            // saved once the layout has applied it.
            view.applySize(view.targetWidth, view.targetHeight);
            view.targetView.post(new DispatchRunnable(1, view));
        } else if (action == MotionEvent.ACTION_MOVE) {
            int dx = rawX - view.lastTouchX;
            int dy = rawY - view.lastTouchY;
            // Example with a max of 550 px: width 500 and dx 80 give dx 50, so the new width is
            // 550.
            if (width + dx >= view.maxWidth) {
                dx = view.maxWidth - width;
            }
            if (height + dy >= view.maxHeight) {
                dy = view.maxHeight - height;
            }
            if (width + dx <= view.minWidth) {
                dx = view.minWidth - width;
            }
            if (height + dy <= view.minHeight) {
                dy = view.minHeight - height;
            }
            if (right + dx > view.containerWidth) {
                dx = view.containerWidth - right;
            }
            if (bottom + dy > view.containerHeight) {
                dy = view.containerHeight - bottom;
            }
            view.targetWidth = width + dx;
            view.targetHeight = height + dy;
            view.clampSize();
            view.layoutParams.width = view.targetWidth;
            view.layoutParams.height = view.targetHeight;
            view.targetView.setLayoutParams(view.layoutParams);
            view.lastTouchX = rawX;
            view.lastTouchY = rawY;
            if (view.listener != null) {
                ((VideoEditActivity) view.listener).refreshBottomFragment();
            }
        }
    }

    /**
     * 左上角缩放
     */
    public static void handleTopLeftTouch(RangeDragView view, MotionEvent event) {
        // Resizes from the top-left corner while the right and bottom edges stay fixed. dx and dy
        // are first limited so that width and height stay within min and max. They are then cut so
        // that left and top do not go below 0.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int left = view.targetView.getLeft();
        int top = view.targetView.getTop();
        int right = view.targetView.getRight();
        int bottom = view.targetView.getBottom();
        int width = right - left;
        int height = bottom - top;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            view.lastTouchX = rawX;
            view.lastTouchY = rawY;
        } else if (action == MotionEvent.ACTION_UP) {
            view.applySize(view.targetWidth, view.targetHeight);
            view.targetView.post(new DispatchRunnable(1, view));
        } else if (action == MotionEvent.ACTION_MOVE) {
            int dx = rawX - view.lastTouchX;
            int dy = rawY - view.lastTouchY;
            if (width - dx > view.maxWidth) {
                dx = width - view.maxWidth;
            }
            if (width - dx < view.minWidth) {
                dx = width - view.minWidth;
            }
            if (height - dy > view.maxHeight) {
                dy = height - view.maxHeight;
            }
            if (height - dy < view.minHeight) {
                dy = height - view.minHeight;
            }
            // Example: left 5 and dx -20 give clampedDx -5, so the box grows by only 5 px and its
            // left edge lands at 0.
            int clampedDx = left + dx < 0 ? -left : dx;
            int clampedDy = top + dy < 0 ? -top : dy;
            // Works from the stored target size, not the measured width. For example, targetWidth
            // 100 and clampedDx 20 give 80.
            view.targetWidth -= clampedDx;
            view.targetHeight -= clampedDy;
            view.clampSize();
            // The margins come from the fixed right and bottom edges. For example, right 300 and
            // targetWidth 80 give leftMargin 220.
            view.layoutParams.leftMargin = right - view.targetWidth;
            view.layoutParams.topMargin = bottom - view.targetHeight;
            view.layoutParams.width = view.targetWidth;
            view.layoutParams.height = view.targetHeight;
            view.targetView.setLayoutParams(view.layoutParams);
            view.lastTouchX = rawX;
            view.lastTouchY = rawY;
            if (view.listener != null) {
                ((VideoEditActivity) view.listener).refreshBottomFragment();
            }
        }
    }

    /**
     * 左下角缩放
     */
    public static void handleBottomLeftTouch(RangeDragView view, MotionEvent event) {
        // Resizes from the bottom-left corner while the right and top edges stay fixed. Width
        // changes by -dx and height by +dy. Left is kept at 0 or more and bottom at
        // containerHeight or less.
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        int left = view.targetView.getLeft();
        int top = view.targetView.getTop();
        int right = view.targetView.getRight();
        int bottom = view.targetView.getBottom();
        int width = right - left;
        int height = bottom - top;
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            view.lastTouchX = rawX;
            view.lastTouchY = rawY;
        } else if (action == MotionEvent.ACTION_UP) {
            view.applySize(view.targetWidth, view.targetHeight);
            view.targetView.post(new DispatchRunnable(1, view));
        } else if (action == MotionEvent.ACTION_MOVE) {
            int dx = rawX - view.lastTouchX;
            int dy = rawY - view.lastTouchY;
            if (width - dx > view.maxWidth) {
                dx = width - view.maxWidth;
            }
            if (width - dx < view.minWidth) {
                dx = width - view.minWidth;
            }
            if (height + dy > view.maxHeight) {
                dy = view.maxHeight - height;
            }
            if (height + dy < view.minHeight) {
                dy = view.minHeight - height;
            }
            if (left + dx < 0) {
                dx = 0 - left;
            }
            if (bottom + dy > view.containerHeight) {
                dy = view.containerHeight - bottom;
            }
            view.targetWidth = width - dx;
            view.targetHeight = height + dy;
            view.clampSize();
            // Only leftMargin is recomputed. topMargin stays as it is because the top edge does
            // not move.
            view.layoutParams.leftMargin = right - view.targetWidth;
            view.layoutParams.width = view.targetWidth;
            view.layoutParams.height = view.targetHeight;
            view.targetView.setLayoutParams(view.layoutParams);
            view.lastTouchX = rawX;
            view.lastTouchY = rawY;
            if (view.listener != null) {
                ((VideoEditActivity) view.listener).refreshBottomFragment();
            }
        }
    }

    /**
     * A static way to reach saveBounds for code that holds only the view.
     */
    public static void updateBounds(RangeDragView view) {
        view.saveBounds();
    }

    /**
     * Posting to containerView postpones reading its size until the pending layout pass is done.
     */
    @Override
    protected final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        containerView.post(new Runnable() {
            @Override
            public void run() {
                containerWidth = containerView.getWidth();
                containerHeight = containerView.getHeight();
                rectRange.containerWidth = containerWidth;
                rectRange.containerHeight = containerHeight;
                // While centerOnLayout stays true, every size change re-centres the box using
                // defaultWidth and defaultHeight, whatever its current size. For example, a
                // container width of 1080 and a defaultWidth of 248 give leftMargin 416.
                if (centerOnLayout) {
                    layoutParams.leftMargin = (containerWidth - defaultWidth) / 2;
                    layoutParams.topMargin = (containerHeight - defaultHeight) / 2;
                    targetView.setLayoutParams(layoutParams);
                    // Posted again so that saveBounds reads the edges after the new margins have
                    // been laid out.
                    targetView.post(new Runnable() {
                        @Override
                        public void run() {
                            saveBounds();
                        }
                    });
                    setTargetVisible(true);
                    setPointsVisible(true);
                }
            }
        });
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel. For example, 3 dp at density 1.5
     * is 4.5, which becomes 5.
     */
    public final int dpToPx(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 记录当前边缘位置给RectRange
     */
    final void saveBounds() {
        // Copies targetView's current edges, relative to its parent, into rectRange. The values
        // are out of date until a layout pass has run after the last params change.
        rectRange.left = targetView.getLeft();
        rectRange.top = targetView.getTop();
        rectRange.right = targetView.getRight();
        rectRange.bottom = targetView.getBottom();
    }

    /**
     * 记录矩形宽高和位置 受容器宽高影响
     */
    public static final class RectRange {
        /**
         * containerWidth and containerHeight are filled by onSizeChanged, and the four edges by
         * saveBounds. All values are in pixels.
         */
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

    /**
     * getRectRange returns this same instance, so callers see later updates in place.
     */
    private RectRange rectRange = new RectRange();

    public final RectRange getRectRange() {
        return rectRange;
    }

    /**
     * Moves the box without resizing it or clamping it to the container. It then posts the same
     * DispatchRunnable that the touch methods post on release.
     */
    public final void setTargetPosition(int left, int top) {
        if (layoutParams != null && targetView != null) {
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
            targetView.setLayoutParams(layoutParams);
            targetView.post(new DispatchRunnable(1, this));
        }
    }

    /**
     * Has no methods. Every notification casts the listener to VideoEditActivity.
     */
    public interface DragListener {
    }

    public final void setListener(DragListener listener) {
        this.listener = listener;
    }

    public final void setPointsVisible(boolean visible) {
        // The four handles are always switched together, so handle1View's state stands for all
        // four when a redundant change is skipped.
        if (handle1View == null) {
            return;
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (handle1View.getVisibility() == visibility) {
            return;
        }
        handle1View.setVisibility(visibility);
        handle2View.setVisibility(visibility );
        handle3View.setVisibility(visibility);
        handle4View.setVisibility(visibility);
    }

    public final void setTargetVisible(boolean visible) {
        // Returns early when the requested visibility is already set.
        if (targetView == null) {
            return;
        }
        int visibility = visible ? View.VISIBLE : View.GONE;
        if (targetView.getVisibility() == visibility) {
            return;
        }
        targetView.setVisibility(visibility);
    }

    /**
     * 已经考虑容器宽高
     */
    private int targetWidth;
    /**
     * Holds the size last requested by a resize step. clampSize and applySize keep it between min
     * and max.
     */
    private int targetHeight;


    /**
     * Enforces only min and max, not the container. Values inside the range are left unchanged.
     */
    private void clampSize() {
        if (targetWidth > maxWidth) {
            targetWidth = maxWidth;
        } else if (targetWidth < minWidth) {
            targetWidth = minWidth;
        }
        if (targetHeight > maxHeight) {
            targetHeight = maxHeight;
        } else if (targetHeight < minHeight) {
            targetHeight = minHeight;
        }
    }

    /**
     * Clamps the requested size into the min-to-max range, stores it in the target fields and
     * applies it to targetView in one step.
     */
    private void applySize(final int width, final int height) {
        int targetWidth1 = width;
        int targetHeight1 = height;
        if (targetWidth1 < minWidth) {
            targetWidth1 = minWidth;
        }
        if (targetHeight1 < minHeight) {
            targetHeight1 = minHeight;
        }
        if (targetWidth1 > maxWidth) {
            targetWidth1 = maxWidth;
        }
        if (targetHeight1 > maxHeight) {
            targetHeight1 = maxHeight;
        }
        targetWidth = targetWidth1;
        targetHeight = targetHeight1;
        layoutParams.width = targetWidth;
        layoutParams.height = targetHeight;
        targetView.setLayoutParams(layoutParams);
    }
}
