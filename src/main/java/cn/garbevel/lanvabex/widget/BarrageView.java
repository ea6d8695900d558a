/*
 * Scrolls items across the screen in two rows, each an inflated row with text and a round avatar.
 * addBarrage measures the item, picks a row from the caller's index and sets its top margin. It
 * then adds the item and starts a linear translation across the screen width. When the animation
 * ends, the item is removed from the layout and from both parallel lists. onLayout keeps new items
 * just off screen on the side they start from, so the animation carries them in.
 */
package cn.garbevel.lanvabex.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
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
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.XngApplication;

import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BarrageView extends RelativeLayout {
    //弹幕滚动行数
    private int rowCount = 2;

    private List<View> barrageViews;

    //弹幕滚动时间
    private long duration = 5 * 1000;

    //滚动方向：2向左，1向右
    private int direction = 2;
    private int screenWidth;

    /**
     * Holds the row of each entry in barrageViews at the same position; both lists grow and shrink
     * together.
     */
    private LinkedList rowIndexes;

    public BarrageView(Context context) {
        super(context);
        XngApplication.getInstance().getApplicationContext();
        init();
    }

    private void init() {
        // Width comes from the application's screen, not this view, so travel distances assume the
        // full screen width.
        screenWidth = ScreenUtils.getScreenWidth(XngApplication.getInstance().getApplicationContext());
        barrageViews = new ArrayList<>();
        rowIndexes = new LinkedList();
    }


    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        XngApplication.getInstance().getApplicationContext();
        init();
    }

    public BarrageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        XngApplication.getInstance().getApplicationContext();
        init();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        for (int i = 0; i < this.getChildCount(); i++) {
            View view = this.getChildAt(i);
            if (view != null) {
                LayoutParams lp = (LayoutParams) view.getLayoutParams();
                // Children with no positive left margin are placed fully outside the screen:
                // starting at screenWidth when scrolling left, ending at 0 when scrolling right;
                // their translation applies on top.
                if (lp.leftMargin <= 0) {
                    if (direction == 2) {
                        view.layout(screenWidth, lp.topMargin, screenWidth + view.getMeasuredWidth(), lp.topMargin + view.getMeasuredHeight());
                    } else if (direction == 1) {
                        view.layout(-view.getMeasuredWidth(), lp.topMargin, 0, lp.topMargin + view.getMeasuredHeight());
                    }

                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    public void addBarrage(String content, final String url, final int rowIndex) {
        // Inflated with the application context and no parent; layout params are set below before
        // adding.
        View view = LayoutInflater.from(XngApplication.getInstance().getApplicationContext()).inflate(R.layout.item_barrage, null, false);
        TextView mContentTv = view.findViewById(R.id.tv_cover_member_name);
        ImageView civ = view.findViewById(R.id.player_preload_iv);

        mContentTv.setText(content);
        GlideUtils.loadCircleImage(civ, url);


        // Measured unbounded to get its natural size before it is added, for the row offset and
        // the travel distance.
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();

        // Rows swap: with rowCount 2, a remainder of 0 goes to row 1 and 1 goes to row 0; index 5
        // gives 1, then row 0.
        int usRowIndex = rowIndex % rowCount;
        if (usRowIndex == 0) {
            usRowIndex++;
        } else {
            usRowIndex--;
        }

        rowIndexes.add(usRowIndex);






        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Rows are one item height plus 10 dp apart.
        layoutParams.topMargin = usRowIndex * (height + DensityUtil.dp2px(10));
        view.setLayoutParams(layoutParams);
        view.setPadding(DensityUtil.dp2px(2), DensityUtil.dp2px(2), DensityUtil.dp2px(15), DensityUtil.dp2px(2));

        addView(view);

        ViewPropertyAnimator animator = null;


        // Travel is screen width plus item width plus 80 px, so the item ends fully off the far
        // side. Example: a 1080 px screen and a 200 px item move 1360 px in 5 s.
        if (direction == 2)
            animator = view.animate().translationXBy(-(screenWidth + width + 80));
        else if (direction == 1)
            animator = view.animate().translationXBy(screenWidth + width + 80);

        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(view);
                // The position in barrageViews is also the position in rowIndexes; remove(int) on
                // the raw LinkedList removes by position, not by value.
                int index = barrageViews.indexOf(view);
                barrageViews.remove(index);
                rowIndexes.remove(index);
            }
        });

        barrageViews.add(view);

    }
}
