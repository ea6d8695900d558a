/*
 * Draws its image clipped to a circle or a rounded rectangle, optionally tinted by a mask color
 * and framed by one or two stroked borders, all set from XML attributes. The constructor reads the
 * attributes and precomputes the corner radii. onSizeChanged derives the circle radius and the
 * layer and border rectangles from the view size, and these stay zero or empty until it runs.
 * onDraw renders the image into an offscreen layer, erases what lies outside the shape with a
 * Porter-Duff mode, then strokes borders on top. Every drawing step shares the paint and clipPath
 * fields and resets what it needs.
 */
package cn.lanvabex.lib.voice.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.os.Build;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import cn.lanvabex.lib.voice.R;

public class NiceImageView extends AppCompatImageView {


    /**
     * 是否是圆形
     */
    private boolean isCircle;

    /**
     * 四个角的弧度
     */
    private int cornerRadius;
    /**
     * Per-corner radii in pixels, used only when the view is not a circle and corner_radius is not
     * positive.
     */
    private int topLeftRadius;
    private int topRightRadius;
    private int bottomLeftRadius;
    private int bottomRightRadius;

    /**
     * 边框圆角数组
     */
    private float[] outerRadii;
    /**
     * 图片圆角数组
     */
    private float[] innerRadii;

    /**
     * 控件的边框画笔
     */
    private Paint paint;
    /**
     * 边框矩形
     */
    private RectF borderRect;

    /**
     * 图片矩形
     */
    private RectF imageRect;

    /**
     * 图片的路径
     */
    private Path clipPath;

    /**
     * 绘图模式
     */
    private Xfermode xfermode;
    /**
     * Holds the rectangle minus the clip shape; it is allocated only above API 27, read only on
     * that branch of onDraw, and null otherwise.
     */
    private Path differencePath;

    /**
     * 外部空心边框宽度
     */
    private int borderWidth;
    /**
     * 外部空心边框颜色
     */
    private int borderColor = -1;

    /**
     * 内部边框宽度
     */
    private int innerBorderWidth;
    /**
     * 内部边框颜色
     */
    private int innerBorderColor = -1;

    /**
     * 蒙层颜色
     */
    private int maskColor;

    /**
     * 圆形半径
     */
    private float circleRadius;

    /**
     * View的宽
     */
    private int viewWidth;
    /**
     * View的高
     */
    private int viewHeight;

    /**
     * 是否图片覆盖控件
     */
    private boolean isCoverSrc;


    public NiceImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // Looping over getIndexCount visits only attributes actually set, so every unset one keeps
        // its field initializer.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView, 0, 0);

        for (int i = 0; i < array.getIndexCount(); i++) {
            int index = array.getIndex(i);
            if (index == R.styleable.NiceImageView_is_cover_src) {
                isCoverSrc = array.getBoolean(index, isCoverSrc);
            } else if (index == R.styleable.NiceImageView_is_circle) {
                isCircle = array.getBoolean(index, isCircle);
            } else if (index == R.styleable.NiceImageView_border_width) {
                borderWidth = array.getDimensionPixelSize(index, borderWidth);
            } else if (index == R.styleable.NiceImageView_border_color) {
                borderColor = array.getColor(index, borderColor);
            } else if (index == R.styleable.NiceImageView_inner_border_width) {
                innerBorderWidth = array.getDimensionPixelSize(index, innerBorderWidth);
            } else if (index == R.styleable.NiceImageView_inner_border_color) {
                innerBorderColor = array.getColor(index, innerBorderColor);
            } else if (index == R.styleable.NiceImageView_corner_radius) {
                cornerRadius = array.getDimensionPixelSize(index, cornerRadius);
            } else if (index == R.styleable.NiceImageView_corner_top_left_radius) {
                topLeftRadius = array.getDimensionPixelSize(index, topLeftRadius);
            } else if (index == R.styleable.NiceImageView_corner_top_right_radius) {
                topRightRadius = array.getDimensionPixelSize(index, topRightRadius);
            } else if (index == R.styleable.NiceImageView_corner_bottom_left_radius) {
                bottomLeftRadius = array.getDimensionPixelSize(index, bottomLeftRadius);
            } else if (index == R.styleable.NiceImageView_corner_bottom_right_radius) {
                bottomRightRadius = array.getDimensionPixelSize(index, bottomRightRadius);
            } else if (index == R.styleable.NiceImageView_mask_color) {
                maskColor = array.getColor(index, maskColor);
            }
        }
        array.recycle();

        //圆角、边框矩形，图片矩形
        outerRadii = new float[8];
        // Holds eight values, an x and a y radius per corner in the order top-left, top-right,
        // bottom-right, bottom-left, as Path.addRoundRect expects; they stay zero in circle mode.
        innerRadii = new float[8];

        borderRect = new RectF();
        imageRect = new RectF();

        paint = new Paint();
        clipPath = new Path();

        //配合xfermode使用
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // At API 27 and below the shape itself is drawn with DST_IN, which keeps destination
            // pixels only where the source shape covers them.
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            // Newer levels instead draw the area outside the shape with DST_OUT, which erases it;
            // both routes leave the image only inside the shape.
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            differencePath = new Path();
        }
        // A positive corner_radius overrides all four per-corner attributes.
        if (!isCircle) {//画圆角
            if (cornerRadius > 0) {
                for (int i = 0; i < outerRadii.length; i++) {
                    outerRadii[i] = cornerRadius;
                    // Image corners shrink by half the border width so they follow the stroke's
                    // center line; corner 20 with border 4 gives 18.
                    innerRadii[i] = outerRadii[i] - (((float) borderWidth) / 2);
                }
            } else {
                outerRadii[0] = topLeftRadius;
                outerRadii[1] = topLeftRadius;

                outerRadii[2] = topRightRadius;
                outerRadii[3] = topRightRadius;

                outerRadii[4] = bottomRightRadius;
                outerRadii[5] = bottomRightRadius;

                outerRadii[6] = bottomLeftRadius;
                outerRadii[7] = bottomLeftRadius;

                innerRadii[0] = topLeftRadius - ((float) borderWidth / 2);
                innerRadii[1] = innerRadii[0];

                innerRadii[2] = topRightRadius - ((float) borderWidth / 2);
                innerRadii[3] = innerRadii[2];

                innerRadii[4] = bottomRightRadius - ((float) borderWidth / 2);
                innerRadii[5] = innerRadii[4];

                innerRadii[6] = bottomLeftRadius - ((float) borderWidth / 2);
                innerRadii[7] = innerRadii[6];

            }
        }
        // The inner border is drawn only in circle mode, so its width is zeroed here and also
        // drops out of the scale factor in onDraw.
        if (!isCircle) {
            innerBorderWidth = 0;
        }
    }

    /**
     * 绘制边框
     *
     * @param canvas      画布
     * @param borderWidth 边框宽度
     * @param borderColor 边框颜色
     * @param radius      正圆半径
     */
    private void drawBorder(Canvas canvas, int borderWidth, int borderColor, float radius) {
        // Resetting clipPath first keeps the image shape and any earlier border circle out of this
        // stroke.
        setupStrokePaint(borderWidth, borderColor);
        // The stroke is centered on radius, so callers pass a radius reduced by half the stroke
        // width to keep the stroke inside the circle.
        clipPath.addCircle((float) viewWidth / 2, (float) viewHeight / 2, radius, Path.Direction.CCW);
        canvas.drawPath(clipPath, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layer confines the Porter-Duff erase to the image's own pixels rather than whatever
        // the parent already drew.
        int sc = canvas.saveLayer(imageRect, null, Canvas.ALL_SAVE_FLAG);//创建透明画布，并入栈

        //设置缩放比例
        if (!isCoverSrc) {
            // Shrinks the image about its center so it sits inside the borders; width 100, border
            // 4 and inner border 2 give (100 - 8 - 4) / 100 = 0.88.
            float scale = (float) (viewWidth - borderWidth * 2 - innerBorderWidth * 2) / viewWidth;
            float scale1 = (float) (viewHeight - borderWidth * 2 - innerBorderWidth * 2) / viewHeight;
            canvas.scale(scale, scale1, (float) viewWidth / 2, (float) viewHeight / 2);
        }

        super.onDraw(canvas);

        paint.reset();
        clipPath.reset();
        //画圆或者圆角矩形
        if (isCircle) {
            // The clip shape is drawn under the same scale as the image, so it shrinks along with
            // it.
            clipPath.addCircle((float) viewWidth / 2, (float) viewHeight / 2, circleRadius, Path.Direction.CCW);
        } else {
            clipPath.addRoundRect(imageRect, innerRadii, Path.Direction.CCW);
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        paint.setXfermode(xfermode);

        //绘制，与圆或圆角矩形路径重叠部分的图像范围后续都能被xfermode混合模式 覆盖掉
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            canvas.drawPath(clipPath, paint);
        } else {
            differencePath.reset();
            differencePath.addRect(imageRect, Path.Direction.CCW);
            // Leaves only the part of imageRect outside the clip shape, which DST_OUT then erases.
            differencePath.op(clipPath, Path.Op.DIFFERENCE);
            canvas.drawPath(differencePath, paint);
        }
        paint.setXfermode(null);//清除掉xfermode，不影响后续画布

        //画图层蒙层
        if (maskColor != 0) {
            // The mask is a plain fill over the clip shape inside the layer, so it tints only the
            // visible image.
            paint.setColor(maskColor);
            canvas.drawPath(clipPath, paint);
        }

        // Composites the layer onto the canvas and also undoes the scale, so the borders are drawn
        // at full size.
        canvas.restoreToCount(sc);//图盖入边
        //画边框
        if (isCircle) {

            if (borderWidth > 0) {
                // With circleRadius 50 and border 4 the stroke is centered at 48 and spans 46 to
                // 50, ending at the circle's edge.
                drawBorder(canvas, borderWidth, borderColor, circleRadius - ((float) borderWidth / 2));
            }
            if (innerBorderWidth > 0) {
                // Sits just inside the outer border: with circleRadius 50, border 4 and inner
                // border 2 it is centered at 45 and spans 44 to 46.
                drawBorder(canvas, innerBorderWidth, innerBorderColor, circleRadius - borderWidth - ((float) innerBorderWidth / 2));
            }
        } else {
            if (borderWidth > 0) {
                setupStrokePaint(borderWidth, borderColor);
                // borderRect is inset by half the border width, so this stroke's outer edge meets
                // the view bounds.
                clipPath.addRoundRect(borderRect, outerRadii, Path.Direction.CCW);
                canvas.drawPath(clipPath, paint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
        if (!isCircle) {
            // The inset is half the border width: a 100 x 80 view with border 4 gives (2, 2, 98,
            // 78).
            borderRect.set(((float) borderWidth / 2), ((float) borderWidth / 2), w - ((float) borderWidth / 2), h - ((float) borderWidth / 2));
        }
        if (this.isCircle) {
            // The circle fits the shorter side and imageRect becomes the square around it; a 200 x
            // 100 view gives radius 50 and imageRect (50, 0, 150, 100).
            this.circleRadius = ((float) Math.min(this.viewWidth, this.viewHeight)) / 2;
            imageRect.set(((float) this.viewWidth / 2) - this.circleRadius, ((float) this.viewHeight / 2) - this.circleRadius, ((float) this.viewWidth / 2) + this.circleRadius, ((float) this.viewHeight / 2) + this.circleRadius);
        } else {
            this.imageRect.set(0f, 0f, viewWidth, viewHeight);
            if (isCoverSrc) {
                // From here imageRect holds the same bounds as borderRect, so the layer and the clip
                // use the inset border rectangle.
                imageRect.set(borderRect);
            }
        }
    }

    /**
     * Switches the shared paint to stroke mode and keeps the anti-aliasing that onDraw set; onDraw
     * resets the paint before it fills again.
     */
    private void setupStrokePaint(int borderWidth, int borderColor) {
        clipPath.reset();
        paint.setStrokeWidth(borderWidth);
        paint.setColor(borderColor);
        paint.setStyle(Paint.Style.STROKE);
    }
}
