/*
 * Gives a LinearLayout a GradientDrawable background configured in XML when useDrawableBg is true.
 * Everything happens once in the inflation constructor, in a fixed order. First come the solid
 * color and shape, then a uniform radius and per-corner overrides, then an optional solid or
 * dashed stroke. Last come the gradient direction and colors, after which the drawable is
 * installed and the attribute array recycled.
 */
package cn.lanvabex.lib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.lanvabex.lib.ui.R;

public class XngLinearLayout extends LinearLayout {

    /**
     * Styling needs a non-null attribute set; with null attrs the layout keeps the superclass's
     * default background.
     */
    public XngLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XngLinearLayout);
            boolean useDrawableBg = a.getBoolean(R.styleable.XngLinearLayout_useDrawableBg, false);
            if (useDrawableBg) {
                GradientDrawable gd = new GradientDrawable();
                int bgColor = a.getColor(R.styleable.XngLinearLayout_bg_color, 0);
                gd.setColor(bgColor);
                // The int is passed straight to setShape, so the default 0 means
                // GradientDrawable's rectangle.
                int shape = a.getInt(R.styleable.XngLinearLayout_shape, 0);
                gd.setShape(shape);

                // Stays 0 without a radius attribute and serves as each corner's fallback below.
                int radius = 0;
                if (a.hasValue(R.styleable.XngLinearLayout_radius)) {
                    radius = a.getDimensionPixelSize(R.styleable.XngLinearLayout_radius, 0);
                    gd.setCornerRadius(radius);
                }

                // A missing corner attribute returns the uniform radius, so the test below only
                // fires when some corner was actually overridden.
                int topLeftRadius = a.getDimensionPixelSize(R.styleable.XngLinearLayout_topLeftRadius, radius);
                int topRightRadius = a.getDimensionPixelSize(R.styleable.XngLinearLayout_topRightRadius, radius);
                int bottomLeftRadius = a.getDimensionPixelSize(R.styleable.XngLinearLayout_bottomLeftRadius, radius);
                int bottomRightRadius = a.getDimensionPixelSize(R.styleable.XngLinearLayout_bottomRightRadius, radius);
                // The per-corner array then supersedes setCornerRadius. Example: radius 8px with
                // topLeftRadius 0 gives {0,0,8,8,8,8,8,8}.
                if (!(topLeftRadius == radius && topRightRadius == radius && bottomLeftRadius == radius && bottomRightRadius == radius)) {
                    float[] radii = new float[8];
                    // x and y radius pairs go top-left, top-right, bottom-right, bottom-left, so
                    // bottom-right takes slots 4 and 5.
                    radii[1] = radii[0] = topLeftRadius;
                    radii[3] = radii[2] = topRightRadius;
                    radii[5] = radii[4] = bottomRightRadius;
                    radii[7] = radii[6] = bottomLeftRadius;
                    gd.setCornerRadii(radii);
                }

                // No stroke is drawn without stroke_color. Width defaults to 0, and a nonzero
                // dashWidth switches to dashes with dashGap defaulting to 0.
                if (a.hasValue(R.styleable.XngLinearLayout_stroke_color)) {
                    int strokeWidth = a.getDimensionPixelSize(R.styleable.XngLinearLayout_stroke_width, 0);
                    float strokeDashWidth = a.getDimension(R.styleable.XngLinearLayout_stroke_dashWidth, 0);
                    ColorStateList strokeColor = a.getColorStateList(R.styleable.XngLinearLayout_stroke_color);
                    if (strokeDashWidth != 0)
                        gd.setStroke(strokeWidth, strokeColor, strokeDashWidth, a.getDimension(R.styleable.XngLinearLayout_stroke_dashGap, 0));
                    else
                        gd.setStroke(strokeWidth, strokeColor);
                }

                if (a.hasValue(R.styleable.XngLinearLayout_gradient_angle)) {
                    int gradientAngle = a.getInt(R.styleable.XngLinearLayout_gradient_angle, 0);
                    // Modulo 360 turns 405 into the 45 case. Only 0 through 315 in steps of 45 set
                    // an orientation; any other value keeps the drawable's current one.
                    int angle = gradientAngle % 360;
                    if (angle % 45 == 0) {
                        switch (angle) {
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
                        }
                    }
                }

                // Read only when startColor exists; an unset endColor becomes 0, which is fully
                // transparent.
                if (a.hasValue(R.styleable.XngLinearLayout_gradient_startColor)) {
                    int[] colors = {a.getColor(R.styleable.XngLinearLayout_gradient_startColor, 0), a.getColor(R.styleable.XngLinearLayout_gradient_endColor, 0)};
                    gd.setColors(colors);
                }
                this.setBackground(gd);
            }
            // Must follow the last read; the array is returned to the pool and cannot be reused.
            a.recycle();
        }
    }
}
