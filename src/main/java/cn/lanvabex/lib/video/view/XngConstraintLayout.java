/*
 * Paints a ConstraintLayout's background from XML attributes by building one GradientDrawable, but
 * only when useDrawableBg is true. The attributes are applied to that single drawable in a fixed
 * order: fill colour and shape, a uniform radius, per-corner radii, an optional solid or dashed
 * stroke, a gradient direction, and finally gradient colours. Each step refines the same drawable,
 * which is then set as the background. Only the two-argument constructor exists, so the view can
 * only be created with a Context and an AttributeSet.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.garbevel.video.R;

public class XngConstraintLayout extends ConstraintLayout {

    public XngConstraintLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // With null attributes nothing is read and the default background stays. The TypedArray is
        // obtained and recycled only inside this branch.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XngConstraintLayout);
            boolean isUseDrawable = typedArray.getBoolean(R.styleable.XngConstraintLayout_useDrawableBg, false);
            if (isUseDrawable) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(typedArray.getColor(R.styleable.XngConstraintLayout_bg_color, Color.TRANSPARENT));
                // 0 is GradientDrawable.RECTANGLE, so when shape is unset a rectangle is drawn.
                int shape = typedArray.getInt(R.styleable.XngConstraintLayout_shape, 0);
                gd.setShape(shape);

                // r stays 0 unless radius is given, and it is the fallback value for every
                // per-corner radius below.
                int r = 0;
                if (typedArray.hasValue(R.styleable.XngConstraintLayout_radius)) {
                    r = typedArray.getDimensionPixelSize(R.styleable.XngConstraintLayout_radius, 0);
                    gd.setCornerRadius(r);
                }

                int tl = typedArray.getDimensionPixelSize(R.styleable.XngConstraintLayout_topLeftRadius, r);
                int tr = typedArray.getDimensionPixelSize(R.styleable.XngConstraintLayout_topRightRadius, r);
                int bl = typedArray.getDimensionPixelSize(R.styleable.XngConstraintLayout_bottomLeftRadius, r);
                int br = typedArray.getDimensionPixelSize(R.styleable.XngConstraintLayout_bottomRightRadius, r);
                // Per-corner radii replace the uniform radius only when at least one corner
                // differs from r. setCornerRadii takes x/y pairs in the order top-left, top-right,
                // bottom-right, bottom-left. For example, radius 8 with topLeftRadius 0 yields
                // [0,0,8,8,8,8,8,8] in pixels.
                if (tl != r || tr != r || bl != r || br != r) {
                    float[] corners = new float[8];
                    corners[0] = corners[1] = tl;
                    corners[2] = corners[3] = tr;
                    corners[4] = corners[5] = br;
                    corners[6] = corners[7] = bl;
                    gd.setCornerRadii(corners);
                }

                // A stroke is drawn only when a stroke colour exists, and its width falls back to
                // 0. A nonzero dashWidth selects the dashed form, whose gap also falls back to 0.
                if (typedArray.hasValue(R.styleable.XngConstraintLayout_stroke_color)) {
                    int strokeWidth = typedArray.getDimensionPixelSize(R.styleable.XngConstraintLayout_stroke_width, 0);
                    float dashWidth = typedArray.getDimension(R.styleable.XngConstraintLayout_stroke_dashWidth, 0);
                    ColorStateList colorList = typedArray.getColorStateList(R.styleable.XngConstraintLayout_stroke_color);
                    if (dashWidth != 0) {
                        float dashGap = typedArray.getDimension(R.styleable.XngConstraintLayout_stroke_dashGap, 0);
                        gd.setStroke(strokeWidth, colorList, dashWidth, dashGap);
                    } else {
                        gd.setStroke(strokeWidth, colorList);
                    }
                }

                if (typedArray.hasValue(R.styleable.XngConstraintLayout_gradient_angle)) {
                    // Java's remainder keeps the sign, so 405 becomes 45 and maps to BL_TR. A
                    // value of -90 stays -90: it passes the multiple-of-45 test but matches no
                    // case, so the drawable's default orientation is kept.
                    int value = typedArray.getInt(R.styleable.XngConstraintLayout_gradient_angle, 0) % 360;
                    // Only multiples of 45 degrees map to an orientation
                    if (value % 45 == 0) {
                        switch (value) {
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

                // setColors turns the fill into a two-stop gradient that replaces bg_color. A
                // missing endColor makes the gradient fade to transparent.
                if (typedArray.hasValue(R.styleable.XngConstraintLayout_gradient_startColor)) {
                    int[] colors = new int[2];
                    colors[0] = typedArray.getColor(R.styleable.XngConstraintLayout_gradient_startColor, Color.TRANSPARENT);
                    colors[1] = typedArray.getColor(R.styleable.XngConstraintLayout_gradient_endColor, Color.TRANSPARENT);
                    gd.setColors(colors);
                }
                this.setBackground(gd);
            }
            typedArray.recycle();
        }
    }

}
