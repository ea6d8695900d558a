/*
 * Copies a downloaded video into shared storage under DCIM/Camera/. On the result it closes the
 * progress toast and deletes the source file. A null Uri from doInBackground gives a failure
 * toast; otherwise a media-scan broadcast for the Uri and a success toast follow.
 */
package cn.garbevel.lanvabex.album;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import cn.garbevel.common.utils.AndroidQMediaUtils;
import cn.garbevel.common.widget.ToastUtils2;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import java.io.File;

final class CopyToGalleryTask extends kotlinx.coroutines.scheduling.IoTask {

    final DownActivity.DownloadProgressListener callback;

    final File file;

    CopyToGalleryTask(DownActivity.DownloadProgressListener downloadProgressListener, File file) {
        this.callback = downloadProgressListener;
        this.file = file;
    }

    @Override
    public final Object doInBackground() {
        StringBuilder builder = new StringBuilder().append(Environment.DIRECTORY_DCIM);
        String separator = File.separator;
        // With Environment.DIRECTORY_DCIM being "DCIM" and "/" as separator, this yields
        // "DCIM/Camera/".
        String sb = builder.append(separator).append("Camera").append(separator).toString();
        return AndroidQMediaUtils.copyMediaToExternalStorage(this.file.getAbsolutePath(), this.file.getName(), AndroidQMediaUtils.MediaType.VIDEO, "product_download", sb);
    }

    @Override
    public final void onResult(Object obj) {
        Uri uri = (Uri) obj;
        ToastProgressDialog.dismissInstance();
        File file = this.file;
        // Deletion happens before the Uri is checked, so the source file is removed whether or not
        // the copy produced a Uri.
        if (file != null && file.exists()) {
            file.delete();
        }
        // A null Uri skips the scan broadcast and shows the failure toast instead.
        if (uri == null) {
            ToastUtils2.showShortToast("下载出错，请稍后再试！");
            return;
        }
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        intent.setData(uri);
        this.callback.downActivity.sendBroadcast(intent);
        ToastUtils2.showShortToast("下载成功，请前往手机相册查看！");
    }
}
