/*
 * Puts the given bitmap into the preview activity's mImageViewTouch when run, so setting the image
 * can be posted as a Runnable instead of done inline.
 */
package cn.garbevel.lanvabex.widget;

import android.graphics.Bitmap;

/** Shows the loaded picture in the image preview. */
final class PreviewBitmapRunnable implements Runnable {
    final ImagePreViewActivity activity;
    final Bitmap bitmap;

    PreviewBitmapRunnable(ImagePreViewActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        activity.mImageViewTouch.setImageBitmap(bitmap);
    }
}
