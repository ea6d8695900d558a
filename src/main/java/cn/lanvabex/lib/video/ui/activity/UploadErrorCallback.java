package cn.lanvabex.lib.video.ui.activity;

import io.reactivex.functions.Consumer;

/**
 * A cover upload failed: the progress closes and the picker stays for another try.
 */
public class UploadErrorCallback implements Consumer<Throwable> {
    private final CoverActivity activity;

    public UploadErrorCallback(CoverActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Throwable throwable) {
        if (CoverActivity.getLoadingDialog(activity) != null) {
            CoverActivity.getLoadingDialog(activity).dismissDialog();
        }
        cn.garbevel.common.widget.ToastUtil.show("上传失败，请重试");
    }
}
