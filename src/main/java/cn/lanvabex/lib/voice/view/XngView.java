/*
 * A plain View whose background is built from XML attributes as a GradientDrawable with a fill
 * color, a shape, uniform or per-corner radii, an optional solid or dashed stroke, and a two-color
 * gradient at a multiple of 45 degrees. The constructor does all the work. It skips it when
 * attributes are absent or useDrawableBg is false, leaving the background as the superclass set
 * it. The rules match XngTextView's initBackground, except that the stroke calls here carry no API
 * check.
 */
package cn.lanvabex.lib.voice.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import cn.lanvabex.lib.voice.R;

public class XngView extends View {

    /**
     * Requiring API 21 covers the setStroke overloads that take a ColorStateList, which the
     * constructor calls unguarded.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public XngView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XngView);
            boolean useDrawableBg = typedArray.getBoolean(R.styleable.XngView_useDrawableBg, false);
            if (useDrawableBg) {
                GradientDrawable drawable = new GradientDrawable();
                //背景颜色
                int color = typedArray.getColor(R.styleable.XngView_bg_color, Color.TRANSPARENT);
                drawable.setColor(color);

                int shape = typedArray.getInt(R.styleable.XngView_shape, 0);
                // The shape value goes straight to setShape; 0 is a rectangle.
                drawable.setShape(shape);
                int radius = 0;
                //自定义四个角 或者自定义大小
                if (typedArray.hasValue(R.styleable.XngView_radius)) {
                    radius = typedArray.getDimensionPixelSize(R.styleable.XngView_radius, 0);
                    drawable.setCornerRadius(radius);
                }
                //自定义四个角
                int topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.XngView_topLeftRadius, radius);
                int topRightRadius = typedArray.getDimensionPixelSize(R.styleable.XngView_topRightRadius, radius);
                int bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.XngView_bottomLeftRadius, radius);
                int bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.XngView_bottomRightRadius, radius);
                if (topLeftRadius != radius || topRightRadius != radius || bottomLeftRadius != radius || bottomRightRadius != radius) {
                    float[] radii = new float[8];
                    radii[0] = radii[1] = topLeftRadius;
                    radii[2] = radii[3] = topRightRadius;
                    radii[4] = radii[5] = bottomRightRadius;
                    radii[6] = radii[7] = bottomLeftRadius;
                    drawable.setCornerRadii(radii);
                }

                //添加边框
                if (typedArray.hasValue(R.styleable.XngView_stroke_color)) {
                    // A missing stroke_width means a zero-width stroke.
                    int width = typedArray.getDimensionPixelSize(R.styleable.XngView_stroke_width, 0);
                    float dashWidth = typedArray.getDimension(R.styleable.XngView_stroke_dashWidth, 0);
                    ColorStateList strokeColor = typedArray.getColorStateList(R.styleable.XngView_stroke_color);
                    // A zero dash width draws a solid stroke; otherwise stroke_dashGap sets the
                    // gap between dashes.
                    if (dashWidth != 0) {
                        float dashGap = typedArray.getDimension(R.styleable.XngView_stroke_dashGap, 0);
                        drawable.setStroke(width, strokeColor, dashWidth, dashGap);
                    } else {
                        drawable.setStroke(width, strokeColor);
                    }

                }
                // 渐变角度
                if (typedArray.hasValue(R.styleable.XngView_gradient_angle)) {
                    // Modulo 360 folds 405 to 45, which gives BL_TR; angles that are not multiples
                    // of 45, or that stay negative after the modulo, keep the default orientation.
                    int angle = typedArray.getInt(R.styleable.XngView_gradient_angle, 0) % 360;
                    if (angle % 45 == 0) {
                        switch (angle) {
                            case 0: {
                                drawable.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
                                break;
                            }
                            case 45: {
                                drawable.setOrientation(GradientDrawable.Orientation.BL_TR);
                                break;
                            }
                            case 90: {
                                drawable.setOrientation(GradientDrawable.Orientation.BOTTOM_TOP);
                                break;
                            }
                            case 135: {
                                drawable.setOrientation(GradientDrawable.Orientation.BR_TL);
                                break;
                            }
                            case 180: {
                                drawable.setOrientation(GradientDrawable.Orientation.RIGHT_LEFT);
                                break;
                            }
                            case 225: {
                                drawable.setOrientation(GradientDrawable.Orientation.TR_BL);
                                break;
                            }
                            case 270: {
                                drawable.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                                break;
                            }
                            case 315: {
                                drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                                break;
                            }

                        }
                    }

                }
                if (typedArray.hasValue(R.styleable.XngView_gradient_startColor)) {
                    // The gradient replaces the solid bg_color; the end color falls back to 0 when
                    // absent.
                    drawable.setColors(new int[]{typedArray.getColor(R.styleable.XngView_gradient_startColor, 0), typedArray.getColor(R.styleable.XngView_gradient_endColor, 0)});
                }
                setBackground(drawable);

            }
            // The array is recycled on both branches, after every read.
            typedArray.recycle();
        }
    }
}
