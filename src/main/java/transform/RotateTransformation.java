/*
 * Glide bitmap transformation that rotates an image by a fixed angle. equals, hashCode and
 * updateDiskCacheKey all depend on degrees, so Glide's memory and disk caches keep results for
 * different angles apart.
 */
package transform;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.util.Util;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * 旋转transformation
 */
public final class RotateTransformation extends BitmapTransformation {

  /**
   * Class identifier hashed first into the disk cache key so it cannot collide with other
   * transformations that hash the same float.
   */
  private static final byte[] idBytes = "cn.garbevel.common.ui.RotateTransformation".getBytes(Key.CHARSET);

  private float degrees;

  public RotateTransformation(float degrees){
    this.degrees = degrees;
  }

  public final boolean equals(Object o) {
    return (o instanceof RotateTransformation) && ((RotateTransformation)o).degrees == this.degrees;
  }

  public final int hashCode() {
    return Util.hashCode(-1513015842, Util.hashCode(this.degrees));
  }

  /**
   * The pool and the requested size are not used; the new bitmap is the rotated bounding box, so
   * rotating 200x100 by 90 degrees yields 100x200, and filtering smooths angles that are not right
   * angles.
   */
  protected final Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
    Matrix matrix = new Matrix();
    matrix.postRotate(this.degrees);
    return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
  }

  public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    messageDigest.update(idBytes);
    // Adds the angle as four bytes, in the big-endian order that ByteBuffer uses by default, so
    // 90f and 180f produce different keys.
    messageDigest.update(ByteBuffer.allocate(4).putFloat(degrees).array());
  }

}
