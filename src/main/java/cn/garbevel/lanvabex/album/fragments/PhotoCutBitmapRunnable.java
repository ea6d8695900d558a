/*
 * Fits a loaded bitmap into the crop view after the view has been measured. It stores the fit
 * scale on the fragment and installs a copy scaled to fit inside the view. It then replays a saved
 * crop or fits the bitmap, and finally marks the fragment ready.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import cn.garbevel.common.bean.FetchDraftData;

public final class PhotoCutBitmapRunnable implements Runnable {
    public final PhotoCutFragment callback;
    public final Bitmap bitmap;

    public PhotoCutBitmapRunnable(PhotoCutFragment bitmapCallback, Bitmap bitmap) {
        this.callback = bitmapCallback;
        this.bitmap = bitmap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PhotoCutFragment photoCutFragment = this.callback;
        float measuredWidth = (float) photoCutFragment.dragScaleView.getMeasuredWidth();
        float measuredHeight = (float) photoCutFragment.dragScaleView.getMeasuredHeight();
        Bitmap bitmap = this.bitmap;
        // The smaller of the two ratios makes the whole bitmap fit; e.g. a 1000x500 bitmap in a
        // 500x500 view gives min(0.5, 1.0) = 0.5.
        photoCutFragment.scale = Math.min(measuredWidth / ((float) bitmap.getWidth()), measuredHeight / ((float) bitmap.getHeight()));
        float measuredWidth2 = (float) photoCutFragment.dragScaleView.getMeasuredWidth();
        float measuredHeight2 = (float) photoCutFragment.dragScaleView.getMeasuredHeight();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A zero bitmap dimension is replaced by the measured view size, so the divisors below are
        // not zero when the view has a size.
        if ((width == 0 || height == 0) && measuredWidth2 != 0.0f && measuredHeight2 != 0.0f) {
            width = (int) measuredWidth2;
            height = (int) measuredHeight2;
        }
        Matrix matrix = new Matrix();
        float min = Math.min(measuredWidth2 / ((float) width), measuredHeight2 / ((float) height));
        matrix.postScale(min, min);
        Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        photoCutFragment.dragScaleView.setBitmap(createBitmap);
        FetchDraftData.DraftData.CropShowRecover crop_show_recover = photoCutFragment.mediaBean.getCrop_show_recover();
        // A positive saved width means a crop was stored earlier; it is replayed with the fit
        // scale instead of refitting.
        if (crop_show_recover.getW() > 0.0f) {
            photoCutFragment.drawPresenter.applyCropRecover(crop_show_recover, photoCutFragment.scale);
        } else {
            photoCutFragment.drawPresenter.fitBitmapToView(createBitmap);
        }
        photoCutFragment.ready = true;
    }
}
