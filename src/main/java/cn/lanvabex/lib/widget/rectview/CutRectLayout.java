/*
 * Hosts a full-size CutRectViewEx and decides which touches reach it. On each ACTION_DOWN,
 * onInterceptTouchEvent asks the child which crop corner lies under the finger and keeps the
 * answer in touchArea. Single-finger gestures that began on a corner go to the child, while
 * exactly-two-pointer events and gestures begun elsewhere are taken by this layout. onTouchEvent
 * then uses scaleOperation to mark a sequence that ever had two pointers, so its later one-pointer
 * events are refused until ACTION_UP.
 */
package cn.lanvabex.lib.widget.rectview;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class CutRectLayout extends RelativeLayout {
    /**
     * Set to 0 in the static block; the crop view copies it into locals in its listener branches.
     */
    public static final int DEFAULT_FLAG;
    private CutRectViewEx cutView;
    /**
     * Corner code from CutRectViewEx.hitTestCorner (1 to 4, or -1 for none), refreshed only on
     * ACTION_DOWN so every later event of the gesture reuses the first finger's result.
     */
    private int touchArea;

    static {
        DEFAULT_FLAG = 0;
    }

    public CutRectLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The crop view fills the whole layout, vertically centred, and is given a listener that
        // refers back to this layout.
        cutView = new CutRectViewEx(context);
        RelativeLayout.LayoutParams cutViewLayoutParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        cutViewLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
        this.addView(cutView, cutViewLayoutParam);
        cutView.setListener(new CutRectLayoutListener(this));
    }

    /**
     * 多点触碰时启用拦截，拦截下级控件对事件的处理权，走当前类onTouchEvent流程
     * 当手指按住剪裁区域的角时不拦截，交由剪裁视图处理，否则拦截
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // Exactly two pointers are intercepted at once, before touchArea is consulted.
        int num = ev.getPointerCount();
        if (num == 2) { //多点触碰，拦截
            return true;
        } else if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchArea = cutView.hitTestCorner(ev);
        }
        // For any other event the result stored at the last ACTION_DOWN decides: a corner code
        // such as 3 leaves the event to the crop view, while -1 takes it here.
        if (touchArea >= 0) {//当手指按住剪裁区域的角时，不拦截，交由剪裁视图处理
            return false;
        }
        return true;
    }

    /**
     * @return true表示当前类消费事件，false不消费交给上级父控件处理
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        final int pointCount = event.getPointerCount();
        // Three or more pointers are refused outright.
        if (pointCount > 2) return false;

        // Only a one-pointer ACTION_DOWN starts a fresh sequence; the action is masked so
        // pointer-index bits cannot hide the down action.
        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN && pointCount == 1) {
            //单点触摸并且为按下操作，可初始化为单点操作
            scaleOperation = false;
        }
        //双点，该操作暗示已经受到onInterceptTouchEvent拦截
        if (pointCount == 2) {
            scaleOperation = true;
        } else {
            if (scaleOperation) {//存在双点操作
                //该触摸序列中只要存在双点操作，就忽略onTouchEvent
                //这里判断手指全部离开触摸表面
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    scaleOperation = false; //双点操作结束
                }
                return false;
            } else {//该触摸序列中不存在双点操作，进行onTouchEvent处理
                switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                default:
                    break;
                }
                event.getRawX();
                event.getRawY();
                // Returning true claims the remaining events of this single-finger gesture for
                // this layout.
                return true;
            }
        }

        // With two pointers, lastSpan keeps the pointer 0 minus pointer 1 vector so each
        // ACTION_MOVE compares against the previous one.
        if (pointCount == 2) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                float x = event.getX(0) - event.getX(1);
                float y = event.getY(0) - event.getY(1);
                float newDist = (float) Math.sqrt(x * x + y * y);
                lastSpan.set(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX(0) - event.getX(1);
                float dy = event.getY(0) - event.getY(1);
                float angle1 = (float) Math.toDegrees(Math.atan2(lastSpan.x, lastSpan.y));
                float angle2 = (float) Math.toDegrees(Math.atan2(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)));
                // Adding 360 before % keeps the turn in 0..359, e.g. angle1 = 10 and angle2 = 350
                // give (10 - 350 + 360) % 360 = 20.
                int delta = (int) ((angle1 - angle2 + 360) % 360);
                float scale = (float) Math.sqrt(dx * dx + dy * dy);
                lastSpan.set(dx, dy);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
            }
        }
        // Two-pointer events end in RelativeLayout's default handling.
        return super.onTouchEvent(event);
    }

    /**
     * True from the first two-pointer event until that sequence's ACTION_UP.
     */
    private boolean scaleOperation = false;
    /**
     * Offset of pointer 0 from pointer 1 at the last two-pointer down or move.
     */
    private PointF lastSpan = new PointF();
}
