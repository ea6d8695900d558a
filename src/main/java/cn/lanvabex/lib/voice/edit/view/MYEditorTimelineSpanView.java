/*
 * Resizable span on the timeline whose start edge follows a dragging finger; only the width of its
 * layout params changes. Four pixel budgets, set through setResizeLimits, limit how far the start
 * and end may still move. Each step is clamped to the budget on its side, and that amount then
 * moves from that budget to the opposite one. When the finger drags left near the screen's left
 * edge, a Handler takes over and repeats 10-pixel steps every 50 ms until the finger lifts. The
 * inflated layout holds a time label and a speed panel, both given the same shape background.
 */
package cn.lanvabex.lib.voice.edit.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.lanvabex.binding.AvatarBindingAdapter;
import cn.lanvabex.lib.voice.R;

public class MYEditorTimelineSpanView extends RelativeLayout {

    private TextView timeText;

    /*
     拖动状态判断
     */
    private final int LEFT_DRAGGING = 22;
    /**
     * Set on ACTION_UP and replaced by LEFT_DRAGGING on the next ACTION_DOWN.
     */
    private final int CENTER_SCROLLING = 23;
    private LinearLayout speedLayout;

    private TextView speedText;

    //是否消费触摸事件
    private boolean dragging;

    /**
     * Either LEFT_DRAGGING or CENTER_SCROLLING; moves resize the span only in LEFT_DRAGGING.
     */
    private int touchState;
    /**
     * Raw screen X of the previous event, used to turn each move into a pixel delta.
     */
    private float lastX;
    /**
     * Half the window width; a leftward step widens the span only while the view's screen X after
     * the step stays at or to the right of this line.
     */
    private int halfWindowWidth;
    /**
     * 是否手指触碰到边缘
     */
    private boolean reachedEdge;

    /**
     * 定时调整宽度（545 调整结束位置，544 调整开始位置）
     */
    @SuppressLint("HandlerLeak")
    Handler scrollHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // Message 545 widens the end by up to 10 px per tick, with the step capped at
            // trailingRightLimit. For example, a limit of 4 gives width +4, trailingRightLimit 0
            // and trailingLeftLimit +4.
            if (what == 545) {
                //向右拉动 对结束位置进行变更
                int disTance = 10;
                if (!canResizeEnd(disTance)) {
                    scrollHandler.removeCallbacksAndMessages(null);
                } else {
                    int validDistance = disTance;
                    if (disTance > 0 && validDistance > trailingRightLimit) {
                        validDistance = trailingRightLimit;
                    } else if (disTance < 0 && -validDistance > trailingLeftLimit) {
                        validDistance = -trailingLeftLimit;
                    }
                    RelativeLayout.LayoutParams handLayoutParams = (LayoutParams) getLayoutParams();
                    handLayoutParams.width = handLayoutParams.width + validDistance;
                    setLayoutParams(handLayoutParams);
                    trailingRightLimit -= validDistance;
                    trailingLeftLimit += validDistance;
                }
                // The next tick is queued 50 ms later; ACTION_UP in onTouchEvent clears the queue.
                sendEmptyMessageDelayed(545, 50);
            } else if (what == 544) {
                //向左拉动 对开始位置进行变更
                int dip = -10;
                if (!canResizeStart(dip)) {
                    scrollHandler.removeCallbacksAndMessages(null);
                } else {
                    int finalDip = dip;
                    if (dip > 0 && finalDip > rightMargin) {
                        finalDip = rightMargin;
                    } else if (dip < 0 && -finalDip > leftMargin) {
                        finalDip = -leftMargin;
                    }
                    RelativeLayout.LayoutParams handLayoutParams = (LayoutParams) getLayoutParams();
                    handLayoutParams.width = handLayoutParams.width - finalDip;
                    setLayoutParams(handLayoutParams);
                    leftMargin += finalDip;
                    rightMargin -= finalDip;
                }
                sendEmptyMessageDelayed(544, 50);
            }
        }
    };
    /**
     * Room, in pixels, for the start to move left (leftMargin) and right (rightMargin); these are
     * budgets kept here, not the layout params' margins.
     */
    private int leftMargin = 0;
    private int rightMargin = 0;
    /**
     * 拉动手柄向左的边距
     */
    private int trailingLeftLimit = 0;
    /**
     * 拉动手柄向右的边距
     */
    private int trailingRightLimit = 0;

    /**
     * Sets how far the span start may still move left and right and its end left and right, in
     * pixels; each step the span takes uses up its room on one side and gives it to the other.
     */
    public void setResizeLimits(int leftMargin, int rightMargin, int trailingLeftLimit, int trailingRightLimit) {
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
        this.trailingLeftLimit = trailingLeftLimit;
        this.trailingRightLimit = trailingRightLimit;
    }

    /**
     * True when the budget on the side the start moves toward is positive; a zero move returns
     * false, so it changes nothing.
     */
    private boolean canResizeStart(int dip) {
        if (dip > 0) {
            return !(rightMargin <= 0);
        } else if (dip < 0) {
            return !(leftMargin <= 0);
        }
        return false;
    }

    /**
     * Same rule for the end edge, using the trailing budgets.
     */
    private boolean canResizeEnd(int trailing) {
        if (trailing > 0) {
            return !(trailingRightLimit <= 0);
        } else if (trailing < 0) {
            return !(trailingLeftLimit <= 0);
        }
        return false;
    }

    public MYEditorTimelineSpanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates the span layout as children of this view.
        View view = LayoutInflater.from(context).inflate(R.layout.editor_timeline_span_view_layout, this);

        halfWindowWidth = ScreenUtils.getWindowWidth(context) / 2;

        timeText = (TextView) view.findViewById(R.id.tv_editor_timeline_time_text);
        speedText = (TextView) view.findViewById(R.id.tv_editor_timeline_speed_text);
        timeText.setBackground(AvatarBindingAdapter.createShapeDrawable(Color.WHITE, Color.WHITE, getResources().getDimensionPixelOffset(R.dimen.dp2), getResources().getColor(R.color.black_half)));
        speedLayout = (LinearLayout) view.findViewById(R.id.layout_editor_timeline_speed);
        speedLayout.setBackground(AvatarBindingAdapter.createShapeDrawable(Color.WHITE, Color.WHITE, getResources().getDimensionPixelOffset(R.dimen.dp2), getResources().getColor(R.color.black_half)));
        // Starts with an empty time label and the speed panel hidden, taking no space.
        timeText.setText("");
        speedLayout.setVisibility(GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();//判断触摸类型
        if (action == MotionEvent.ACTION_DOWN) {
            dragging = false;
            // The cast to int drops the fractional part of the starting X; later moves store the
            // exact float.
            lastX = (int) event.getRawX();
            // The span has no handles of its own: a finger on it drags its start, as a left handle
            // does. Only claims the gesture when the state is not CENTER_SCROLLING, which ACTION_UP
            // sets until the next ACTION_DOWN.
            this.touchState = LEFT_DRAGGING;
            if (this.touchState != CENTER_SCROLLING) {
                this.dragging = true;
                ViewParent parent = getParent();
                if (null != parent) {
                    //控制父层不拦截此层级的触摸
                    parent.requestDisallowInterceptTouchEvent(true);
                }
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // Lifting the finger stops any automatic 544 or 545 steps and lets ancestors intercept
            // again.
            scrollHandler.removeCallbacksAndMessages(null);
            ViewParent parent = getParent();
            if (parent != null) {
                //开启父层接受触摸
                parent.requestDisallowInterceptTouchEvent(false);
            }
            this.touchState = CENTER_SCROLLING;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float x = event.getRawX();
            // Rounds the finger delta to the nearest pixel with ties going up, so 3.4 gives 3 and
            // -2.5 gives -2; lastX then keeps the unrounded position.
            int dis = (int) Math.floor(0.5 + (x - lastX));
            lastX = x;
            if (this.touchState == LEFT_DRAGGING && canResizeStart(dis)) {
                int validDistance = dis;
                // Clamps the delta to the budget on its side; for example, -8 with leftMargin 5
                // becomes -5.
                if (dis > 0 && validDistance > rightMargin) {
                    validDistance = rightMargin;
                } else if (dis < 0 && -validDistance > leftMargin) {
                    validDistance = -leftMargin;
                }
                reachedEdge = false;
                // A rightward step cancels automatic scrolling; a leftward step while a 544 tick
                // is pending returns early, so only the Handler moves the start.
                if (validDistance > 0) {
                    scrollHandler.removeCallbacksAndMessages(null);
                } else if (validDistance < 0) {//向左放大 开始滚动视图（正在执行滚动动画 跳出处理）
                    //正在视图滚动 下面就不在执行
                    if (scrollHandler.hasMessages(544)) {
                        return dragging;
                    }
                }

                RelativeLayout.LayoutParams handLayoutParams = (LayoutParams) getLayoutParams();

                // Screen X of the view's left edge, used for both edge checks below.
                int[] position = new int[2];
                getLocationOnScreen(position);
                int i = position[0];

                //到达屏幕一半的位置 标记到达边缘
                if (i + validDistance >= halfWindowWidth) {
                    // For example, with halfWindowWidth 540, position 600 and step -5 give 595,
                    // which sets the flag.
                    reachedEdge = true;
                }

                // Moving the start right shrinks the width and moves that budget from rightMargin
                // to leftMargin.
                if (validDistance > 0) {
                    handLayoutParams.width = (handLayoutParams.width - validDistance);
                    setLayoutParams(handLayoutParams);
                    leftMargin += validDistance;
                    rightMargin -= validDistance;
                } else if (validDistance < 0) {
                    // When the step would bring the left edge within 10 px of the screen's left
                    // side, the Handler takes over with repeated 10 px steps. Both branches start
                    // it only when no 544 is already pending.
                    if (i - 10 + validDistance < 0) {//滑动过于快
                        if (i < 10) {
                            if (!scrollHandler.hasMessages(544)) {
                                scrollHandler.sendEmptyMessage(544);
                            }
                        } else {

                            if (!scrollHandler.hasMessages(544)) {
                                scrollHandler.sendEmptyMessage(544);
                            }
                        }

                    } else {
                        // Otherwise a leftward step widens the span only when reachedEdge is set;
                        // to the left of the half-window line it changes nothing.
                        if (reachedEdge) {
                            //到达边缘时变更宽度
                            handLayoutParams.width = (handLayoutParams.width - validDistance);
                            setLayoutParams(handLayoutParams);
                            leftMargin += validDistance;
                            rightMargin -= validDistance;
                        }

                    }
                }

            }

        }
        // True for every gesture begun on this view, so the view keeps receiving its moves and its
        // up.
        return dragging;
    }
}
