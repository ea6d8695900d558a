/*
 * Paints a background with a soft shadow around a rounded rectangle, a half-rounded rectangle or a
 * circle, and can keep the shadow on one side only. setBounds shrinks the shape by the shadow
 * width on the affected sides to leave room for the blur. draw depends on setBounds having run
 * first, because bounds is assigned only there. draw paints the shape with a shadow layer, erases
 * the shadow on the unwanted side with a DST_OUT rectangle, then paints the fill on top.
 * applyShadow builds a drawable from fixed dp values through ShadowBuilder and sets it as a
 * layout's background.
 */
package cn.garbevel.topic.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import cn.garbevel.common.base.BaseApplication;

//可指定阴影方向的阴影背景Drawable
public final class ShadowDrawableUtil extends Drawable {

    /**
     * These are the two shape codes; any other value of shape draws a circle.
     */
    private static final int ROUND_RECTANGLE = 1;
    private static final int HALF_ROUND_RECTANGLE = 3;

    public enum TypeEnum {
        All,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM
    }
    private Paint shadowPaint;//ドロップ影
    private Paint fillPaint;//図面
    private Paint borderPaint;//影なし側を塗りつぶす
    private Paint clearPaint;//透明ボックス、影および図面をカバーする

    private int shape;//外観
    /**
     * One entry gives a solid color to the fill, shadow and border paints; two or more give a
     * horizontal gradient to the fill only.
     */
    private int[] colors;
    private int shadowRadius;//影の幅
    private RectF bounds;
    private int radius;//丸い角の半径
    private TypeEnum sides;

    /**
     * @param shape 图形
     * @param sides 哪一面有阴影
     * @param colors 填充渐变颜色
     * @param shadowRadius 阴影宽度
     * @param shadowColor 阴影颜色
     */
    ShadowDrawableUtil(int shape, TypeEnum sides, int[] colors, int radius, int shadowColor, int shadowRadius) {
        this.shape = shape;
        this.sides = sides;
        this.colors = colors;
        this.radius = radius;
        this.shadowRadius = shadowRadius;
        shadowPaint = new Paint();
        shadowPaint.setAntiAlias(true);
        // Zero offsets spread the blur equally in every direction, shadowRadius px wide.
        shadowPaint.setShadowLayer(shadowRadius, 0, 0, shadowColor);
        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        // DST_OUT removes already drawn pixels wherever this paint draws, and that is how the
        // shadow on the plain side is cut away.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // With null colors, the paints keep their default settings.
        if(colors != null){
            if(colors.length == 1){
                fillPaint.setColor(colors[0]);
                shadowPaint.setColor(colors[0]);
                borderPaint.setColor(colors[0]);
            }else{
                // The gradient runs left to right across bounds at half its height and clamps at
                // the edges; the shadow and border paints get no color in this branch.
                Shader mShader = new LinearGradient(bounds.left, bounds.height()/2, bounds.right, bounds.height()/2,colors,null, Shader.TileMode.CLAMP);
                fillPaint.setShader(mShader);
            }
        }
        //擦除掉图形以外的阴影，可根据形状调整
        RectF rect = new RectF();
        RectF rect2 = new RectF();
        switch (sides) {
            // All leaves rect empty, so the clear step erases nothing and the shadow shows on
            // every side.
            case All:
                rect.left = 0;
                rect.right = 0;
                rect.top = 0;
                rect.bottom = 0;
                break;
            case LEFT:
                // For a single side, rect covers the half away from that side plus shadowRadius
                // past the outer edge, and rect2 covers the same half without that margin. For
                // example, LEFT with bounds from x 10 to 190 and shadow 10 clears x 90 to 200.
                rect.left = bounds.width()/2;
                rect.right = bounds.right + shadowRadius;
                rect.top = bounds.top;
                rect.bottom = bounds.bottom;
                rect2.left = bounds.width()/2;
                rect2.right = bounds.right;
                rect2.top = bounds.top;
                rect2.bottom = bounds.bottom;
                break;
            case TOP:
                rect.left = bounds.left;
                rect.right = bounds.right;
                rect.top = bounds.height()/2;
                rect.bottom = bounds.bottom + shadowRadius;
                rect2.left = bounds.left;
                rect2.right = bounds.right;
                rect2.top = bounds.height()/2;
                rect2.bottom = bounds.bottom;
                break;
            case RIGHT:
                rect.left = bounds.left - shadowRadius;
                rect.right = bounds.width()/2;
                rect.top = bounds.top;
                rect.bottom = bounds.bottom;
                rect2.left = bounds.left;
                rect2.right = bounds.width()/2;
                rect2.top = bounds.top;
                rect2.bottom = bounds.bottom;
                break;
            case BOTTOM:
                rect.left = bounds.left;
                rect.right = bounds.right;
                rect.top = bounds.top - shadowRadius;
                rect.bottom = bounds.height()/2;
                rect2.left = bounds.left;
                rect2.right = bounds.right;
                rect2.top = bounds.top;
                rect2.bottom = bounds.height()/2;
                break;
            default:
                break;
        }
        if(shape == ROUND_RECTANGLE){
            // The order is shadow, then erase, then fill: the fill drawn last covers the inner
            // part of the shadow, so only the blur outside the shape remains.
            canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
            canvas.drawRect(rect, clearPaint);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
        }else if(shape == HALF_ROUND_RECTANGLE){//一边有阴影一边没阴影的圆角矩形
            canvas.drawRoundRect(bounds, radius, radius, shadowPaint);
            canvas.drawRect(rect, clearPaint);
            canvas.drawRoundRect(bounds, radius, radius, fillPaint);
            // The border paint squares off the rounded corners on the shadowless half; it has a
            // color only when colors has exactly one entry.
            canvas.drawRect(rect2, borderPaint);
        }else{
            // The circle is centred in bounds with a radius of half the shorter side, for example
            // 50 for bounds of 200 by 100.
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, shadowPaint);
            canvas.drawRect(rect, clearPaint);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), Math.min(bounds.width(), bounds.height()) / 2, fillPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the shadow paint follows alpha changes and color filter changes.
        shadowPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        shadowPaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        // The base class keeps the full rectangle, while painting uses the inset copy stored in
        // bounds.
        super.setBounds(left, top, right, bottom);
        // All insets every side; LEFT and RIGHT inset the left and right edges; TOP and BOTTOM
        // inset the top and bottom edges. For example, 0,0,200,100 with shadowRadius 10 and All
        // gives 10,10,190,90.
        switch (sides) {
            case All:
                left += shadowRadius;
                top += shadowRadius;
                right -= shadowRadius;
                bottom -= shadowRadius;
                break;
            case LEFT:
                left += shadowRadius;
                right -= shadowRadius;
                break;
            case TOP:
                top += shadowRadius;
                bottom -= shadowRadius;
                break;
            case RIGHT:
                left += shadowRadius;
                right -= shadowRadius;
                break;
            case BOTTOM:
                top += shadowRadius;
                bottom -= shadowRadius;
                break;
            default:
                break;
        }
        bounds = new RectF(left, top, right, bottom);
    }

    public static void applyShadow(LinearLayout layout) {
        ShadowDrawableUtil.ShadowBuilder builder = new ShadowDrawableUtil.ShadowBuilder();
        // These setters override the builder defaults. setWhiteColor writes into the one-entry
        // array that the builder constructor allocates, so it must come after construction.
        ShadowBuilder.setWhiteColor(builder);
        ShadowBuilder.setRadius(builder);
        ShadowBuilder.setShadowColor(builder);
        ShadowBuilder.setSpread(builder);
        ShadowDrawableUtil drawable = ShadowBuilder.build(builder);
        // The layout is drawn in a software layer so that the shadow layer set on shadowPaint is
        // rendered.
        layout.setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        ViewCompat.setBackground(layout, drawable);
    }

    private static final class ShadowBuilder {

        private int shape;
        private TypeEnum sides;
        private int[] colors;
        private int radiusDp;
        private int shadowColor;
        private int shadowSpreadDp;

        static void setWhiteColor(ShadowDrawableUtil.ShadowBuilder builder) {
            builder.colors[0] = Color.parseColor("#ffffff");
        }

        static void setShadowColor(ShadowDrawableUtil.ShadowBuilder builder) {
            builder.shadowColor = Color.parseColor("#1f0e121a");
        }

        static void setRadius(ShadowDrawableUtil.ShadowBuilder builder) {
            builder.radiusDp = 24;
        }

        static void setSpread(ShadowDrawableUtil.ShadowBuilder builder) {
            builder.shadowSpreadDp = 4;
        }

        /**
         * The defaults are a round rectangle with shadow on all sides, a 17 dp radius, a 4 dp
         * spread and a single fill color.
         */
        ShadowBuilder() {
            this.shape = ShadowDrawableUtil.ROUND_RECTANGLE;
            this.sides = TypeEnum.All;
            this.radiusDp = 17;
            this.shadowColor = Color.parseColor("#FF0000");
            this.shadowSpreadDp = 4;

            this.colors = new int[1];
            this.colors[0] = Color.parseColor("#00FF00");
        }

        private static ShadowDrawableUtil build(ShadowDrawableUtil.ShadowBuilder builder) {
            // Dp values become whole pixels through the screen density, with the fraction
            // truncated: at density 2.0, 24 dp gives 48 px and 4 dp gives 8 px.
            int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.radiusDp, BaseApplication.getInstance().getResources().getDisplayMetrics());
            int shadowSpread = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.shadowSpreadDp, BaseApplication.getInstance().getResources().getDisplayMetrics());
            ShadowDrawableUtil shadowDrawableUtil = new ShadowDrawableUtil(builder.shape, builder.sides, builder.colors, radius, builder.shadowColor, shadowSpread);
            return shadowDrawableUtil;
        }
    }
}
