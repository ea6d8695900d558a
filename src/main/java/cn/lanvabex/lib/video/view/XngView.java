/*
 * Plain View whose only added behaviour is building a GradientDrawable background from layout
 * attributes. Both attribute-set constructors call the superclass first and then
 * applyDrawableBackground. That method follows the same steps as the text view's version: opt in
 * through useDrawableBg, then fill, shape, corner radii, stroke and two-colour gradient, and
 * finally setBackground. The code-only constructor applies nothing.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.garbevel.video.R;

public class XngView extends View {
    public XngView(Context context) {
        super(context);
    }

    /**
     * Marked for API 21 because it calls the ColorStateList overloads of setStroke with no runtime
     * version check. The annotation is repeated on both constructors that call it.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void applyDrawableBackground(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Recycled both on the early return when useDrawableBg is false and after the
            // background is set.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XngView);
            boolean useDrawable = typedArray.getBoolean(R.styleable.XngView_useDrawableBg, false);
            if (!useDrawable) {
                typedArray.recycle();
                return;
            }
            GradientDrawable gd = new GradientDrawable();

            gd.setColor(typedArray.getColor(R.styleable.XngView_bg_color, 0));
            gd.setShape(typedArray.getInt(R.styleable.XngView_shape, 0));

            // radius is the default for every corner. A 12px radius with no corner attributes
            // therefore leaves the corner check false and keeps setCornerRadius(12).
            int radius = 0;
            if (typedArray.hasValue(R.styleable.XngView_radius)) {
                radius = typedArray.getDimensionPixelSize(R.styleable.XngView_radius, 0);
                gd.setCornerRadius(radius);
            }

            int topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.XngView_topLeftRadius, radius);
            int topRightRadius = typedArray.getDimensionPixelSize(R.styleable.XngView_topRightRadius, radius);
            int bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.XngView_bottomLeftRadius, radius);
            int bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.XngView_bottomRightRadius, radius);
            // Any corner that differs switches to per-corner radii, in top-left, top-right,
            // bottom-right, bottom-left order, with two equal values for each corner.
            if (topLeftRadius != radius || topRightRadius != radius || bottomLeftRadius != radius || bottomRightRadius != radius) {
                float[] round = {topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius};
                gd.setCornerRadii(round);
            }


            if (typedArray.hasValue(R.styleable.XngView_stroke_color)) {
                int strokeWidth = typedArray.getDimensionPixelSize(R.styleable.XngView_stroke_width, 0);
                float dashWidth = typedArray.getDimension(R.styleable.XngView_stroke_dashWidth, 0);
                ColorStateList color = typedArray.getColorStateList(R.styleable.XngView_stroke_color);
                // A nonzero dash width gives a dashed stroke with dashGap between dashes;
                // otherwise the stroke is solid. Both widths default to 0 when absent.
                if (dashWidth != 0) {
                    float dashGap = typedArray.getDimension(R.styleable.XngView_stroke_dashGap, 0);
                    gd.setStroke(strokeWidth, color, dashWidth, dashGap);
                } else {
                    gd.setStroke(strokeWidth, color);
                }
            }
            if (typedArray.hasValue(R.styleable.XngView_gradient_angle)) {
                int angle = typedArray.getInt(R.styleable.XngView_gradient_angle, 0);
                // The remainder keeps the sign: 315 and 675 both map to TL_BR, but -45 matches no
                // case and the orientation stays as created.
                switch (angle % 360) {
                    case 0:
                        gd.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                        break;
                    case 45:
                        gd.setOrientation(GradientDrawable.Orientation.BL_TR);
                        break;
                    case 90:
                        gd.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
                        break;
                    case 135:
                        gd.setOrientation(GradientDrawable.Orientation.BR_TL);
                        break;
                    case 180:
                        gd.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                        break;
                    case 225:
                        gd.setOrientation(GradientDrawable.Orientation.TR_BL);
                        break;
                    case 270:
                        gd.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                        break;
                    case 315:
                        gd.setOrientation(GradientDrawable.Orientation.TL_BR);
                        break;
                    default:
                        break;
                }
            }
            // Gradient colours are set after bg_color, so they take effect over it; endColor
            // defaults to 0 when absent.
            if (typedArray.hasValue(R.styleable.XngView_gradient_startColor)) {
                gd.setColors(new int[]{typedArray.getColor(R.styleable.XngView_gradient_startColor, 0),
                        typedArray.getColor(R.styleable.XngView_gradient_endColor, 0)});
            }
            setBackground(gd);
            typedArray.recycle();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public XngView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // When useDrawableBg is true, this replaces any background the superclass set from the
        // layout's standard background attribute.
        applyDrawableBackground(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public XngView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyDrawableBackground(context, attrs);

    }

}
