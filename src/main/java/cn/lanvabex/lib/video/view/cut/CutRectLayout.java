/*
 * Host layout for a crop view. It creates a CutRectViewEx that fills it and relays that child's
 * move, scale/rotate and scale-end callbacks to one outer CutListener. It also turns its own
 * touches into the same callbacks. onInterceptTouchEvent decides who handles each gesture:
 * two-pointer events always go to the layout, and single-finger gestures go to it only when the
 * down point missed the child's handles. onTouchEvent then reports one-finger drags as
 * raw-coordinate deltas, or two-finger pinches as incremental scale and rotation, while the
 * getters expose the crop rectangle centred in the layout.
 */
package cn.lanvabex.lib.video.view.cut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import cn.garbevel.common.xlog.xLog;

public class CutRectLayout extends RelativeLayout {
    private CutRectViewEx cutView;
    /**
     * Raw screen coordinates of the previous one-finger MOVE; 0 marks that no point has been
     * recorded yet.
     */
    private float lastX, lastY;
    private Context context;
    CutRectViewEx.CutListener listener;
    /**
     * Set once two fingers are down and kept until the final ACTION_UP, so the finger left after a
     * pinch does not start a drag.
     */
    private boolean twoFingerActive = false;
    /**
     * Vector from pointer 1 to pointer 0 at the previous two-finger event, used as the baseline
     * for the rotation delta.
     */
    private PointF lastVector = new PointF();
    /**
     * Result of the child's handle lookup at the last ACTION_DOWN; a negative value lets the
     * layout take the gesture.
     */
    private int hitZone;
    private double currentDistance;


    private boolean isViewBusy() {
        if (cutView != null) {
            return cutView.isTouchingHandle();
        }
        return false;
    }


    public void setListener(CutRectViewEx.CutListener listener) {
        this.listener = listener;
    }

    /**
     * Centres the crop width in the layout and adds the child's padding: a 1080px layout with an
     * 800px crop gives 140 plus padding.
     */
    public int getCutLeft() {
        int left = (int) (1.0F * (getWidth() - cutView.getCropWidth()) / 2);
        return left + cutView.getPadding();
    }

    public int getCutTop() {
        int top = (int) (1.0F * (getHeight() - cutView.getCropHeight()) / 2);
        return top + cutView.getPadding();
    }

    public int getCutHeight() {
        return cutView.getCropHeight();
    }

    public int getCutWidth() {
        return cutView.getCropWidth();
    }

    private static final String TAG = CutRectLayout.class.getSimpleName();

    /**
     * Acts only while the child reports a handle touch, and then lets the child settle its
     * rectangle.
     */
    public void resetCutView() {
        if (cutView != null) {
            if (isViewBusy()) {
                cutView.adjustRectOnRelease();
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getPointerCount() == 2) {
            return true;
        }
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            hitZone = cutView.findHandleAt(e);
        }
        // Once a down lands on a handle (a non-negative zone), later single-finger events of that
        // gesture pass to the child.
        return hitZone < 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // If the child is in a handle drag, the layout settles the child's rectangle and declines
        // the event.
        if (isViewBusy()) {
            cutView.adjustRectOnRelease();
            return false;
        }
        int pointCount = event.getPointerCount();
        // Three or more pointers are ignored and the event is not consumed.
        if (pointCount > 2) {
            return false;
        }
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            if (pointCount == 1) {
                twoFingerActive = false;
            }
        }

        boolean saveChange = false;
        if (pointCount == 2 && !isViewBusy()) {
            twoFingerActive = true;
            if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_POINTER_DOWN) {
                float dx = event.getX(0) - event.getX(1);
                float dy = event.getY(0) - event.getY(1);
                // The baseline is captured when the second finger lands, so the first MOVE
                // compares against this spacing.
                lastDistance = Math.sqrt(dx * dx + dy * dy);
                lastVector.set(dx, dy);
            } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_MOVE) {
                float dx = event.getX(0) - event.getX(1);
                float dy = event.getY(0) - event.getY(1);
                // theta is this angle minus the previous vector's angle, so each event reports the
                // rotation change since the last one, in degrees.
                float rotation = (float) Math.toDegrees(Math.atan2(dx, dy));
                currentDistance = Math.sqrt(dx * dx + dy * dy);
                float scale = (float) (currentDistance / lastDistance);//缩放大小
                float theta = rotation - (float) Math.toDegrees(Math.atan2(lastVector.x, lastVector.y));//旋转角度
                xLog.e(TAG + "_twoFingerTouch", TAG + " => " + scale + " - " + theta);
                if (listener != null) {
                    listener.onScaleRotate(scale, theta);
                }
                // Updating the baseline makes every report incremental. Spacing 200 then 220 gives
                // scale 1.1, and a following 242 gives 1.1 again rather than 1.21.
                lastDistance = currentDistance;
                lastVector.set(dx, dy);
            } else if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                if (listener != null) {
                    listener.onScaleEnd(-1f, null);
                }
            }
            return super.onTouchEvent(event);
        } else if (twoFingerActive) {
            // Only the final ACTION_UP ends the pinch; MOVEs from the remaining finger are
            // dropped, and the method returns false.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                twoFingerActive = false;
                lastX = 0f;
                lastY = 0f;
                if (listener != null) {
                    listener.onScaleEnd(-1f, null);
                }
            }
        } else {
            int action = event.getAction();
            // Raw coordinates keep the deltas in screen space even if the layout itself moves
            // during the drag.
            float currentX = event.getRawX();
            float currentY = event.getRawY();
            if (action == MotionEvent.ACTION_MOVE) {
                if (listener != null) {
                    if (lastX != 0f) {
                        // The delta is previous minus current, so a finger moving 10px right
                        // reports dx = -10.
                        listener.onMove(lastX - currentX, lastY - currentY);
                    }
                }
                lastX = currentX;
                lastY = currentY;
            } else if (action == MotionEvent.ACTION_UP) {
                lastX = 0f;
                lastY = 0f;
            }
            // Returning true for every one-finger event, DOWN included, keeps the rest of the
            // gesture coming to this layout.
            saveChange = true;
        }
        return saveChange;

    }

    /**
     * Inverse of isViewBusy; a layout without a child counts as idle.
     */
    public boolean isViewIdle() {
        if (cutView != null) {
            return !cutView.isTouchingHandle();
        }
        return true;
    }

    private double lastDistance;


    public CutRectLayout(Context context) {
        this(context, null);
    }

    /**
     * This constructor creates the child. The one-argument constructor delegates here.
     */
    public CutRectLayout(Context context, AttributeSet attrs) {
        // The child is built and added right after super, so it exists before any touch or getter
        // call reaches it.
        super(context, attrs);
        this.context = context;
        cutView = new CutRectViewEx(this.context);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(cutView, lp);
        // Calls from the child are relayed only when an outer listener is set. The listener field
        // is read at each callback, so setListener can be called later.
        cutView.setListener(new CutRectViewEx.CutListener() {
            @Override
            public void onMove(float dx, float dy) {
                if (listener != null) {
                    listener.onMove(dx, dy);
                }
            }

            @Override
            public void onScaleRotate(float scale, float rotation) {
                if (listener != null) {
                    listener.onScaleRotate(scale, rotation);
                }
            }

            @Override
            public void onScaleEnd(float offset, Bitmap bitmap) {
                if (listener != null) {
                    listener.onScaleEnd(offset, bitmap);
                }
            }
        });

    }

    /**
     * Both setters pass straight to the child, which owns the crop rectangle that the getters read
     * back.
     */
    public void setCutRatio(float rat) {
        cutView.setFixedRatio(rat);
    }

    public void setCutSize(int width, int height) {
        cutView.setCropSize(width, height);
    }


}
