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

import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.internal.InternalClassics;
import com.scwang.smartrefresh.layout.internal.a;
import com.scwang.smartrefresh.layout.internal.c_2;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Footer that inflates srl_classics_footer_custom and hides its arrow while hidden is true.
 */
public class CustomerClassicsFooter extends InternalClassics<ClassicsFooter> implements b_2 {


    /**
     * Set only through a(boolean). It gates the arrow visibility, the value a(RefreshLayout, boolean)
     * returns and all state handling.
     */
    protected boolean hidden = false;

    public CustomerClassicsFooter(Context context) {
        this(context, null, 0);
    }

    public CustomerClassicsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view, so the lookups below search the whole footer.
        View inflate = inflate(context, R.layout.srl_classics_footer_custom, this);
        e = inflate.findViewById(R.id.srl_classics_arrow);
        f = inflate.findViewById(R.id.srl_classics_progress);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ClassicsFooter);
        // These casts require both views to sit directly in a RelativeLayout in the inflated
        // layout; otherwise they throw ClassCastException.
        RelativeLayout.LayoutParams lpArrow = (RelativeLayout.LayoutParams) e.getLayoutParams();
        RelativeLayout.LayoutParams lpProgress = (RelativeLayout.LayoutParams) f.getLayoutParams();

        lpArrow.rightMargin = lpProgress.rightMargin = ta.getDimensionPixelSize(4, DensityUtil.dp2px(20.0F));
        // One attribute sets both width and height; getLayoutDimension keeps the current value
        // when it is unset.
        lpArrow.width = ta.getLayoutDimension(3, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(3, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(6, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(6, lpProgress.height);

        // Read after indices 3 and 6, so when present it overrides the sizes of both views.
        lpArrow.width = ta.getLayoutDimension(7, lpArrow.width);
        lpArrow.height = ta.getLayoutDimension(7, lpArrow.height);
        lpProgress.width = ta.getLayoutDimension(7, lpProgress.width);
        lpProgress.height = ta.getLayoutDimension(7, lpProgress.height);

        m = ta.getInt(8, m);

        // The attribute value is used as an array index. A value outside that array throws.
        b = com.scwang.smartrefresh.layout.constant.b_2.i[ta.getInt(1, b.a)];

        // The fallback drawable is built only when neither the attribute nor the layout supplied
        // one.
        if (ta.hasValue(2)) {
            e.setImageDrawable(ta.getDrawable(2));
        } else if (e.getDrawable() == null) {
            h = new a();
            h.a(0xff666666);
            e.setImageDrawable(h);
        }
        if (ta.hasValue(5)) {
            f.setImageDrawable(ta.getDrawable(5));
        } else if (f.getDrawable() == null) {
            i = new c_2();
            i.a(0xff666666);
            f.setImageDrawable(i);
        }
        if (ta.hasValue(17)) {
            // getDimensionPixelSize returns pixels, so the unit must be PX or the size would be
            // scaled again.
            d.setTextSize(TypedValue.COMPLEX_UNIT_PX, ta.getDimensionPixelSize(17, DensityUtil.dp2px(16.0F)));
        }
        if (ta.hasValue(9)) {
            super.b(ta.getColor(9, 0));
        }
        if (ta.hasValue(0)) {
            super.a(ta.getColor(0, 0));
        }
        // All attribute reads must come before recycle.
        ta.recycle();

        // A null interpolator gives linear interpolation for the arrow rotation.
        f.animate().setInterpolator(null);

        // The layout preview shows the progress view, while at runtime the arrow shows first.
        if (isInEditMode()) {
            e.setVisibility(GONE);
        } else {
            f.setVisibility(GONE);
        }
    }

    @Override
    @Deprecated
    public void a(@ColorInt int... colors) {
        // Colors are forwarded only in that one mode; otherwise the call does nothing.
        if (b == com.scwang.smartrefresh.layout.constant.b_2.f) {
            super.a(colors);
        }
    }

    @Override
    public boolean a(boolean noMoreData) {
        // Visibility changes only when the flag flips, so repeated calls are no-ops.
        if (hidden != noMoreData) {
            hidden = noMoreData;
            ImageView view = (ImageView) e;
            if (noMoreData) {
                view.setVisibility(GONE);
            } else {
                view.setVisibility(VISIBLE);
            }

        }
        // Returns true whether or not anything changed.
        return true;
    }

    @Override
    public int a(@NonNull RefreshLayout layout, boolean success) {
        super.a(layout, success);
        // Returns 0 instead of m once hidden.
        if (!hidden) {
            return m;
        }
        return 0;
    }

    @Override
    public void a(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        final View arrowView = e;
        // While hidden, state changes are ignored, so the arrow stays GONE.
        if (!hidden) {
            // cases are RefreshState ordinals
            switch (newState.ordinal()) {
                case 0: {
                    arrowView.setVisibility(VISIBLE);
                    // rotation() animates to an absolute angle, so repeating 180 in state 2
                    // doesn't spin further.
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
