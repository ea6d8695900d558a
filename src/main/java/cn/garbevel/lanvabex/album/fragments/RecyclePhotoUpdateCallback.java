/*
 * Handles the reply to an update on a recycle photo; a successful update takes that photo off this
 * list. The photo bean is found again by indexOfPhoto when the reply arrives, so the position it
 * had when the request started is not relied on. Errors show a generic failure toast, and both
 * outcomes dismiss the progress dialog.
 */
package cn.garbevel.lanvabex.album.fragments;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.album.RecyclePhotoBean;
import cn.garbevel.common.widget.ToastUtils2;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

final class RecyclePhotoUpdateCallback implements RequestListener2 {
    final RecyclePhotoFragment fragment;
    final RecyclePhotoBean.DataBean.ListBean bean;

    RecyclePhotoUpdateCallback(RecyclePhotoFragment recyclePhotoFragment, RecyclePhotoBean.DataBean.ListBean listBean) {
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
            // The photos_update event is posted only when a row was actually removed, so listeners
            // hear nothing when the photo had already left the list.
            LiveEventBus.get("photos_update").post(true);
        }
    }

    @Override
    public final void onError(String str) {
        ToastUtils2.showShortToast("操作失败，请稍后再试！");
        ToastProgressDialog.dismissInstance();
    }
}
