/*
 * Handles the result of the single-item download started by MediaDownloadPresenter. It first moves
 * the preview activity's progress to 1 of 1, then shows a centered toast with a failure icon or a
 * success icon depending on isSuccess(). It reads the presenter's package-private view field.
 */
package album.presenter;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.MyPhotosPreviewActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DownInfoBean;

final class CommentCallback implements RequestListener2<DownInfoBean> {
    final MediaDownloadPresenter presenter;

    CommentCallback(MediaDownloadPresenter mediaDownloadPresenter) {
        this.presenter = mediaDownloadPresenter;
    }

    @Override
    public final void onSuccess(DownInfoBean data) {
        ((MyPhotosPreviewActivity) this.presenter.view).updateProgress(1, 1);
        // An unsuccessful reply still counts as finished for the progress display; only the
        // toast's icon and text differ.
        if (!data.isSuccess()) {
            ToastUtils2.showCustomCenterToast(R.layout.fragment_down_toast_layout, R.drawable.album_down_fail_toast_icon, "保存失败，请稍后再试");
        } else {
            ToastUtils2.showCustomCenterToast(R.layout.fragment_down_toast_layout, R.drawable.me_public_success_icon, "保存成功");
        }
    }

    /**
     * A transport error shows no toast and leaves the progress at 0 of 1.
     */
    @Override
    public final void onError(String message) {
    }
}
