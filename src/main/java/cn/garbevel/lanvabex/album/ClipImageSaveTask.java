/*
 * Crops the activity's source image to the rectangle its cut fragment recorded, writes the crop
 * into the "clipCache" cache folder and passes the saved path to ClipImageActivity.uploadCover.
 * onResult casts its argument to String, matching what doInBackground returns, and forwards it
 * unchanged.
 */
package cn.garbevel.lanvabex.album;

import android.graphics.Bitmap;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;

final class ClipImageSaveTask extends kotlinx.coroutines.scheduling.IoTask {
    final ClipImageActivity activity;

    ClipImageSaveTask(ClipImageActivity clipImageActivity) {
        this.activity = clipImageActivity;
    }

    @Override
    public final Object doInBackground() {
        ClipImageActivity clipImageActivity = this.activity;
        FetchDraftData.DraftData.CropShowRecover recover = clipImageActivity.cutFragment.getCropRecord();
        Bitmap clipImageToBitmap = GlideUtils.clipImageToBitmap(clipImageActivity.getBaseContext(), clipImageActivity.sourceUri, 0, recover.getX(), recover.getY(), recover.getW(), recover.getH());
        // When clipping yields no bitmap an empty string is returned, and onResult forwards that
        // empty path to uploadCover like any other.
        if (clipImageToBitmap == null) {
            return "";
        }
        // The file name is the current millisecond time followed by "clipCache.jpg", for example
        // 12345clipCache.jpg, so two saves share a name only within the same millisecond.
        String saveBitmapToCache = Util.saveBitmapToCache(clipImageActivity.getBaseContext(), clipImageToBitmap, "clipCache", System.currentTimeMillis() + "clipCache.jpg", 90);
        // The bitmap is recycled only after the save has used it; the isRecycled check avoids
        // recycling it twice.
        if (!clipImageToBitmap.isRecycled()) {
            clipImageToBitmap.recycle();
        }
        return saveBitmapToCache;
    }

    @Override
    public final void onResult(Object obj) {
        String str = (String) obj;
        ClipImageActivity.uploadCover(this.activity, str);
    }
}
