/*
 * ImageView that clips its image to a circle or a per-corner rounded rectangle and strokes borders
 * around it. The constructor reads only the attributes present in XML, then precomputes radii for
 * the border stroke and borderRadii for the clip. onSizeChanged sets viewRect (the clip and layer
 * area) and borderRect (the border stroke rectangle). onDraw renders the image into an offscreen
 * layer, optionally shrinks it, erases everything outside the shape with an API-dependent
 * Xfermode, tints it with maskColor, restores, and then strokes borders on the main canvas. paint
 * and path are shared by clipping and border drawing, so each step resets them first.
 */
package cn.lanvabex.lib.video.view;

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

import cn.garbevel.video.R;

/**
 * 支持圆形、圆角、边框和遮罩色的ImageView，通过Xfermode裁剪出图片形状。
 */
public class NiceImageView extends AppCompatImageView {

    private int viewWidth, viewHeight;

    /**
     * Circle radius, half the smaller side; only set and used when isCircle.
     */
    private float radius;

    private Paint paint;

    /**
     * Chosen once in the constructor by API level and applied only while the clip shape is drawn.
     */
    private Xfermode xfermode;

    private RectF viewRect;//图片所在的位置
    private RectF borderRect;//边框所在的位置
    private Path path;
    private Path maskPath;//高版本下用于抠图的路径
    private boolean isCoverSrc;//是否覆盖src.true，只做中心裁剪不会缩放。false图片和边框之间会留缝隙

    private boolean isCircle;

    private  int borderWidth;
    private  int borderColor = -1;
    private int innerBorderWidth;
    private int innerBorderColor = -1;

    /**
     * When above zero, this overrides the four per-corner radii.
     */
    private  int cornerRadius;
    private  int cornerTopLeftRadius;
    private  int cornerTopRightRadius;
    private  int cornerBottomLeftRadius;
    private  int cornerBottomRightRadius;

    private   int maskColor;
    private  float[] radii;      // 圆角大小的数组, 共8个。实际4个width*2，height*2
    /**
     * Clip-path radii, each the matching corner radius minus half the border width; 20 with a 4 px
     * border gives 18.
     */
    private  float[] borderRadii;


    public NiceImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.NiceImageView, 0, 0);
        // getIndexCount visits only the attributes set in XML, so absent ones keep the field
        // defaults.
        for (int i = 0; i < ta.getIndexCount(); i++) {
            int attr = ta.getIndex(i);
            if (attr == R.styleable.NiceImageView_is_cover_src){
                isCoverSrc = ta.getBoolean(attr, isCoverSrc);
            }else if (attr == R.styleable.NiceImageView_is_circle){
                isCircle = ta.getBoolean(attr, isCircle);
            }else if (attr == R.styleable.NiceImageView_border_width) {
                borderWidth = ta.getDimensionPixelSize(attr, borderWidth);
            } else if (attr == R.styleable.NiceImageView_border_color) {
                borderColor = ta.getColor(attr, borderColor);
            }else if (attr == R.styleable.NiceImageView_inner_border_width) {
                innerBorderWidth = ta.getDimensionPixelSize(attr, innerBorderWidth);
            }else if (attr == R.styleable.NiceImageView_inner_border_color){
                innerBorderColor = ta.getColor(attr, innerBorderColor);
            }else if (attr == R.styleable.NiceImageView_corner_radius) {
                cornerRadius = ta.getDimensionPixelSize(attr, cornerRadius);
            } else if (attr == R.styleable.NiceImageView_corner_top_left_radius) {
                cornerTopLeftRadius = ta.getDimensionPixelSize(attr, cornerTopLeftRadius);
            } else if (attr == R.styleable.NiceImageView_corner_top_right_radius) {
                cornerTopRightRadius = ta.getDimensionPixelSize(attr, cornerTopRightRadius);
            } else if (attr == R.styleable.NiceImageView_corner_bottom_left_radius) {
                cornerBottomLeftRadius = ta.getDimensionPixelSize(attr, cornerBottomLeftRadius);
            } else if (attr == R.styleable.NiceImageView_corner_bottom_right_radius) {
                cornerBottomRightRadius = ta.getDimensionPixelSize(attr, cornerBottomRightRadius);
            }else if (attr == R.styleable.NiceImageView_mask_color) {
                maskColor = ta.getColor(attr, maskColor);
            }
        }
        ta.recycle();
        this.radii = new float[8];
        this.borderRadii = new float[8];
        this.borderRect = new RectF();
        this.viewRect = new RectF();
        this.paint = new Paint();
        this.path = new Path();

        // 28及以上使用DST_OUT配合差集路径抠图
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            // DST_IN keeps layer pixels only where the shape path is drawn.
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
        } else {
            // DST_OUT removes layer pixels wherever it draws, so the newer branch draws the view
            // rectangle minus the shape.
            xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
            maskPath = new Path();
        }

        // 非圆形时计算圆角值
        if (!isCircle) {
            // Array order is top-left, top-right, bottom-right, bottom-left, with an x and a y
            // radius per corner, as Path.addRoundRect expects.
            if (cornerRadius > 0) {
                for (int i = 0; i< radii.length; i++){
                    radii[i] = cornerRadius;
                    borderRadii[i] = cornerRadius - borderWidth / 2.0f;
                }
            } else {
                radii[0] = radii[1] = cornerTopLeftRadius;
                radii[2] = radii[3] = cornerTopRightRadius;
                radii[4] = radii[5] = cornerBottomRightRadius;
                radii[6] = radii[7] = cornerBottomLeftRadius;
                // 边框的圆角路径 = 图片所在圆角路径 - 边框的宽度/2.0
                borderRadii[0] = borderRadii[1] = cornerTopLeftRadius - borderWidth / 2.0f;
                borderRadii[2] = borderRadii[3] = cornerTopRightRadius - borderWidth / 2.0f;
                borderRadii[4] = borderRadii[5] = cornerBottomRightRadius - borderWidth / 2.0f;
                borderRadii[6] = borderRadii[7] = cornerBottomLeftRadius - borderWidth / 2.0f;
            }
        }
        // 非圆形时内边框的宽度要归为0
        if (!isCircle) {
            // Keeps the non-circle scale in onDraw from reserving room for an inner border that is
            // never drawn.
            innerBorderWidth = 0;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The layer is bounded by viewRect; clipping and mask act only on this layer and end at
        // restore.
        canvas.saveLayer(viewRect, null, Canvas.ALL_SAVE_FLAG);
        // 不覆盖src时缩小图片，给边框留出位置
        if (!isCoverSrc) {
            // For example, width 100, border 4 and inner border 2 give (100 − 8 − 4) / 100 = 0.88
            // about the center, leaving 6 px per side. The scale stays active until restore, so
            // the clip path and mask below shrink with the image.
            float scaleX = (viewWidth * 1.0f - borderWidth * 2 - innerBorderWidth * 2) / viewWidth;
            float scaleY = (viewHeight * 1.0f - borderWidth * 2 - innerBorderWidth * 2) / viewHeight;
            canvas.scale(scaleX, scaleY, viewWidth / 2.0f, viewHeight / 2.0f);// 控制内建图片显示范围
        }
        super.onDraw(canvas);
        // Clears the stroke style, width and color left by the previous frame's border drawing.
        paint.reset();// 重置
        path.reset();// 重置
        if (isCircle) {
            // 绘制圆形路径
            path.addCircle(viewWidth / 2.0f, viewHeight / 2.0f, radius, Path.Direction.CCW);
        } else {
            // 绘制圆角的路径
            path.addRoundRect(viewRect, borderRadii, Path.Direction.CCW);
        }
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        paint.setXfermode(xfermode);

        // 抠图路径
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            canvas.drawPath(path, paint);
        } else {
            maskPath.reset();
            maskPath.addRect(viewRect, Path.Direction.CCW);
            // viewRect minus the shape is exactly the outside area that DST_OUT must erase.
            maskPath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(maskPath, paint);
        }
        // Without this reset, the mask and borders would also erase pixels.
        paint.setXfermode(null);// 重置

        // 用于绘制遮罩
        if (maskColor != 0) {
            // Filled over the clipped shape with normal blending, so a translucent color tints the
            // image.
            paint.setColor(maskColor);
            canvas.drawPath(path, paint);
        }
        // Composites the clipped layer; borders drawn after this are neither clipped nor scaled.
        canvas.restore();

        // 只有圆形才有内边框
        if (isCircle) {
            // A stroke centered at radius − borderWidth/2 lies just inside the circle, and the
            // inner border sits inside that. With radius 50, border 4 and inner border 2, the
            // outer stroke covers 46–50 and the inner one 44–46.
            if (borderWidth > 0)
                drawCircleBorder(canvas, borderWidth, borderColor, radius - borderWidth / 2.0f);
            // 将内边框颜色画在内边框上
            if(innerBorderWidth > 0) {
                drawCircleBorder(canvas, innerBorderWidth, innerBorderColor, radius - borderWidth - innerBorderWidth / 2.0f);
            }
        } else {
            // 当前边框画到了原有图片画布上面
            if (borderWidth > 0)
                drawRectRoundBorder(canvas, borderWidth, borderColor, borderRect, radii);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        viewWidth = w;
        viewHeight = h;
        // 矩形校准border后在创建矩形边框
        if (!isCircle) {
            // Inset by half the border so the centered stroke stays in bounds: width 100 with a 4
            // px border gives 2–98, and the stroke covers 0–100.
            borderRect.set(borderWidth / 2.0f, borderWidth / 2.0f, viewWidth - borderWidth / 2.0f, viewHeight - borderWidth / 2.0f);
        }
        if (isCircle) {
            // viewRect becomes a centered square around the circle, so the layer covers only the
            // circle.
            radius = Math.min(viewWidth, viewHeight) / 2.0f;
            viewRect.set(viewWidth / 2.0f - radius, viewHeight / 2.0f - radius, viewWidth / 2.0f + radius, viewHeight / 2.0f + radius);
        } else {
            viewRect.set(0, 0, viewWidth, viewHeight);
            if (isCoverSrc) {
                // After this, viewRect holds the same bounds as borderRect.
                viewRect.set(borderRect);// 当isCoverSrc为true时，直接赋值为内层矩形
            }
        }
    }

    /**
     * 绘制圆形时的出去的任意边框
     *
     * @param canvas 画布
     * @param width  边框宽度
     * @param color  边框颜色
     * @param radius 半径
     */
    private void drawCircleBorder(Canvas canvas, int width, int color, float radius) {
        setupBorderPaint(width, color);
        // path was reset in setupBorderPaint, so only this circle is stroked.
        path.addCircle(viewWidth / 2.0f, viewHeight / 2.0f, radius, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }

    /**
     * 绘制矩形/圆角时的出去的任意边框
     *
     * @param canvas  画布
     * @param width   边框宽度
     * @param color   边框颜色
     * @param rect    绘画的矩形
     * @param borderRadii 绘画的范围
     */
    private void drawRectRoundBorder(Canvas canvas, int width, int color, RectF rect, float[] borderRadii) {
        setupBorderPaint(width, color);
        path.addRoundRect(rect, borderRadii, Path.Direction.CCW);
        canvas.drawPath(path, paint);
    }

    /**
     * 创建画边框的画笔参数
     */
    private void setupBorderPaint(int width, int color) {
        // Resets the shared path, which still holds the clip shape; paint keeps the antialiasing
        // set in onDraw.
        path.reset();
        paint.setStrokeWidth(width);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
    }

}
