/*
 * Handles a finished cover upload for an already published video. It closes the loading dialog,
 * then, unless the user cancelled, either reports a failure or hands the cover path and the
 * uploaded media's id to postCustomCover.
 */
package cn.lanvabex.lib.video.ui.activity;

import cn.garbevel.common.bean.FetchDraftData;

import io.reactivex.functions.Consumer;

/**
 * A changed cover of a published video is uploaded: the picker returns it with its resource id.
 */
public class UploadSuccessCallback implements Consumer<FetchDraftData.DraftData.MediaBean> {
    private final CoverActivity activity;
    private final String path;

    public UploadSuccessCallback(CoverActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void accept(FetchDraftData.DraftData.MediaBean bean) {
        // The dialog is closed first, so it also goes away when the result is ignored.
        if (CoverActivity.getLoadingDialog(activity) != null) {
            CoverActivity.getLoadingDialog(activity).dismissDialog();
        }
        // Boolean.TRUE.equals treats a null cancel state as not cancelled.
        if (Boolean.TRUE.equals(CoverActivity.isCancelled(activity))) {
            return;
        }
        // A missing result, or one marked as a native photo, is shown as a failed upload.
        if (bean == null || bean.isNativePhoto()) {
            cn.garbevel.common.widget.ToastUtil.show("上传失败，请重试");
            return;
        }
        CoverActivity.postCustomCover(activity, 3, path, bean.getId());
    }
}
