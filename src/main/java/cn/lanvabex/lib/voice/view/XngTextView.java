/*
 * A TextView whose background can be built from XML attributes as a GradientDrawable with a fill,
 * corner radii, a stroke and a gradient, and whose text can be drawn fake bold. The two
 * constructors that take attributes run initBackground and then read fake_bold. The single-context
 * constructor does neither. onDraw swallows exceptions thrown while drawing.
 */
package cn.lanvabex.lib.voice.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.lanvabex.lib.voice.R;

public class XngTextView extends AppCompatTextView {
    private boolean isFakeBold = false;

    public XngTextView(Context context) {
        super(context);
    }

    public XngTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBackground(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XngTextView);
            if (typedArray != null) {
                isFakeBold = typedArray.getBoolean(R.styleable.XngTextView_fake_bold, false);
                // The flag is applied either way, so an explicit false also clears fake bold on
                // the text paint.
                if (isFakeBold) {
                    getPaint().setFakeBoldText(true);
                } else {
                    getPaint().setFakeBoldText(false);
                }
                typedArray.recycle();
            }
        }
    }

    /**
     * Handles attributes the same way as the two-argument constructor, after the superclass has
     * applied defStyleAttr.
     */
    public XngTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XngTextView);
            isFakeBold = typedArray.getBoolean(R.styleable.XngTextView_fake_bold, false);
            if (isFakeBold) {
                this.getPaint().setFakeBoldText(true);
            } else {
                this.getPaint().setFakeBoldText(false);
            }
            typedArray.recycle();
        }
    }

    /**
     * tips:先判断是否真的有使用这个属性，只有使用的才重新计算新的背景
     */
    private void initBackground(Context context, AttributeSet attrs) {
        // Without attributes nothing is read and the background stays as the superclass set it.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XngTextView);
            if (typedArray != null) {
                boolean useDrawableBg = typedArray.getBoolean(R.styleable.XngTextView_useDrawableBg, false);
                // When useDrawableBg is false or absent, the XML background is left untouched.
                if (!useDrawableBg) {
                    typedArray.recycle();
                    return;
                }
                GradientDrawable drawable = new GradientDrawable();
                //背景颜色
                int color = typedArray.getColor(R.styleable.XngTextView_bg_color, Color.TRANSPARENT);
                drawable.setColor(color);

                int shape = typedArray.getInt(R.styleable.XngTextView_shape, 0);
                // The shape integer goes straight to setShape, so attribute values must match
                // GradientDrawable's shape constants; 0 is a rectangle.
                drawable.setShape(shape);
                int radius = 0;
                //自定义四个角 或者自定义大小
                if (typedArray.hasValue(R.styleable.XngTextView_radius)) {
                    radius = typedArray.getDimensionPixelSize(R.styleable.XngTextView_radius, 0);
                    drawable.setCornerRadius(radius);
                }
                //自定义四个角
                int topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.XngTextView_topLeftRadius, radius);
                int topRightRadius = typedArray.getDimensionPixelSize(R.styleable.XngTextView_topRightRadius, radius);
                int bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.XngTextView_bottomLeftRadius, radius);
                int bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.XngTextView_bottomRightRadius, radius);
                if (topLeftRadius != radius || topRightRadius != radius || bottomLeftRadius != radius || bottomRightRadius != radius) {
                    // setCornerRadii takes an x and a y per corner in the order top-left,
                    // top-right, bottom-right, bottom-left, and replaces the uniform radius set
                    // above.
                    float[] radii = new float[8];
                    radii[0] = radii[1] = topLeftRadius;
                    radii[2] = radii[3] = topRightRadius;
                    radii[4] = radii[5] = bottomRightRadius;
                    radii[6] = radii[7] = bottomLeftRadius;
                    drawable.setCornerRadii(radii);
                }

                //添加边框
                if (typedArray.hasValue(R.styleable.XngTextView_stroke_color)) {
                    // A stroke is added only when stroke_color is set; a missing stroke_width
                    // gives width 0.
                    int width = typedArray.getDimensionPixelSize(R.styleable.XngTextView_stroke_width, 0);
                    float dashWidth = typedArray.getDimension(R.styleable.XngTextView_stroke_dashWidth, 0);
                    ColorStateList strokeColor = typedArray.getColorStateList(R.styleable.XngTextView_stroke_color);
                    // A nonzero dash width makes the stroke dashed, with stroke_dashGap as the
                    // gap; the ColorStateList overloads need API 21, so earlier levels get no
                    // stroke.
                    if (dashWidth != 0) {
                        float dashGap = typedArray.getDimension(R.styleable.XngTextView_stroke_dashGap, 0);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            drawable.setStroke(width, strokeColor, dashWidth, dashGap);
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        drawable.setStroke(width, strokeColor);
                    }
                }
                // 渐变角度
                if (typedArray.hasValue(R.styleable.XngTextView_gradient_angle)) {
                    // The angle is reduced modulo 360 and only multiples of 45 change the
                    // orientation: 450 becomes 90 and gives BOTTOM_TOP, while 30 or -90 match no
                    // case and keep the default orientation.
                    int angle = typedArray.getInt(R.styleable.XngTextView_gradient_angle, 0) % 360;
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
                if (typedArray.hasValue(R.styleable.XngTextView_gradient_startColor)) {
                    // The start and end colors replace the solid color set earlier; a missing end
                    // color defaults to 0.
                    drawable.setColors(new int[]{typedArray.getColor(R.styleable.XngTextView_gradient_startColor, 0), typedArray.getColor(R.styleable.XngTextView_gradient_endColor, 0)});
                }
                typedArray.recycle();
                // The drawable becomes the background only after every attribute has been applied
                // and the array recycled.
                setBackground(drawable);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Any exception from the superclass draw is dropped, so that frame may show partial text
        // instead of ending the app.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            //忽略绘制异常
        }
    }
}
