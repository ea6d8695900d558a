/*
 * Text view that can build a GradientDrawable background from layout attributes and can turn on
 * fake-bold text. The attribute-set constructors first call applyDrawableBackground. That method
 * reads the styled attributes and returns early unless useDrawableBg is true. Otherwise it adds
 * fill, shape, corner radii, stroke and gradient to one drawable and installs it as the
 * background. The constructors then read fake_bold in a separate lookup of the same styleable and
 * apply it to the text paint. The code-only constructor does neither, so such a view keeps the
 * default background and paint.
 */
package cn.lanvabex.lib.video.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.garbevel.video.R;

public class XngTextView extends AppCompatTextView {
    /**
     * Set from fake_bold during construction; the paint's fake-bold flag is what actually changes
     * how the text is drawn.
     */
    private boolean fakeBold = false;

    public XngTextView(Context context) {
        super(context);
    }

    /**
     * A null attrs skips all styling. The TypedArray is recycled both on the early return and on
     * the normal path. A bg_color of 0 by default gives a transparent fill, and shape 0 is
     * GradientDrawable.RECTANGLE.
     */
    private void applyDrawableBackground(Context context, AttributeSet attrs) {
        TypedArray typedArray;
        if (attrs != null && (typedArray = context.obtainStyledAttributes(attrs, R.styleable.XngTextView)) != null) {
            boolean useDrawable = typedArray.getBoolean(R.styleable.XngTextView_useDrawableBg, false);
            if (!useDrawable) {
                typedArray.recycle();
                return;
            }
            GradientDrawable gd = new GradientDrawable();

            gd.setColor(typedArray.getColor(R.styleable.XngTextView_bg_color, 0));
            gd.setShape(typedArray.getInt(R.styleable.XngTextView_shape, 0));

            // radius stays 0 unless set, and it is the fallback for each corner, so corners left
            // unset match the uniform radius.
            int radius = 0;
            if (typedArray.hasValue(R.styleable.XngTextView_radius)) {
                radius = typedArray.getDimensionPixelSize(R.styleable.XngTextView_radius, 0);
                gd.setCornerRadius(radius);
            }

            int topLeftRadius = typedArray.getDimensionPixelSize(R.styleable.XngTextView_topLeftRadius, radius);
            int topRightRadius = typedArray.getDimensionPixelSize(R.styleable.XngTextView_topRightRadius, radius);
            int bottomLeftRadius = typedArray.getDimensionPixelSize(R.styleable.XngTextView_bottomLeftRadius, radius);
            int bottomRightRadius = typedArray.getDimensionPixelSize(R.styleable.XngTextView_bottomRightRadius, radius);
            // Per-corner radii replace the uniform one only when some corner differs.
            // setCornerRadii takes x/y pairs clockwise from top-left, so radius 8 with
            // topLeftRadius 16 gives {16,16,8,8,8,8,8,8}.
            if (topLeftRadius != radius || topRightRadius != radius || bottomLeftRadius != radius || bottomRightRadius != radius) {
                float[] round = {topLeftRadius, topLeftRadius,
                        topRightRadius, topRightRadius,
                        bottomRightRadius, bottomRightRadius,
                        bottomLeftRadius, bottomLeftRadius};
                gd.setCornerRadii(round);
            }


            // A stroke is added only when stroke_color is present. Width defaults to 0, and a
            // nonzero dashWidth selects a dashed line with dashGap, default 0, between dashes.
            if (typedArray.hasValue(R.styleable.XngTextView_stroke_color)) {
                int strokeWidth = typedArray.getDimensionPixelSize(R.styleable.XngTextView_stroke_width, 0);
                float dashWidth = typedArray.getDimension(R.styleable.XngTextView_stroke_dashWidth, 0);
                ColorStateList color = typedArray.getColorStateList(R.styleable.XngTextView_stroke_color);
                if (dashWidth != 0) {
                    float dashGap = typedArray.getDimension(R.styleable.XngTextView_stroke_dashGap, 0);
                    // The ColorStateList overloads of setStroke need API 21, so on older devices
                    // no stroke is set at all.
                    if (Build.VERSION.SDK_INT >= 21) {
                        gd.setStroke(strokeWidth, color, dashWidth, dashGap);
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 21) {
                        gd.setStroke(strokeWidth, color);
                    }
                }
            }
            if (typedArray.hasValue(R.styleable.XngTextView_gradient_angle)) {
                int angle = typedArray.getInt(R.styleable.XngTextView_gradient_angle, 0);
                // Only multiples of 45 pick an orientation, so 405 % 360 = 45 gives BL_TR. Java's
                // remainder keeps the sign, so a negative angle such as -90 stays -90; it matches
                // no case, like any other value, and the drawable keeps its default orientation.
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
            // The two-colour gradient is set after the solid fill, so it is what the drawable
            // paints; a missing endColor falls back to 0.
            if (typedArray.hasValue(R.styleable.XngTextView_gradient_startColor)) {
                gd.setColors(new int[]{typedArray.getColor(R.styleable.XngTextView_gradient_startColor, 0),
                        typedArray.getColor(R.styleable.XngTextView_gradient_endColor, 0)});
            }
            setBackground(gd);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // An exception thrown inside super.onDraw stops that frame's text drawing at that point
        // and does not propagate out of the draw pass.
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            // drawing errors are ignored
        }
    }

    public XngTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The background is applied before fake_bold is read, and the two steps obtain and recycle
        // their attributes independently.
        applyDrawableBackground(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XngTextView);
            if (typedArray != null) {
                fakeBold = typedArray.getBoolean(R.styleable.XngTextView_fake_bold, false);
                // The flag is set explicitly both ways, so a false attribute also clears any
                // fake-bold state the paint had.
                if(fakeBold) {
                    getPaint().setFakeBoldText(true);
                }else {
                    getPaint().setFakeBoldText(false);
                }
                typedArray.recycle();
            }
        }
    }

    public XngTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Same steps as the two-argument constructor. defStyleAttr reaches only the superclass;
        // both styleable lookups here use the attrs alone.
        applyDrawableBackground(context, attrs);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XngTextView);
            fakeBold = typedArray.getBoolean(R.styleable.XngTextView_fake_bold, false);
            if(fakeBold) {
                getPaint().setFakeBoldText(true);
            }else {
                getPaint().setFakeBoldText(false);
            }
            typedArray.recycle();
        }
    }

}
