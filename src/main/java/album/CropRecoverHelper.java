/*
 * Records and restores a crop view state. buildCropRecover turns the current scale, translation
 * and overlay box into fractions of the scaled bitmap, and applyCropRecover turns those fractions
 * back into a zoom, a translation and a box fitted to the view. saveCropRecover stores the built
 * values on a media bean with a mode and a combined scale, and applyCropRecover divides that scale
 * back out. fitCropToView and fitBitmapToView build a fresh centred box instead. Both views must
 * be injected through the setters before any of these methods runs, since each one reads them.
 */
package album;

import android.graphics.Bitmap;
import android.graphics.RectF;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.DisplayUtils;
import cn.garbevel.lanvabex.album.widget.DragScaleView;
import cn.garbevel.lanvabex.album.widget.DrawBoxView;

/**
 * 裁切恢复相关逻辑：
 * - 根据当前缩放/平移参数构建裁切恢复参数
 * - 将保存的裁切恢复参数应用到当前视图状态
 */
public final class CropRecoverHelper {

    /**
     * Inset of 5 dp in pixels between the view edges and each box built here; it is static, so all
     * instances share it.
     */
    public static int paddingPx = (int) DisplayUtils.dpToPixel(5);

    // 初始化时从外部注入的依赖 DragZoom视图与框选绘制层视图
    private DragScaleView dragScaleView;
    private DrawBoxView drawBoxView;

    /**
     * 注入依赖的视图
     */
    public void setDragScaleView(DragScaleView view) {
        this.dragScaleView = view;
    }
    public void setDrawBoxView(DrawBoxView view) {
        this.drawBoxView = view;
    }

    /**
     * 将当前裁切参数连同模式与缩放写入素材
     */
    public void saveCropRecover(FetchDraftData.DraftData.MediaBean bean, int model, float scale) {
        FetchDraftData.DraftData.CropShowRecover recover = buildCropRecover();
        recover.setModel(model);
        // The stored scale folds in the caller's factor, and applyCropRecover divides by the same
        // factor. For example, view scale 2 and factor 1.5 store 3, and restoring with 1.5 gives
        // zoom 2.
        recover.setScale(dragScaleView.getScale() * scale);
        bean.setCrop_show_recover(recover);
    }

    /**
     * 根据当前视图状态构建裁切恢复参数
     * 以ROI（当前框）与缩放后的图片尺寸推导相对坐标
     * @return CropShowRecover 裁切恢复参数
     */
    public FetchDraftData.DraftData.CropShowRecover buildCropRecover() {
        FetchDraftData.DraftData.CropShowRecover recover =
            new FetchDraftData.DraftData.CropShowRecover();
        
        // ROI（当前框）
        RectF roi = drawBoxView.getBox();
        
        // 1、图片在视图中的“内容尺寸”（已乘以缩放）
        float baseW = dragScaleView.getBitmap().getWidth();
        float contentW = dragScaleView.getScale() * baseW;
        float baseH = dragScaleView.getBitmap().getHeight();
        float contentH = dragScaleView.getScale() * baseH;

        // 2、ROI 相对内容居中位置的偏移，再减去平移
        float sx = (contentW - roi.width()) / 2f - dragScaleView.getTranslateX();
        // Example: a 1000x800 bitmap at scale 0.5 gives content 500x400. A 300x200 box with
        // translateX 20 gives sx = 100 - 20 = 80, so below x = 0.16 and w = 0.6.
        float sy = (contentH - roi.height()) / 2f - dragScaleView.getTranslateY();
        
        // 3、相对（归一化）系数；w/h 为框选相对内容的比例
        float x = sx / contentW;
        float y = sy / contentH;
        float w = roi.width() / contentW;
        float h = roi.height() / contentH;
        
        // 框选超出内容时取整幅
        if (w > 1) {
            x = 0;
            w = 1;
        }
        if (h > 1) {
            h = 1;
            y = 0;
        }
        x =  Math.max(0, x);
        y = Math.max(0, y);
        recover.setX(x);
        recover.setY(y);
        recover.setW(w);
        recover.setH(h);
        return recover;
    }

    /**
     * 应用裁切恢复参数到当前视图
     * @param recover 裁切恢复参数
     */
    public void applyCropRecover(FetchDraftData.DraftData.CropShowRecover recover, float scale) {
        // 规约到“基础缩放 zoom”
        float zoom = recover.getScale() / scale;
        
        // 据缩放与相对参数，计算裁切后的内容尺寸 cropW/cropH
        float baseW = dragScaleView.getBitmap().getWidth();
        float baseH = dragScaleView.getBitmap().getHeight();
        float contentW = baseW * zoom;
        float contentH = baseH * zoom;
        float cropW = recover.getW() * contentW;
        float cropH = recover.getH() * contentH;
        
        // 4、如果都小于或大于控件的宽高，进行放大或者缩小
        if (cropW > dragScaleView.getMeasuredWidth() || cropH > dragScaleView.getMeasuredHeight()) {
            // 4.1、计算最小缩放比例
            float scaleRatio = Math.min(
                (float) dragScaleView.getMeasuredWidth() / cropW,
                (float) dragScaleView.getMeasuredHeight() / cropH
            );
            // Shrinks the box until both sides fit, and multiplies zoom by the same ratio so the
            // box still covers the same part of the bitmap.
            cropW *= scaleRatio;
            cropH *= scaleRatio;
            zoom *= scaleRatio;
            contentW = baseW * zoom;
            contentH = baseH * zoom;
        }
        // Enlarges the box when both sides are smaller, until one side meets the view. After the
        // branch above, one side already equals the view. Example: a 1000x800 view and a 500x500
        // crop give ratio min(2, 1.6) = 1.6, so the crop becomes 800x800 and zoom is multiplied by
        // 1.6.
        if (cropW < dragScaleView.getMeasuredWidth() && cropH < dragScaleView.getMeasuredHeight()) {
            // 4.2、计算最小缩放比例
            float scaleRatio = Math.min(
                (float) dragScaleView.getMeasuredWidth() / cropW,
                (float) dragScaleView.getMeasuredHeight() / cropH
            );
            cropW *= scaleRatio;
            cropH *= scaleRatio;
            zoom *= scaleRatio;
            contentW = baseW * zoom;
            contentH = baseH * zoom;
        }

        // Centres the box. Horizontal padding is added to left, and vertical padding enters only
        // through arrowTop. In the example above, left = 100 + paddingPx and arrowTop = paddingPx.
        float left = (dragScaleView.getMeasuredWidth() - cropW) / 2f + paddingPx;
        float top = (dragScaleView.getMeasuredHeight() - cropH) / 2f;
        float arrowTop = top + paddingPx;

        left = Math.max(left, paddingPx);
        arrowTop = Math.max(arrowTop, paddingPx);
        float right = Math.min(left + cropW, dragScaleView.getMeasuredWidth() + paddingPx);
        float bottom = Math.min(arrowTop + cropH, dragScaleView.getMeasuredHeight() + paddingPx);

        // 5、按相对参数反推偏移
        float offsetX = recover.getX() * contentW;
        float offsetY = recover.getY() * contentH;
        // Inverts the sx formula in buildCropRecover, with the fitted crop size in place of the
        // box width. With x = 0 and contentW equal to cropW, translationX is 0.
        float translationX = (contentW - cropW) / 2f - offsetX;
        float translationY = (contentH - cropH) / 2f - offsetY;
        
        
        // 6、构建框选矩形
        RectF box = new RectF(left, arrowTop, right, bottom);
        // 7、将缩放、平移、框选矩形参数应用到 DragZoom 视图
        dragScaleView.restoreState(zoom, translationX, translationY, box);
        // 8、重绘
        dragScaleView.invalidate();
        // 9、设置框选矩形
        drawBoxView.setBox(box);
    }

    /**
     * 框选矩形的宽高比
     */
    private float aspectRatio;

    /**
     * Width divided by height for the box built by fitCropToView; it is 0 until set.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * 按宽高比计算居中的自适应框选矩形
     */
    public void fitCropToView() {
        float viewW = drawBoxView.getMeasuredWidth() - paddingPx * 2;
        float viewH = drawBoxView.getMeasuredHeight() - paddingPx * 2;
        float targetW;
        float targetH;
        
        // Picks the limiting side: if a full-height box would be too wide, its width is capped.
        // Example: an area of 1000x800 with ratio 16/9 gives 800 * 1.78 > 1000, so the box is 1000
        // x 562.5 and top is 118.75 + paddingPx. While the ratio is still 0, the else branch gives
        // a zero-width box.
        if (viewH * aspectRatio > viewW) {
            targetH = viewW / aspectRatio;
            targetW = viewW;
        } else {
            targetW = aspectRatio * viewH;
            targetH = viewH;
        }
        float left = (viewW - targetW) / 2f + paddingPx;
        float top = (viewH - targetH) / 2f + paddingPx;
        RectF box = new RectF(left, top, left + targetW, top + targetH);
        dragScaleView.fitToBounds(box);
        // 重绘
        dragScaleView.invalidate();
        // 设置框选矩形
        drawBoxView.setBox(box);
    }

    /**
     * 按图片尺寸计算居中的框选矩形
     */
    public void fitBitmapToView(Bitmap bitmap) {
        float availableWidth = drawBoxView.getMeasuredWidth() - paddingPx * 2;
        float availableHeight = drawBoxView.getMeasuredHeight() - paddingPx * 2;
        // 框选尺寸不小于 240
        float boxWidth = Math.max(bitmap.getWidth(), 240f);
        // The box follows the bitmap size in pixels, with each side at least 240; for example,
        // 100x300 gives a 240x300 box. It is not capped by the available area, so a larger bitmap
        // gives a negative left or top.
        float boxHeight = Math.max(bitmap.getHeight(), 240f);
        float left = (availableWidth - boxWidth) / 2f + paddingPx;
        float top = (availableHeight - boxHeight) / 2f + paddingPx;
        RectF box = new RectF(left, top, left + boxWidth, top + boxHeight);
        dragScaleView.fitToBounds(box);
        // 重绘
        dragScaleView.invalidate();
        // 设置框选矩形
        drawBoxView.setBox(box);
    }

}
