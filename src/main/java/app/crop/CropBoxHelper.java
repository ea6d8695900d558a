/*
 * Lays out a crop rectangle inside a DrawBoxView, fits a DragScaleView's image to that rectangle,
 * and later turns the current crop back into fractions of the scaled image. Both views must be set
 * through the setters before any other call, or the calls hit null fields. layoutCenteredBox also
 * relies on setAspectRatio, because a ratio of 0 yields a box of zero width. Both layout methods
 * inset by PADDING on every side and pass the same RectF to both views.
 */
package app.crop;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.TypedValue;

import cn.garbevel.common.bean.FetchDraftData;
import cn.lanvabex.lib.cover.ui.widget.DragScaleView;
import cn.lanvabex.lib.cover.ui.widget.DrawBoxView;

public final class CropBoxHelper {
    /**
     * Width divided by height of the wanted box, 0 until setAspectRatio is called.
     */
    private float aspectRatio;
    private DrawBoxView drawBox;
    private DragScaleView dragScaleView;
    // 2.5dp in pixels
    public static int PADDING = (int) TypedValue.applyDimension(1, 2.5f, Resources.getSystem().getDisplayMetrics());

    public final FetchDraftData.DraftData.CropShowRecover buildCropRecover() {
        FetchDraftData.DraftData.CropShowRecover cropShowRecover = new FetchDraftData.DraftData.CropShowRecover();
        RectF cropRect = this.drawBox.getCropRect();
        // The image size on screen, which is the bitmap's pixel size times the view's current
        // zoom.
        float scaledWidth = this.dragScaleView.getScale() * this.dragScaleView.getBitmap().getWidth();
        float scaledHeight = this.dragScaleView.getScale() * this.dragScaleView.getBitmap().getHeight();
        float centerOffsetX = (scaledWidth - cropRect.width()) / 2.0f;
        float centerOffsetY = (scaledHeight - cropRect.height()) / 2.0f;
        // The crop's left edge inside the scaled image is half the size difference minus the
        // view's translation. For example, an image scaled to 1000 wide under a 600 wide box with
        // translateX 0 gives an offset of 200, so x is 0.2 and w is 0.6.
        float translateX = centerOffsetX - this.dragScaleView.getTranslateX();
        float translateY = centerOffsetY - this.dragScaleView.getTranslateY();
        float x = translateX / scaledWidth;
        float y = translateY / scaledHeight;
        float w = cropRect.width() / scaledWidth;
        float h = cropRect.height() / scaledHeight;
        // a crop box larger than the scaled image covers its full extent
        if (w > 1.0f) {
            x = 0.0f;
            w = 1.0f;
        }
        if (h > 1.0f) {
            y = 0.0f;
            h = 1.0f;
        }
        // Offsets below 0 are clamped to 0, but w and h are not reduced afterwards, so x plus w
        // can exceed 1 after a drag.
        cropShowRecover.setX(Math.max(0.0f, x));
        cropShowRecover.setY(Math.max(0.0f, y));
        cropShowRecover.setW(w);
        cropShowRecover.setH(h);
        return cropShowRecover;
    }

    public final void setDragScaleView(DragScaleView dragScaleView) {
        this.dragScaleView = dragScaleView;
    }

    public final void setDrawBoxView(DrawBoxView drawBoxView) {
        this.drawBox = drawBoxView;
    }

    public final void layoutCenteredBox() {
        float availableWidth = this.drawBox.getMeasuredWidth() - (PADDING * 2);
        float availableHeight = this.drawBox.getMeasuredHeight() - (PADDING * 2);
        float ratio = this.aspectRatio;
        float boxWidth;
        float boxHeight;
        // The box fills the width when the height at this ratio would be too wide. For example,
        // 1000 by 800 available at ratio 16/9 gives 800 × 1.78 ≈ 1422 > 1000, so the box is 1000
        // by 562.5 and its top is (800 − 562.5) / 2 + PADDING.
        if (availableHeight * ratio > availableWidth) {
            boxHeight = availableWidth / ratio;
            boxWidth = availableWidth;
        } else {
            boxWidth = ratio * availableHeight;
            boxHeight = availableHeight;
        }
        int padding = PADDING;
        float left = ((availableWidth - boxWidth) / 2.0f) + padding;
        float top = ((availableHeight - boxHeight) / 2.0f) + padding;
        RectF rectF = new RectF(left, top, boxWidth + left, boxHeight + top);
        this.dragScaleView.fitToRect(rectF);
        this.dragScaleView.invalidate();
        this.drawBox.setCropRect(rectF);
    }

    public final void setAspectRatio(float ratio) {
        this.aspectRatio = ratio;
    }

    public final void layoutForBitmap(Bitmap bitmap) {
        float measuredWidth = this.drawBox.getMeasuredWidth() - (PADDING * 2);
        float measuredHeight = this.drawBox.getMeasuredHeight() - (PADDING * 2);
        // The box takes the bitmap's own pixel size with a floor of 240 on each side and is not
        // scaled to the view, so a large bitmap gives negative left or top and runs past the view.
        float boxWidth = Math.max(bitmap.getWidth(), 240.0f);
        float boxHeight = Math.max(bitmap.getHeight(), 240.0f);
        int padding = PADDING;
        float left = ((measuredWidth - boxWidth) / 2.0f) + padding;
        float top = ((measuredHeight - boxHeight) / 2.0f) + padding;
        RectF rectF = new RectF(left, top, boxWidth + left, boxHeight + top);
        this.dragScaleView.fitToRect(rectF);
        this.dragScaleView.invalidate();
        this.drawBox.setCropRect(rectF);
    }
}
