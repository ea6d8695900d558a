/*
 * Background task that crops a draft media bean's image by its crop_show_recover box and angle
 * through GlideUtils, saves the result to the cache as clipCache/clipCache.jpg and returns that
 * path. On the main side, onResult opens ClipImageActivity with the cached file, or with the
 * original uri and the bean's angle if building the file Uri throws.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.graphics.Bitmap;
import android.net.Uri;

import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.ClipImageActivity;
import kotlinx.coroutines.scheduling.IoTask;

import java.io.File;

/**
 * 后台按裁剪信息截取封面并缓存，完成后打开 ClipImageActivity；缓存失败时改用原图 Uri。
 */
final class CoverClipTask extends IoTask {

    final ProductCoverSelectFragment fragment;
    final FetchDraftData.DraftData.MediaBean bean;
    final Uri uri;

    CoverClipTask(ProductCoverSelectFragment fragment, FetchDraftData.DraftData.MediaBean bean, Uri uri) {
        super();
        this.fragment = fragment;
        this.bean = bean;
        this.uri = uri;
    }

    @Override
    public Object doInBackground() {
        FetchDraftData.DraftData.MediaBean mVideoMediaBean = this.bean;
        FetchDraftData.DraftData.CropShowRecover crop = mVideoMediaBean.getCrop_show_recover();
        // The bean's angle is already applied in this crop, so the cached file is later launched
        // with angle 0.
        Bitmap mBitmap = GlideUtils.clipImageToBitmap(
                fragment.context, mVideoMediaBean.getUrl(),
                mVideoMediaBean.getAngle(),
                crop.getX(), crop.getY(), crop.getW(), crop.getH());
        String clipImageUri = Util.saveBitmapToCache(fragment.context, mBitmap, "clipCache", "clipCache.jpg");
        // Recycled only after saveBitmapToCache has used it.
        if (null != mBitmap && !mBitmap.isRecycled()) {
            mBitmap.recycle();
        }
        return clipImageUri;
    }

    @Override
    public void onResult(Object result) {
        String clipImageUri = (String) result;
        try {
            Uri fileUri = Uri.fromFile(new File(clipImageUri));
            ClipImageActivity.launch(fragment.getActivity(), fileUri, 0);
        } catch (Exception e) {
            // A null path from the cache save makes new File throw, which also lands here.
            ClipImageActivity.launch(fragment.getActivity(), uri, bean.getAngle());
        }
    }
}
