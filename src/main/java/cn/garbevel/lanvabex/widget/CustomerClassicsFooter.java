/*
 * Refresh footer for SmartRefreshLayout that shows an arrow image and a progress image on top of
 * the InternalClassics base. The constructor inflates a custom layout and applies sizes, drawables
 * and colors from the ClassicsFooter styleable, then leaves only one of the two images visible.
 * After that the refresh layout drives it: setNoMoreData flips the hidden flag and the arrow's
 * visibility, onStateChanged rotates or hides the arrow while not hidden, and onFinish returns the
 * delay the layout uses after finishing.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import cn.garbevel.lanvabex.R;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.ArrowDrawable;
import com.scwang.smartrefresh.layout.internal.ProgressDrawable;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class CustomerClassicsFooter extends InternalClassics<ClassicsFooter> implements RefreshFooter {


    /**
     * Set only through setNoMoreData. It gates the arrow visibility, the value onFinish
     * returns and all state handling.
     */
    protected boolean hidden = false;

    public CustomerClassicsFooter(Context context) {
        this(context, null, 0);
    }

    public CustomerClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates into this view and keeps the arrow and progress images in fields inherited from
        // the base class.
        View inflate = inflate(context, R.layout.srl_classics_footer_custom, this);
        mArrowView = inflate.findViewById(R.id.srl_classics_arrow);
        mProgressView = inflate.findViewById(R.id.srl_classics_progress);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);
        // Both images must sit inside a RelativeLayout, or these casts throw ClassCastException.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) mArrowView.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) mProgressView.getLayoutParams();

        // Both images share one right margin: the index 4 dimension, or 20dp converted to pixels
        // when it is absent.
        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(4, DensityUtil.dp2px(20.0F));
        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);

        // Index 7 is read after 3 and 6 and starts from their results, so when present it
        // overrides both earlier size settings for both images.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        // Keeps the inherited finish duration unless the attribute supplies one; onFinish returns
        // this value while not hidden.
        mFinishDuration = ta.getInt(8, mFinishDuration);

        // The attribute is an ordinal into SpinnerStyle.values and defaults to the current style;
        // a number outside that array throws.
        mSpinnerStyle = SpinnerStyle.values[ta.getInt(1, mSpinnerStyle.ordinal)];

        // A drawable from attributes wins; otherwise a new ArrowDrawable is made only if the
        // layout left the image empty.
        if (ta.hasValue(2)) {
            mArrowView.setImageDrawable(ta.getDrawable(2));
        } else if (mArrowView.getDrawable() == null) {
            mArrowDrawable = new ArrowDrawable();
            mArrowDrawable.setColor(0xff666666);
            mArrowView.setImageDrawable(mArrowDrawable);
        }
        // Same precedence for the progress image: attribute drawable, else the layout's drawable,
        // else a new ProgressDrawable.
        if (ta.hasValue(5)) {
            mProgressView.setImageDrawable(ta.getDrawable(5));
        } else if (mProgressView.getDrawable() == null) {
            mProgressDrawable = new ProgressDrawable();
            mProgressDrawable.setColor(0xff666666);
            mProgressView.setImageDrawable(mProgressDrawable);
        }
        if (ta.hasValue(17)) {
            mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, DensityUtil.dp2px(16.0F)));
        }
        if (ta.hasValue(9)) {
            super.setAccentColor(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            super.setPrimaryColor(ta.getColor(0, 0));
        }
        ta.recycle();

        mProgressView.animate().setInterpolator(null);

        // Starts with one image showing: in the layout editor the arrow is hidden, at runtime the
        // progress image is hidden.
        if (isInEditMode()) {
            mArrowView.setVisibility(GONE);
        } else {
            mProgressView.setVisibility(GONE);
        }
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        // Colors are forwarded only for the FixedBehind spinner style; for any other style the
        // call does nothing.
        if (mSpinnerStyle == SpinnerStyle.FixedBehind) {
            super.setPrimaryColors(colors);
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        // Acts only when the flag changes, so repeated calls with the same value leave the arrow
        // alone; the result is true in every case.
        if (hidden != noMoreData) {
            hidden = noMoreData;
            ImageView view = mArrowView;
            if (noMoreData) {
                view.setVisibility(GONE);
            } else {
                view.setVisibility(VISIBLE);
            }

        }
        return true;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        super.onFinish(layout, success);
        // Returns 0 instead of mFinishDuration once hidden.
        if (!hidden) {
            return mFinishDuration;
        }
        return 0;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // While hidden, every state change is ignored and the arrow keeps the visibility
        // setNoMoreData gave it.
        final View arrowView = mArrowView;
        if (!hidden) {
            // cases are RefreshState ordinals
            switch (newState.ordinal()) {
                // Ordinal 0 shows the arrow again and turns it to 180 degrees; ordinal 2 only
                // turns it, and ordinal 6 turns it back to 0.
                case 0: {
                    arrowView.setVisibility(VISIBLE);
                    arrowView.animate().rotation(180);
                    break;
                }
                case 2: {
                    arrowView.animate().rotation(180);
                    break;
                }
                case 6: {
                    arrowView.animate().rotation(0);
                    break;
                }
                // Ordinals 10, 11 and 12 all hide the arrow; any other state keeps its current
                // look.
                case 10:
                case 12: {
                    arrowView.setVisibility(GONE);
                    break;
                }
                case 11: {
                    arrowView.setVisibility(GONE);
                    break;
                }
                default:
                    break;
            }
        }
    }

}
