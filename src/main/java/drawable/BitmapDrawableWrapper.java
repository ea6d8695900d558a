/*
 * Draws one bitmap at the canvas origin, at its own pixel size, through a shared Paint with
 * dithering and bitmap filtering on. The bitmap's width and height are read once in the
 * constructor and reported as both intrinsic and minimum size. Alpha and color filter changes go
 * into that Paint and apply on the next draw.
 */
package drawable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class BitmapDrawableWrapper extends Drawable {

  /**
   * Sizes are captured at construction; a null bitmap yields a 0x0 drawable.
   */
  protected int w, h;
  protected Bitmap bitmap;
  protected Paint paint;

  /**
   * Instantiates a new BitmapDrawableWrapper based on the specified Bitmap.
   *
   * @param bitmap Bitmap
   */
  public BitmapDrawableWrapper(Bitmap bitmap){
    this.bitmap = bitmap;
    if (bitmap != null) {
      w = bitmap.getWidth();
      h = this.bitmap.getHeight();
    } else {
      w = h = 0;
    }
    paint = new Paint();
    paint.setDither(true);
    paint.setFilterBitmap(true);
  }

  public final int getIntrinsicWidth() {
    return w;
  }

  public final int getIntrinsicHeight() {
    return h;
  }

  public final int getMinimumWidth() {
    return w;
  }

  public final int getMinimumHeight() {
    return h;
  }

  /**
   * Skips drawing when the bitmap is null or recycled, since a Canvas throws when asked to draw a
   * recycled bitmap; the drawable's bounds are ignored, so the image is never scaled.
   */
  @Override
  public final void draw(Canvas canvas) {
    Bitmap current = bitmap;
    if(current != null && !current.isRecycled()) {
      canvas.drawBitmap(bitmap, 0,0, paint);
    }
  }

  public final void setAlpha(int alpha) {
    paint.setAlpha(alpha);
  }

  public final void setColorFilter(ColorFilter cf) {
    paint.setColorFilter(cf);
  }

  /**
   * Reported as translucent whatever the bitmap's pixels are, so callers never assume it fully
   * covers what lies beneath it.
   */
  public final int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }
}
