/*
 * Lets a RelativeLayout build its own GradientDrawable background from XML when useDrawableBg is
 * set. The constructor reads fill colour and shape, then radii, stroke, gradient angle and
 * gradient colours, each applied in turn to the same drawable, and installs the result with
 * setBackground. Only a Context plus AttributeSet constructor is declared, so the layout can only
 * be created with an AttributeSet.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import cn.garbevel.video.R;

public class XngRelativeLayout extends RelativeLayout {

    public XngRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Without an AttributeSet nothing is read. The TypedArray is recycled on every path that
        // obtains one.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.XngRelativeLayout);
            boolean isUseDrawable = ta.getBoolean(R.styleable.XngRelativeLayout_useDrawableBg, false);
            if (isUseDrawable) {
                GradientDrawable gd = new GradientDrawable();
                gd.setColor(ta.getColor(R.styleable.XngRelativeLayout_bg_color, Color.TRANSPARENT));
                // An unset shape yields 0, which GradientDrawable treats as RECTANGLE.
                int shape = ta.getInt(R.styleable.XngRelativeLayout_shape, 0);
                gd.setShape(shape);

                // r is the uniform radius, 0 when absent. Each corner below falls back to it.
                int r = 0;
                if (ta.hasValue(R.styleable.XngRelativeLayout_radius)) {
                    r = ta.getDimensionPixelSize(R.styleable.XngRelativeLayout_radius, 0);
                    gd.setCornerRadius(r);
                }

                int tl = ta.getDimensionPixelSize(R.styleable.XngRelativeLayout_topLeftRadius, r);
                int tr = ta.getDimensionPixelSize(R.styleable.XngRelativeLayout_topRightRadius, r);
                int bl = ta.getDimensionPixelSize(R.styleable.XngRelativeLayout_bottomLeftRadius, r);
                int br = ta.getDimensionPixelSize(R.styleable.XngRelativeLayout_bottomRightRadius, r);
                // setCornerRadii runs only if a corner differs from r, and it then takes
                // precedence over setCornerRadius. Entries come in x/y pairs for top-left,
                // top-right, bottom-right and bottom-left. For example, topRightRadius 10 with no
                // radius gives [0,0,10,10,0,0,0,0].
                if (tl != r || tr != r || bl != r || br != r) {
                    float[] corners = new float[8];
                    corners[0] = corners[1] = tl;
                    corners[2] = corners[3] = tr;
                    corners[4] = corners[5] = br;
                    corners[6] = corners[7] = bl;
                    gd.setCornerRadii(corners);
                }

                // A stroke appears only when a colour is present, and its width defaults to 0. A
                // nonzero dashWidth picks the dashed variant, whose gap defaults to 0.
                if (ta.hasValue(R.styleable.XngRelativeLayout_stroke_color)) {
                    int strokeWidth = ta.getDimensionPixelSize(R.styleable.XngRelativeLayout_stroke_width, 0);
                    float dashWidth = ta.getDimension(R.styleable.XngRelativeLayout_stroke_dashWidth, 0);
                    ColorStateList colorList = ta.getColorStateList(R.styleable.XngRelativeLayout_stroke_color);
                    if (dashWidth != 0) {
                        float dashGap = ta.getDimension(R.styleable.XngRelativeLayout_stroke_dashGap, 0);
                        gd.setStroke(strokeWidth, colorList, dashWidth, dashGap);
                    } else {
                        gd.setStroke(strokeWidth, colorList);
                    }
                }

                if (ta.hasValue(R.styleable.XngRelativeLayout_gradient_angle)) {
                    // The remainder keeps the sign, so 360 becomes 0 and maps to LEFT_RIGHT. A
                    // value of -135 matches no case and leaves the orientation as it was.
                    int value = ta.getInt(R.styleable.XngRelativeLayout_gradient_angle, 0) % 360;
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

                // Two gradient stops replace the solid bg_color fill. An absent endColor is read
                // as transparent.
                if (ta.hasValue(R.styleable.XngRelativeLayout_gradient_startColor)) {
                    int[] colors = new int[2];
                    colors[0] = ta.getColor(R.styleable.XngRelativeLayout_gradient_startColor, Color.TRANSPARENT);
                    colors[1] = ta.getColor(R.styleable.XngRelativeLayout_gradient_endColor, Color.TRANSPARENT);
                    gd.setColors(colors);
                }
                this.setBackground(gd);
            }
            ta.recycle();
        }
    }
}
