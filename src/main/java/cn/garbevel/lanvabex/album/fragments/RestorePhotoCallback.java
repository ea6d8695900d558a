package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.RecyclePhotoBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

/**
 * The answer to restoring (or, as DeletePhotoCallback, deleting for good) one recycled photo.
 * Either way the progress dialog closes; on success the photo leaves the recycle-bin list, on
 * failure the server's message is shown.
 */
class RestorePhotoCallback implements RequestListener2 {
    private final RecyclePhotoFragment fragment;
    private final RecyclePhotoBean.DataBean.ListBean photo;

    RestorePhotoCallback(RecyclePhotoFragment fragment, RecyclePhotoBean.DataBean.ListBean photo) {
        this.fragment = fragment;
        this.photo = photo;
    }

    @Override
    public void onSuccess(Object result) {
        ToastProgressDialog.dismissInstance();
        int index = fragment.indexOfPhoto(photo);
        if (index >= 0) {
            fragment.photos.remove(index);
            fragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(String message) {
        ToastProgressDialog.dismissInstance();
        ToastUtils2.showShortToast(message);
    }
}
