/*
 * Glide bitmap transformation that cuts out a region of the source, given as fractions of its
 * width and height, then optionally center-crops it to the requested size and rounds the corners.
 * transform runs these steps in that fixed order. A step that throws is logged and skipped, so the
 * bitmap from the step before passes on. equals, hashCode and updateDiskCacheKey all cover the
 * same seven fields, so Glide's memory and disk caches treat instances with equal settings as the
 * same transformation.
 */
package app.glide.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

public final class ClipTransformation extends BitmapTransformation {
    /**
     * Constant prefix fed into every disk cache key, so these keys differ from those of other
     * transformations that digest similar bytes.
     */
    private static final byte[] cacheKeyBytes = "cn.lanvabex.lib.widget.glide.ClipTransform".getBytes(Key.CHARSET);
    private float extraValue = 0.0f;
    private float heightRatio;
    private boolean centerCrop;
    /**
     * Corner radius in pixels for roundedCorners; a value of 0 or less skips rounding.
     */
    private final int roundedRadius;
    private float widthRatio;
    /**
     * xRatio and yRatio give the clip's left and top edges as fractions of the source width and
     * height, and widthRatio and heightRatio give its size the same way.
     */
    private float xRatio;
    private float yRatio;

    /**
     * Clip-only constructor: no rounded corners, no center crop, and extraValue left at 0.
     */
    public ClipTransformation(float xRatio, float yRatio, float widthRatio, float heightRatio) {
        this.roundedRadius = 0;
        this.xRatio = xRatio;
        this.yRatio = yRatio;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.centerCrop = false;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean result = false;
        if (!(obj instanceof ClipTransformation)) {
            return false;
        }
        ClipTransformation clipTransformation = (ClipTransformation) obj;
        // Float fields are compared with ==, so ratios that differ in any bit count as different
        // transformations and get separate cache entries.
        if (this.roundedRadius == clipTransformation.roundedRadius && this.xRatio == clipTransformation.xRatio && this.yRatio == clipTransformation.yRatio && this.widthRatio == clipTransformation.widthRatio && this.heightRatio == clipTransformation.heightRatio && this.extraValue == clipTransformation.extraValue && this.centerCrop == clipTransformation.centerCrop) {
            result = true;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        int hash = Util.hashCode(this.roundedRadius);
        hash = Util.hashCode(this.xRatio) + hash;
        hash = Util.hashCode(this.yRatio) + hash;
        hash = Util.hashCode(this.widthRatio) + hash;
        // The constant is only mixed into the hash; equal field values still always produce equal
        // hashes, which keeps hashCode consistent with equals.
        hash = Util.hashCode(1585577933, Util.hashCode(this.heightRatio) + hash);
        hash = Util.hashCode(this.extraValue) + hash;
        return Util.hashCode(this.centerCrop) + hash;
    }

    @Override
    protected final Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap bitmap, int outWidth, int outHeight) {
        float clipWidthRatio = this.widthRatio;
        // Clipping is attempted when either size ratio is positive. If only one is, the other size
        // truncates to 0, createBitmap throws, and the catch leaves the bitmap unclipped.
        if (clipWidthRatio > 0.0f || this.heightRatio > 0.0f) {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            try {
                // In this block, the local widthRatio holds xRatio and height2 holds yRatio; each
                // float product is truncated toward zero by the int cast.
                float widthRatio = this.xRatio;
                float width2 = (float) width;
                float height2 = this.yRatio;
                // Example: a 1000x800 source with ratios x 0.1, y 0.25, width 0.5, height 0.5
                // gives a 500x400 region starting at (100, 200). A region that runs past the
                // source edge makes createBitmap throw.
                bitmap = Bitmap.createBitmap(
                        bitmap,
                        (int) (width2 * widthRatio),
                        (int) (height2 * ((float) height)),
                        (int) (width * clipWidthRatio),
                        (int) (height * this.heightRatio)
                );
            } catch (Exception e) {
                // On failure the unclipped source is kept, and center crop and rounding still run
                // on it.
                StringBuilder sb = new StringBuilder("transform error:");
                android.support.v4.media.MediaLogger.error(e, sb, "ClipTransform");
            }
        }
        // Center crop runs after clipping so that it scales the clipped region to outWidth x
        // outHeight. It runs before rounding so that the corners are rounded at the final size.
        if (this.centerCrop) {
            try {
                bitmap = TransformationUtils.centerCrop(pool, bitmap, outWidth, outHeight);
            } catch (Exception e) {
                StringBuilder sb2 = new StringBuilder("TransformationUtils.centerCrop error:");
                android.support.v4.media.MediaLogger.error(e, sb2, "ClipTransform");
            }

        }
        if (this.roundedRadius > 0) {
            try {
                bitmap = TransformationUtils.roundedCorners(pool, bitmap, this.roundedRadius);
            } catch (Exception e) {
                StringBuilder sb3 = new StringBuilder("TransformationUtils.roundedCorners error:");
                android.support.v4.media.MediaLogger.error(e, sb3, "ClipTransform");

            }
        }
        // Returns the result of the last step that succeeded, which is the input bitmap itself if
        // no step ran or every step failed.
        return bitmap;
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(cacheKeyBytes);
        // The fields fill 25 of the 29 bytes: 4 for the int, 20 for the five floats and 1 for the
        // flag. The zero-filled bytes after them are digested too, and adding fields beyond 4 more
        // bytes would overflow the buffer.
        messageDigest.update(ByteBuffer.allocate(29).putInt(this.roundedRadius).putFloat(this.xRatio).putFloat(this.yRatio).putFloat(this.widthRatio).putFloat(this.heightRatio).putFloat(this.extraValue).put((byte) (this.centerCrop ? 1 : 0)).array());
    }

    /**
     * Full constructor. centerCrop uses the outWidth and outHeight that Glide passes to transform,
     * and a roundedRadius of 0 turns rounding off.
     */
    public ClipTransformation(
        int roundedRadius,
        float xRatio,
        float yRatio,
        float widthRatio,
        float heightRatio,
        boolean centerCrop,
        float extraValue
    ) {
        this.roundedRadius = roundedRadius;
        this.xRatio = xRatio;
        this.yRatio = yRatio;
        this.widthRatio = widthRatio;
        this.heightRatio = heightRatio;
        this.centerCrop = centerCrop;
        this.extraValue = extraValue;
    }
}
