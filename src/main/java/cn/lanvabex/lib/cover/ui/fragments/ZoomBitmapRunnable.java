/*
 * Posted by ImageLoadTarget, this scales the loaded bitmap to the drag view's measured size,
 * installs it and lays out the crop box for it. Only then does it mark the image loaded and hide
 * the placeholder.
 */
package cn.lanvabex.lib.cover.ui.fragments;

import android.graphics.Bitmap;
import android.view.View;

import cn.garbevel.common.utils.BitmapUtil;

public final class ZoomBitmapRunnable implements Runnable {

    public final CoverCutFragment.ImageLoadTarget owner;
    public final Bitmap                           bitmap;

    public ZoomBitmapRunnable(CoverCutFragment.ImageLoadTarget owner, Bitmap bitmap) {
        this.owner = owner;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        CoverCutFragment fragment = owner.fragment;
        float containerWidth = fragment.mDragScaleView.getMeasuredWidth();
        float containerHeight = fragment.mDragScaleView.getMeasuredHeight();
        Bitmap zoomBmp =
                BitmapUtil.getZoomBitmap(bitmap, containerWidth, containerHeight);
        fragment.mDragScaleView.setBitmap(zoomBmp);
        fragment.cropController.layoutForBitmap(zoomBmp);
        fragment.cropController.layoutCenteredBox();
        // Set last so that ratio clicks cannot recenter the box before it has a bitmap to fit.
        fragment.imageLoaded = true;
        fragment.mPlaceholderIv.setVisibility(View.GONE);
    }
}
