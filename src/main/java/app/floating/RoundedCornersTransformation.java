/*
 * Glide bitmap transformation that centre-crops an image to the requested size and redraws it with
 * rounded corners. The radius is fixed at construction to 4 dp of the system display. It is part
 * of the disk cache key, so cached results drawn with different radii are kept apart.
 */
package app.floating;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.DisplayMetrics;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public final class RoundedCornersTransformation extends BitmapTransformation {
    private float cornerRadius = 0.0F;

    @Override
    protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // centerCrop scales and crops to exactly outWidth by outHeight, so the rounded rect below
        // covers the whole target.
        toTransform = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        if (toTransform == null) {
            return null;
        }
        // A pooled ARGB_8888 bitmap of the same size is reused when available; the alpha channel
        // lets the corners stay transparent.
        Bitmap exist = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        if (exist == null) {
            exist = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(exist);
        Paint paint = new Paint();
        // The CLAMP shader fills the rounded rect with the source pixels, and antialiasing smooths
        // the curved edges.
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        RectF rect = new RectF(0.0F, 0.0F, (float) toTransform.getWidth(), (float) toTransform.getHeight());
        float radius = this.cornerRadius;
        canvas.drawRoundRect(rect, radius, radius, paint);
        return exist;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        // For example, on a density-3 display the key is the class name followed by "12.0".
        messageDigest.update((getClass().getName() + this.cornerRadius).getBytes(Key.CHARSET));
    }

    public RoundedCornersTransformation() {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // Converts 4 dp to pixels: density 2.0 gives 8.0 and density 3.0 gives 12.0.
        this.cornerRadius = (float) 4 * metrics.density;
    }
}
