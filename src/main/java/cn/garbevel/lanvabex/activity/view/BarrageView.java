/*
 * Runs horizontally scrolling comment bubbles (avatar plus text) across a container. addBarrage
 * inflates a bubble, measures it, picks one of two rows from its position, adds it as a child and
 * starts a linear translation animation. onLayout keeps each bubble's laid-out position just off
 * screen, at the right edge for leftward travel, so the translation alone moves it across. A
 * RemoveViewListener built from this container and the bubble is attached to each animation.
 */
package cn.garbevel.lanvabex.activity.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.lanvabex.activity.R;

import util.DensityUtil;

import java.util.ArrayList;
import java.util.LinkedList;

public class BarrageView extends RelativeLayout {

    private Context context;
    private int screenWidth;
    ArrayList items;

    /**
     * Two rows and a 5 s crossing; direction 2 moves bubbles leftward and 1 moves them rightward.
     */
    private int rowCount = 2;
    private long duration = 5000;
    /**
     * 动画移动的方向
     */
    private int direction = 2;

    /**
     * 记录每条弹幕所在的排
     */
    LinkedList rowHistory;

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        screenWidth = ScreenUtils.getScreenWidth(context.getApplicationContext());
        items = new ArrayList();
        rowHistory = new LinkedList();
    }

    /**
     * 添加一条弹幕，并让它横向滚过屏幕。
     */
    public final void addBarrage(int position, String message, String head) {

        // Inflated with no parent, so the root's XML layout params are dropped and replaced below.
        final View layout = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.item_barrage_layout, null, false);
        TextView barrageTV = (TextView) layout.findViewById(R.id.barrageview_tv);
        ImageView imageView = (ImageView) layout.findViewById(R.id.barrageview_icon);
        barrageTV.setText(message);
        GlideUtils.loadCircleImage(imageView, head);
        // Unspecified specs give the bubble's natural size, which the row offset and travel
        // distance need before it is attached.
        layout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int measuredHeight = layout.getMeasuredHeight();//控件的高度
        int measuredWidth = layout.getMeasuredWidth();//控件的宽度
        int row = position % rowCount;//放在第几排

        // Swaps the row index: even positions go to row 1 and odd ones to row 0. For example,
        // position 4 gives 4 % 2 = 0, then row 1, so its top margin is one bubble height plus
        // 10dp.
        row = row == 0 ? row + 1 : row - 1;

        rowHistory.add(row);

        //设置这个view所在的位置，其实作用就像是在父控件的什么位置
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = ((measuredHeight + DensityUtil.dp2px(10))) * row;//按所在的排计算上边距
        layout.setLayoutParams(params);//这个控件就显示这相应的高度了。
        layout.setPadding(DensityUtil.dp2px(2), DensityUtil.dp2px(2), DensityUtil.dp2px(15), DensityUtil.dp2px(2));

        addView(layout);//添加view,必须要有。

        ViewPropertyAnimator animator = null;
        if (direction == 2) {
            // Travel covers the screen, the bubble's own width and 80 px more, so a bubble
            // starting at x = screenWidth ends fully past the left edge; with a 1080 px screen and
            // a 300 px bubble it moves 1460 px in 5 s.
            animator = layout.animate().translationXBy(-(screenWidth + measuredWidth + 80));//动画一直移动
        } else if (direction == 1) {
            animator = layout.animate().translationXBy(screenWidth + measuredWidth + 80);
        }
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.setListener(new RemoveViewListener(BarrageView.this,layout));
        items.add(layout);
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    @Override
    protected final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        //把每条弹幕摆到屏幕外的起始位置
        int childCount = this.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = this.getChildAt(i);
            if (child == null) {
                continue;
            }
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
            // Bubbles from addBarrage keep the default left margin of 0, so each is laid out off
            // screen. The animation's translation is applied on top of this position, so a new
            // layout pass does not restart the movement.
            if (layoutParams.leftMargin <= 0) {
                if (direction == 2) {
                    child.layout(screenWidth, layoutParams.topMargin, screenWidth + child.getMeasuredWidth(), layoutParams.topMargin + child.getMeasuredHeight());
                } else if (direction == 1) {
                    child.layout(-child.getMeasuredWidth(), layoutParams.topMargin, 0, layoutParams.topMargin + child.getMeasuredHeight());
                }
            }
        }
    }

    @Override
    protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
