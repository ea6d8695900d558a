/*
 * Handles the reply to deleting one photo from the recycle photo list. It keeps the photo bean,
 * not an index, so on success the fragment's indexOfPhoto finds the photo in the current list.
 * Only a photo that is found is removed, and then the whole list is redrawn. An error shows a
 * generic failure toast, and both outcomes dismiss the progress dialog.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.RecyclePhotoBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

final class RecyclePhotoDeleteCallback implements RequestListener2 {
    final RecyclePhotoFragment fragment;
    final RecyclePhotoBean.DataBean.ListBean bean;

    RecyclePhotoDeleteCallback(RecyclePhotoFragment recyclePhotoFragment, RecyclePhotoBean.DataBean.ListBean listBean) {
        this.fragment = recyclePhotoFragment;
        this.bean = listBean;
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseResultBean baseResultBean = (BaseResultBean) obj;
        ToastProgressDialog.dismissInstance();
        RecyclePhotoBean.DataBean.ListBean listBean = this.bean;
        RecyclePhotoFragment recyclePhotoFragment = this.fragment;
        int indexOfPhoto = recyclePhotoFragment.indexOfPhoto(listBean);
        if (indexOfPhoto >= 0) {
            recyclePhotoFragment.photos.remove(indexOfPhoto);
            recyclePhotoFragment.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onError(String str) {
        ToastUtils2.showShortToast("操作失败，请稍后再试！");
        ToastProgressDialog.dismissInstance();
    }
}
