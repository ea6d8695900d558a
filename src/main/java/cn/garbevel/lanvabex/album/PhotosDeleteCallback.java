/*
 * Handles the reply to a photo delete request. Success closes the progress dialog, commits the
 * selection list and posts TRUE on the photos_del event channel, which observers can use to
 * refresh. Failure closes the dialog and shows the error text as a short toast.
 */
package cn.garbevel.lanvabex.album;

import app.draft2.SelectedMediaList;
import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.widget.ToastUtils2;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;

final class PhotosDeleteCallback implements RequestListener2 {
    @Override
    public final void onSuccess(Object obj) {
        BaseResultBean baseResultBean = (BaseResultBean) obj;
        ToastProgressDialog.dismissInstance();
        SelectedMediaList.getInstance().commitSelection();
        LiveEventBus.get("photos_del").post(Boolean.TRUE);
    }

    @Override
    public final void onError(String str) {
        ToastProgressDialog.dismissInstance();
        ToastUtils2.showShortToast(str);
    }
}
