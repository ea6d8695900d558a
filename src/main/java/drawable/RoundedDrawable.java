/*
 * Draws the bitmap through a BitmapShader whose matrix maps it onto the current bounds. It fills
 * an oval or rounded-rectangle path with that shader, then strokes the same path with the border
 * paint when a border width is set. The setters only store state and invalidate, so each draw
 * rebuilds the shader, matrix and path from the latest values. fromDrawable turns other drawables
 * into a bitmap at their intrinsic size before wrapping them.
 */
package drawable;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Draws a bitmap clipped to an oval or to a rectangle with the given corner radii (top-left,
 * top-right, bottom-right, bottom-left), with an optional border.
 */
public class RoundedDrawable extends Drawable {
    private final Bitmap bitmap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Eight values in the layout Path.addRoundRect expects, an x and a y radius per corner;
     * setCornerRadius gives both the same value, so each corner is circular.
     */
    private final float[] radii = new float[8];
    private Shader.TileMode tileModeX = Shader.TileMode.CLAMP;
    private Shader.TileMode tileModeY = Shader.TileMode.CLAMP;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_CENTER;
    private ColorStateList borderColor = ColorStateList.valueOf(0xFF000000);
    private float borderWidth;
    private boolean oval;

    public RoundedDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /** A BitmapDrawable (or any drawable with a size) becomes a RoundedDrawable; others pass through. */
    public static Drawable fromDrawable(Drawable drawable) {
        // Null and already rounded drawables come back unchanged, so a drawable is never wrapped
        // twice.
        if (drawable == null || drawable instanceof RoundedDrawable) {
            return drawable;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return new RoundedDrawable(((BitmapDrawable) drawable).getBitmap());
        }
        int w = drawable.getIntrinsicWidth(), h = drawable.getIntrinsicHeight();
        // A drawable with no intrinsic size (it reports -1, as a plain color drawable does) cannot
        // be rendered into a bitmap, so it passes through without rounding.
        if (w <= 0 || h <= 0) {
            return drawable;
        }
        Bitmap bm = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return new RoundedDrawable(bm);
    }

    public void setScaleType(ImageView.ScaleType scaleType) {
        this.scaleType = scaleType == null ? ImageView.ScaleType.FIT_CENTER : scaleType;
        invalidateSelf();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        invalidateSelf();
    }

    public void setBorderColor(ColorStateList colors) {
        // A null list becomes color 0, which is fully transparent, so the border disappears.
        borderColor = colors == null ? ColorStateList.valueOf(0) : colors;
        invalidateSelf();
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidateSelf();
    }

    public void setTileModeX(Shader.TileMode mode) {
        tileModeX = mode;
        invalidateSelf();
    }

    public void setTileModeY(Shader.TileMode mode) {
        tileModeY = mode;
        invalidateSelf();
    }

    public void setCornerRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        float[] r = {topLeft, topRight, bottomRight, bottomLeft};
        for (int i = 0; i < 4; i++) {
            // Corner i fills slots 2i and 2i+1; for example, a topRight of 12 sets radii[2] and
            // radii[3] to 12.
            radii[2 * i] = radii[2 * i + 1] = r[i];
        }
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        if (bitmap == null || b.isEmpty()) {
            return;
        }
        BitmapShader shader = new BitmapShader(bitmap, tileModeX, tileModeY);
        float sx = b.width() / (float) bitmap.getWidth(), sy = b.height() / (float) bitmap.getHeight();
        Matrix m = new Matrix();
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            // CENTER_CROP example: a 100x50 bitmap in 200x200 bounds gives sx=2 and sy=4, so s=4.
            // The bitmap scales to 400x200 and shifts x by (200-400)/2 = -100, so the overflow is
            // cropped evenly on both sides.
            float s = Math.max(sx, sy);
            m.setScale(s, s);
            m.postTranslate(b.left + (b.width() - bitmap.getWidth() * s) / 2, b.top + (b.height() - bitmap.getHeight() * s) / 2);
        } else {
            // Every other scale type stretches the bitmap to the bounds, with each axis scaled on
            // its own, so the aspect ratio can change.
            m.setScale(sx, sy);
            m.postTranslate(b.left, b.top);
        }
        shader.setLocalMatrix(m);
        paint.setShader(shader);
        RectF rect = new RectF(b);
        // Inset by half the border width because the stroke is centered on the path; with width 4
        // this is 2 on each side, which keeps the whole border inside the bounds.
        rect.inset(borderWidth / 2, borderWidth / 2);
        Path path = new Path();
        if (oval) {
            path.addOval(rect, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            // The border color follows the drawable's current state and falls back to the list's
            // default color.
            borderPaint.setColor(borderColor.getColorForState(getState(), borderColor.getDefaultColor()));
            canvas.drawPath(path, borderPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap == null ? -1 : bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap == null ? -1 : bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Always translucent, because pixels outside the path stay transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
