/*
 * Receives the reply to the activity-album sync started by
 * ProductSubmitPresenter.addActivityAlbum. Success is only logged. Failure shows the server
 * message as a short toast and logs it.
 */
package album.presenter;

import cn.garbevel.common.base.BaseResultBean;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;

final class AddActivityAlbumCallback implements RequestListener2 {
    AddActivityAlbumCallback() {
    }

    @Override
    public final void onSuccess(Object obj) {
        BaseResultBean resultBean = (BaseResultBean) obj;
        xLog.v("ProductSubmitPresenter", "add activity album success");
    }

    @Override
    public final void onError(String str) {
        ToastUtils2.showShortToast(str);
        xLog.v("ProductSubmitPresenter", "add activity album fail:" + str);
    }
}
