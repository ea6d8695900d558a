/*
 * A Glide BitmapTransformation that circle-crops the image and redraws it as an anti-aliased disc.
 * When borderWidth is positive, it also strokes a ring of borderColor over the disc's outer edge.
 * Glide caches results by transformation, so equals, hashCode and updateDiskCacheKey all depend on
 * the same two fields. Two instances with equal width and color therefore share cached bitmaps,
 * and any new field must be added to all three.
 */
package cn.garbevel.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Crops the image to a circle and draws a ring of the given width and color around it.
 */
public final class GlideCircleBorderTransform extends BitmapTransformation {

    /**
     * A constant prefix for the disk cache key, which keeps this transformation's entries apart
     * from others hashing the same numbers.
     */
    private static final byte[] ID_BYTES = "cn.garbevel.common.utils.GlideCircleBorderTransform".getBytes(Key.CHARSET);

    private final int borderWidth;
    private final int borderColor;

    public GlideCircleBorderTransform(int borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // The output is an ARGB_8888 bitmap taken from Glide's pool and sized like the cropped
        // circle.
        Bitmap result = pool.get(circle.getWidth(), circle.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(circle, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Taking the radius from the shorter side keeps the disc inside the bitmap.
        float radius = Math.min(circle.getWidth(), circle.getHeight()) / 2f;
        canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius, paint);
        if (borderWidth > 0) {
            Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
            ring.setStyle(Paint.Style.STROKE);
            ring.setStrokeWidth(borderWidth);
            ring.setColor(borderColor);
            // A stroke is centered on its path, so shrinking the radius by half the width keeps
            // the whole ring inside. Radius 50 with width 4 draws at 48 and covers 46 to 50.
            canvas.drawCircle(circle.getWidth() / 2f, circle.getHeight() / 2f, radius - borderWidth / 2f, ring);
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleBorderTransform && ((GlideCircleBorderTransform) o).borderWidth == borderWidth
                && ((GlideCircleBorderTransform) o).borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return ("GlideCircleBorderTransform" + borderWidth + ":" + borderColor).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes: the width, then the color, each as a 4-byte big-endian int.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array());
    }
}
