/*
 * Receives a Boolean result for the preview page's select checkbox. True records an
 * intercepted-material statistic and unchecks the box. False refreshes the submit button instead.
 */
package cn.garbevel.lanvabex.album;

import cn.garbevel.common.base.ResultConsumer;

final class FileUploadPreviewSelectCallback implements ResultConsumer {
    final FileUploadPreviewActivity activity;

    FileUploadPreviewSelectCallback(FileUploadPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object o) {
        // Unboxing here means a null result throws NullPointerException before either branch runs.
        boolean result = (Boolean) o;
        FileUploadPreviewActivity activity = this.activity;
        if (result) {
            AlbumStatisticsUtil.trackInterceptMaterial("previewPage");
            activity.cbSelect.setChecked(false);
            return;
        }
        activity.updateSubmitButton();
    }
}
