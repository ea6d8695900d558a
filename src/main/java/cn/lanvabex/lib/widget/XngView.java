/*
 * Gives a plain View a GradientDrawable background built from its XngView attributes when
 * useDrawableBg is true. The inflation constructor applies fill and shape first, then a uniform or
 * per-corner radius and an optional stroke. It then sets a gradient direction and gradient colors
 * before installing the drawable and recycling the attributes.
 */
package cn.lanvabex.lib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.lanvabex.lib.ui.R;

public class XngView extends View {
    /**
     * Lint treats this constructor as requiring API 21, so callers on older levels must guard its
     * use.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public XngView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Without an attribute set nothing is read and the view gets no custom background.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XngView);
            boolean useDrawableBg = a.getBoolean(R.styleable.XngView_useDrawableBg, false);
            if (useDrawableBg) {
                GradientDrawable gd = new GradientDrawable();
                int bgColor = a.getColor(R.styleable.XngView_bg_color, 0);
                gd.setColor(bgColor);
                // Raw int to setShape; with the attribute absent, 0 gives a rectangle.
                int shape = a.getInt(R.styleable.XngView_shape, 0);
                gd.setShape(shape);

                int radius = 0;
                if (a.hasValue(R.styleable.XngView_radius)) {
                    radius = a.getDimensionPixelSize(R.styleable.XngView_radius, 0);
                    gd.setCornerRadius(radius);
                }

                // Each corner defaults to radius, so unchanged corners leave the uniform
                // setCornerRadius in place and no array is built.
                int topLeftRadius = a.getDimensionPixelSize(R.styleable.XngView_topLeftRadius, radius);
                int topRightRadius = a.getDimensionPixelSize(R.styleable.XngView_topRightRadius, radius);
                int bottomLeftRadius = a.getDimensionPixelSize(R.styleable.XngView_bottomLeftRadius, radius);
                int bottomRightRadius = a.getDimensionPixelSize(R.styleable.XngView_bottomRightRadius, radius);
                // Example: radius 6px with topRightRadius 0 produces {6,6,0,0,6,6,6,6}, which
                // replaces the uniform radius.
                if (!(topLeftRadius == radius && topRightRadius == radius && bottomLeftRadius == radius && bottomRightRadius == radius)) {
                    float[] radii = new float[8];
                    // Array order is x,y pairs for top-left, top-right, bottom-right, then
                    // bottom-left.
                    radii[1] = radii[0] = topLeftRadius;
                    radii[3] = radii[2] = topRightRadius;
                    radii[5] = radii[4] = bottomRightRadius;
                    radii[7] = radii[6] = bottomLeftRadius;
                    gd.setCornerRadii(radii);
                }

                // The stroke is skipped without stroke_color. A nonzero dashWidth makes it dashed,
                // using dashGap or 0.
                if (a.hasValue(R.styleable.XngView_stroke_color)) {
                    int strokeWidth = a.getDimensionPixelSize(R.styleable.XngView_stroke_width, 0);
                    float strokeDashWidth = a.getDimension(R.styleable.XngView_stroke_dashWidth, 0);
                    ColorStateList strokeColor = a.getColorStateList(R.styleable.XngView_stroke_color);
                    if (strokeDashWidth != 0)
                        gd.setStroke(strokeWidth, strokeColor, strokeDashWidth, a.getDimension(R.styleable.XngView_stroke_dashGap, 0));
                    else
                        gd.setStroke(strokeWidth, strokeColor);
                }

                if (a.hasValue(R.styleable.XngView_gradient_angle)) {
                    int gradientAngle = a.getInt(R.styleable.XngView_gradient_angle, 0);
                    // After modulo 360, 360 maps to 0, which is left to right. Values that are not
                    // a listed multiple of 45 leave the orientation unchanged.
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

                // Only a present startColor triggers setColors; endColor defaults to 0, which is
                // transparent.
                if (a.hasValue(R.styleable.XngView_gradient_startColor)) {
                    int[] colors = {a.getColor(R.styleable.XngView_gradient_startColor, 0), a.getColor(R.styleable.XngView_gradient_endColor, 0)};
                    gd.setColors(colors);
                }
                this.setBackground(gd);
            }
            // Recycled after every read; the array must not be used afterwards.
            a.recycle();
        }
    }
}
