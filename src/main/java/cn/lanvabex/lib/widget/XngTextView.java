/*
 * Gives an AppCompatTextView a GradientDrawable background configured in XML, plus an optional
 * fake-bold paint flag. The inflation constructor reads the XngTextView attributes twice. The
 * first pass builds and installs the drawable when useDrawableBg is true. The second pass sets
 * fake bold on the text paint regardless of that flag. Drawing goes through an onDraw that
 * suppresses exceptions.
 */
package cn.lanvabex.lib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.lanvabex.lib.ui.R;

public class XngTextView extends AppCompatTextView {
    public XngTextView(Context context, AttributeSet attr) {
        super(context, attr);
        if (attr != null) {
            TypedArray a = context.obtainStyledAttributes(attr, R.styleable.XngTextView);
            if (a != null) {
                boolean useDrawableBg = a.getBoolean(R.styleable.XngTextView_useDrawableBg, false);
                if (useDrawableBg) {
                    GradientDrawable gd = new GradientDrawable();
                    int bgColor = a.getColor(R.styleable.XngTextView_bg_color, 0);
                    gd.setColor(bgColor);
                    // Passed as a raw int to setShape; the default 0 selects a rectangle.
                    int shape = a.getInt(R.styleable.XngTextView_shape, 0);
                    gd.setShape(shape);

                    int radius = 0;
                    if (a.hasValue(R.styleable.XngTextView_radius)) {
                        radius = a.getDimensionPixelSize(R.styleable.XngTextView_radius, 0);
                        gd.setCornerRadius(radius);
                    }

                    // Unset corners fall back to radius, which is 0 if radius is unset too, so the
                    // array below is built only when a corner really differs.
                    int topLeftRadius = a.getDimensionPixelSize(R.styleable.XngTextView_topLeftRadius, radius);
                    int topRightRadius = a.getDimensionPixelSize(R.styleable.XngTextView_topRightRadius, radius);
                    int bottomLeftRadius = a.getDimensionPixelSize(R.styleable.XngTextView_bottomLeftRadius, radius);
                    int bottomRightRadius = a.getDimensionPixelSize(R.styleable.XngTextView_bottomRightRadius, radius);
                    if (!(topLeftRadius == radius && topRightRadius == radius && bottomLeftRadius == radius && bottomRightRadius == radius)) {
                        float[] radii = new float[8];
                        // Slots hold x,y pairs for top-left, top-right, bottom-right, bottom-left.
                        // Example: radius 4px and bottomLeftRadius 12px give {4,4,4,4,4,4,12,12}.
                        radii[1] = radii[0] = topLeftRadius;
                        radii[3] = radii[2] = topRightRadius;
                        radii[5] = radii[4] = bottomRightRadius;
                        radii[7] = radii[6] = bottomLeftRadius;
                        gd.setCornerRadii(radii);
                    }

                    // A stroke needs stroke_color. A zero dashWidth draws a solid line; otherwise
                    // the line is dashed with dashGap spacing, 0 if unset.
                    if (a.hasValue(R.styleable.XngTextView_stroke_color)) {
                        int strokeWidth = a.getDimensionPixelSize(R.styleable.XngTextView_stroke_width, 0);
                        float strokeDashWidth = a.getDimension(R.styleable.XngTextView_stroke_dashWidth, 0);
                        ColorStateList strokeColor = a.getColorStateList(R.styleable.XngTextView_stroke_color);
                        if (strokeDashWidth != 0)
                            gd.setStroke(strokeWidth, strokeColor, strokeDashWidth, a.getDimension(R.styleable.XngTextView_stroke_dashGap, 0));
                        else
                            gd.setStroke(strokeWidth, strokeColor);
                    }

                    if (a.hasValue(R.styleable.XngTextView_gradient_angle)) {
                        int gradientAngle = a.getInt(R.styleable.XngTextView_gradient_angle, 0);
                        // Reduced modulo 360, so 450 acts like 90. Angles outside 0 to 315, or not
                        // a multiple of 45, match no case and set no orientation.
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

                    // The gradient pair is built only when startColor is set; a missing endColor
                    // reads as 0.
                    if (a.hasValue(R.styleable.XngTextView_gradient_startColor)) {
                        int[] colors = {a.getColor(R.styleable.XngTextView_gradient_startColor, 0), a.getColor(R.styleable.XngTextView_gradient_endColor, 0)};
                        gd.setColors(colors);
                    }
                    this.setBackground(gd);
                }
                a.recycle();
            }
        }

        // A second TypedArray is obtained because the first was already recycled. This pass runs
        // even when useDrawableBg is false, so fake_bold also works on a plain background.
        if (attr != null) {
            TypedArray a = context.obtainStyledAttributes(attr, R.styleable.XngTextView);
            if (a != null) {
                boolean value = a.getBoolean(R.styleable.XngTextView_fake_bold, false);
                // Both branches write the flag, so the paint ends up non-bold unless fake_bold is
                // true.
                if (value) {
                    getPaint().setFakeBoldText(true);
                } else {
                    //默认不处理时，取消加粗
                    getPaint().setFakeBoldText(false);
                }
                a.recycle();
            }
        }
    }

    /**
     * Declared final so subclasses cannot replace it. Any exception thrown while the superclass
     * draws is swallowed, so that frame may be left partly drawn instead of the app crashing.
     */
    @Override
    final protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception ignore) {
        }
    }
}
