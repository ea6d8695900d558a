/*
 * Gives a LinearLayout an XML-driven GradientDrawable background: applyStyle reads the
 * XngLinearLayout attributes and, when useDrawableBg is true, layers fill, shape, radii, stroke,
 * gradient direction and gradient colours onto one drawable before setting it as the background.
 * The two constructors that take an AttributeSet both run applyStyle after the superclass
 * constructor. The Context-only constructor never styles, so a view created in code keeps the
 * default background.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import cn.garbevel.video.R;

public class XngLinearLayout extends LinearLayout {

    /**
     * No attributes are available here, so applyStyle is skipped and no drawable background is
     * built.
     */
    public XngLinearLayout(Context context) {
        super(context);
    }

    public XngLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        applyStyle(context, attrs);
    }

    public XngLinearLayout(Context context, @Nullable AttributeSet attrs, int style) {
        super(context, attrs, style);
        applyStyle(context, attrs);
    }

    /**
     * Does nothing when attrs is null. Otherwise the TypedArray is recycled whether or not a
     * drawable was built.
     */
    private void applyStyle(Context context, @Nullable AttributeSet attrs) {
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XngLinearLayout);
            boolean isUseDrawable = ta.getBoolean(R.styleable.XngLinearLayout_useDrawableBg, false);
            if (isUseDrawable) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(ta.getColor(R.styleable.XngLinearLayout_bg_color, Color.TRANSPARENT));
                // A missing shape reads as 0, which GradientDrawable treats as RECTANGLE.
                int shape = ta.getInt(R.styleable.XngLinearLayout_shape, 0);
                gd.setShape(shape);

                // The uniform radius defaults to 0 and becomes the fallback for the four corner
                // attributes that follow.
                int r = 0;
                if (ta.hasValue(R.styleable.XngLinearLayout_radius)) {
                    r = ta.getDimensionPixelSize(R.styleable.XngLinearLayout_radius, 0);
                    gd.setCornerRadius(r);
                }

                int tl = ta.getDimensionPixelSize(R.styleable.XngLinearLayout_topLeftRadius, r);
                int tr = ta.getDimensionPixelSize(R.styleable.XngLinearLayout_topRightRadius, r);
                int bl = ta.getDimensionPixelSize(R.styleable.XngLinearLayout_bottomLeftRadius, r);
                int br = ta.getDimensionPixelSize(R.styleable.XngLinearLayout_bottomRightRadius, r);
                // The uniform radius is overridden only if any corner differs from r. The array
                // holds x/y pairs for top-left, top-right, bottom-right and bottom-left in that
                // order. For example, radius 6 with bottomRightRadius 12 gives
                // [6,6,6,6,12,12,6,6].
                if (tl != r || tr != r || bl != r || br != r) {
                    float[] corners = new float[8];
                    corners[0] = corners[1] = tl;
                    corners[2] = corners[3] = tr;
                    corners[4] = corners[5] = br;
                    corners[6] = corners[7] = bl;
                    gd.setCornerRadii(corners);
                }

                // The stroke colour alone turns on the stroke, and the width defaults to 0 when
                // unset. The dashed overload is used only when dashWidth is nonzero, and the gap
                // then defaults to 0.
                if (ta.hasValue(R.styleable.XngLinearLayout_stroke_color)) {
                    int strokeWidth = ta.getDimensionPixelSize(R.styleable.XngLinearLayout_stroke_width, 0);
                    float dashWidth = ta.getDimension(R.styleable.XngLinearLayout_stroke_dashWidth, 0);
                    ColorStateList colorList = ta.getColorStateList(R.styleable.XngLinearLayout_stroke_color);
                    if (dashWidth != 0) {
                        float dashGap = ta.getDimension(R.styleable.XngLinearLayout_stroke_dashGap, 0);
                        gd.setStroke(strokeWidth, colorList, dashWidth, dashGap);
                    } else {
                        gd.setStroke(strokeWidth, colorList);
                    }
                }

                if (ta.hasValue(R.styleable.XngLinearLayout_gradient_angle)) {
                    // The angle is reduced modulo 360, so 450 maps to 90 and BOTTOM_TOP. Negative
                    // multiples of 45 such as -45 keep their sign, hit no case, and leave the
                    // orientation unchanged.
                    int value = ta.getInt(R.styleable.XngLinearLayout_gradient_angle, 0) % 360;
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

                // A start colour switches the drawable from the solid bg_color to a two-colour
                // gradient. When endColor is absent the end of the gradient is transparent.
                if (ta.hasValue(R.styleable.XngLinearLayout_gradient_startColor)) {
                    int[] colors = new int[2];
                    colors[0] = ta.getColor(R.styleable.XngLinearLayout_gradient_startColor, Color.TRANSPARENT);
                    colors[1] = ta.getColor(R.styleable.XngLinearLayout_gradient_endColor, Color.TRANSPARENT);
                    gd.setColors(colors);
                }
                this.setBackground(gd);
            }
            ta.recycle();
        }
    }

}
