/*
 * Moves, fades and scales a LinearLayout row of action buttons in step with a TextView dependency
 * as that view scrolls. On the first callback it caches the row's tag index, size and resting
 * position. Each later callback turns the dependency's Y into a progress value i, capped at 0.3,
 * and derives from it alpha, scale, a staggered slide to the left, and an upward move. Row 0 also
 * recolours its thumb widget and row 2 swaps its share icon. The two state fields skip repeated
 * resource changes.
 */
package cn.garbevel.lanvabex.widget.behavior;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.widget.ThumbUpWidget;

import app.home.util.ViewUtil2;

public class ThumbBehavior extends CoordinatorLayout.Behavior {
    private Context context;

    private int tagIndex = -1;
    private float startX = 0;
    private int startY = 0;
    private int thumbState = 0;//0：未设置。1：灰色。2：白色
    private int shareIconState = 0;//0：未设置。1：黑色图标。2：白色图标
    /**
     * Used only for the upward-move floor: the row's Y never goes above the status bar height plus
     * a sixth of the title height.
     */
    private int halfTitleHeight;
    private int viewWidth;
    private int viewHeight;

    public ThumbBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        halfTitleHeight = context.getResources().getDimensionPixelSize(R.dimen.title_height)/2;
    }

    @Override
    public final boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        LinearLayout linearLayout = (LinearLayout) child;
        // Any TextView sibling drives this row. The child must be a LinearLayout, or the cast
        // throws ClassCastException.
        return dependency instanceof TextView;
    }

    @Override
    public final boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        LinearLayout linearLayout = (LinearLayout) child;
        // -1 marks "not yet measured", so sizes are read after layout on the first change. The tag
        // must be a numeric String, or the cast or parseInt throws.
        if (tagIndex == -1) {
            tagIndex = Integer.parseInt((String) linearLayout.getTag());
            viewWidth = linearLayout.getWidth();
            viewHeight = linearLayout.getHeight();
            // Resting X puts the row's right edge 5dp inside the right side of the screen.
            startX = ViewUtil2.getScreenSize().x - viewWidth - ViewUtil2.dpToPx(5.0f);
            // Rows stack downward from just below mid-screen. For example, with height 100, screen
            // height 2000 and index 2: 2*100*1.3 + (1000 + 100) = 1360.
            startY = (int) (tagIndex * viewHeight * 1.3f + (ViewUtil2.getScreenSize().y / 2 + viewHeight));
        }
        float f = dependency.getY();
        int height = dependency.getHeight();
        // Progress is the dependency's Y over its height less 58dp. For example, Y 150 over 1000
        // gives 0.15. A negative Y is not clamped.
        float i = f / (float) (height - ViewUtil2.dpToPx(58.0f));
        float alpha;
        // Capping at 0.3 bounds every later effect, so the slide and the move stop once i reaches
        // 0.3.
        if (i >= 0.3f) {
            i = 0.3f;
        }
        // Alpha falls by 13.2 per unit of i and reaches 0 near i ≈ 0.076. For example, i = 0.05
        // gives 0.34.
        alpha = (float) (1 -  i * 3.3 * 4);
        if (alpha <= 0) {
            alpha = 0f;
        }
        View thumbLayout = linearLayout.getChildAt(1);
        if (thumbLayout != null) {
            thumbLayout.setAlpha(alpha);
        }
        View thumbItem = linearLayout.getChildAt(0);
        if (thumbItem != null) {
            // Only row 1 fades its first child. The others shrink it instead: at i = 0.3 the scale
            // is 1 - 0.4*0.99 = 0.604.
            if (tagIndex == 1) {
                thumbItem.setAlpha(alpha);
            } else {
                float scale = 1.0f - 0.4f * i * 3.3f;
                thumbItem.setScaleX(scale);
                thumbItem.setScaleY(scale);
            }
        }
        // Staggers when each row starts sliding: row 0 at 0.2, row 1 at 0.215, row 2 at 0.23.
        float ff = 0.2f + tagIndex * 0.015f;
        if (i >= ff) {
            // Slides left by startX for each 0.1 of i past the threshold. For example, i = ff +
            // 0.05 gives startX/2.
            float alen = startX - (i - ff) * (startX / 0.1f);//移动自身
            if (tagIndex == 0) {
                // Row 0 stops at 55dp from the left. The other rows stop at 99dp (55dp × 1.8).
                if (alen <= ViewUtil2.dpToPx(55.0f)) {
                    alen = ViewUtil2.dpToPx(55.0f);
                }
                if (thumbItem != null) {
                    // Row 0's first child must be a ThumbUpWidget, or the cast throws.
                    updateThumbColor(true,(ThumbUpWidget) thumbItem);
                }
            } else {
                if (alen <= ViewUtil2.dpToPx(55.0f) * 1.8f) {
                    alen = ViewUtil2.dpToPx(55.0f) * 1.8f;
                }
            }
            if (tagIndex == 2) {
                if (thumbItem != null) {
                    updateShareIcon((ImageView) thumbItem,true);
                }
            }
            linearLayout.setX(alen);
        } else {
            // Below the threshold the row snaps back to its resting X and the faded colours and
            // icons are restored.
            linearLayout.setX(startX);
            if (tagIndex == 0) {
                if (thumbItem != null) {
                    updateThumbColor(false,(ThumbUpWidget) thumbItem);
                }
            } else if (tagIndex == 2) {
                if (thumbItem != null) {
                    updateShareIcon((ImageView) thumbItem,false);
                }
            }
        }
        // Y moves linearly toward 0 as i goes from 0 to 0.3, then is clamped to the floor below
        // the status bar.
        float y = startY - startY/0.3f * i;
        if (y <= SystemBarUtils.getStatusHeight() + halfTitleHeight/3f) {
            y = SystemBarUtils.getStatusHeight() + halfTitleHeight/3f;
        }
        linearLayout.setY(y);//移动自身
        // Returning true tells the CoordinatorLayout that the child's position changed.
        return true;
    }

    /**
     * Fade selects the black share drawable and state 1; otherwise the normal drawable and state
     * 2. A matching state returns early, so the image is set only on a transition.
     */
    private void updateShareIcon(ImageView imageView,boolean isFade) {
        if (isFade) {
            if (shareIconState == 1) {
                return;
            }
            imageView.setImageResource(R.drawable.player_share_black_icon);
            shareIconState = 1;
        } else {
            if (shareIconState == 2) {
                return;
            }
            imageView.setImageResource(R.drawable.player_share_icon);
            shareIconState = 2;
        }
    }

    /**
     * Does nothing while the widget reports a thumbed-up state, and leaves thumbState as it is, so
     * the next call after un-thumbing applies colours again. Fade sets a dark grey primary with a
     * transparent secondary; otherwise both are white. invalidate() redraws with the new colours.
     */
    private void updateThumbColor(boolean isFade,ThumbUpWidget imageView) {
        if (imageView == null) {
            return;
        }
        if (imageView.isThumbUp()) {
            return;
        }
        if (isFade) {
            if (thumbState == 1) {
                return;
            }
            int grayColor = Color.parseColor("#444444");
            imageView.setPrimaryColor(grayColor);
            imageView.setSecondaryColor(context.getResources().getColor(android.R.color.transparent));
            imageView.invalidate();
            thumbState = 1;
        } else {
            if (thumbState == 2) {
                return;
            }
            imageView.setPrimaryColor(context.getResources().getColor(R.color.white));
            imageView.setSecondaryColor(context.getResources().getColor(R.color.white));
            imageView.invalidate();
            thumbState = 2;
        }
    }

}
