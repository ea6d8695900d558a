/*
 * Download listener for the update apk. When the file arrives it computes the file's MD5, compares
 * it with the expected value from the update data, and either rejects the file or installs it. If
 * install fails it opens the download url in a viewer, and at the end the shared
 * MainDataManager.downloadTask is unregistered and cleared. The progress, start, error and remove
 * callbacks do nothing.
 */
package app.maindata;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.me.bean.AppUpdateBean;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;

final class UpdateDownloadListener extends DownloadListener {
    /**
     * Expected MD5 hex from the update data. When it is empty the check is skipped and any
     * downloaded file is accepted.
     */
    final String downloadMD5;
    final Activity activity;
    final AppUpdateBean bean;

    UpdateDownloadListener(String str, String str2, Activity activity2, AppUpdateBean appUpdateBean) {
        super(str);
        this.downloadMD5 = str2;
        this.activity = activity2;
        this.bean = appUpdateBean;
    }

    @Override
    public final void onError(Progress progress) {
    }

    @Override
    public final void onFinish(Object obj, Progress progress) {
        File file = (File) obj;
        // MD5 of the downloaded apk as hex, empty when it can't be computed
        String str = "";
        // A path that is not a file leaves the hash empty. That fails the check below only when an
        // expected hash was given.
        if (file.isFile()) {
            FileInputStream fileInputStream = null;
            byte[] bArr = new byte[1024];
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                fileInputStream = new FileInputStream(file);
                // Reads 1024-byte chunks until read returns -1 and feeds the digest only the bytes
                // actually read.
                while (true) {
                    int read = fileInputStream.read(bArr, 0, 1024);
                    if (read == -1) {
                        break;
                    }
                    instance.update(bArr, 0, read);
                }
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    xLog.e("xng_Util", "in close error:" + e.toString());
                }
                byte[] digest = instance.digest();
                try {
                    StringBuilder sb = new StringBuilder();
                    if (digest != null && digest.length > 0) {
                        for (byte b : digest) {
                            // Masking with 0xff makes negative bytes positive, and a single hex
                            // digit gets a leading 0, so each byte gives exactly two lowercase
                            // characters: byte -16 gives f0 and byte 10 gives 0a, for a
                            // 32-character MD5 string.
                            String hexString = Integer.toHexString(b & 0xff);
                            if (hexString.length() < 2) {
                                sb.append(0);
                            }
                            sb.append(hexString);
                        }
                        str = sb.toString();
                    }
                } catch (Exception unused) {
                }
            } catch (Exception e2) {
                // After a read or digest failure the hash stays empty and the stream is closed
                // here.
                xLog.e("xng_Util", "getFileMD5 error:" + e2.toString());
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e3) {
                        xLog.e("xng_Util", "in close error:" + e3.toString());
                    }
                }
            } catch (Throwable th) {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e4) {
                        xLog.e("xng_Util", "in close error:" + e4.toString());
                    }
                }
                throw th;
            }
        }
        String str2 = this.downloadMD5;
        // The two hashes are compared exactly. On a mismatch it toasts, wipes the apk cache folder
        // and returns before installing.
        if (!TextUtils.isEmpty(str2) && (TextUtils.isEmpty(str) || !str.equals(str2))) {
            ToastUtils2.showShortToast("apk校验失败,请重新下载升级");
            MainDataManager.deleteOldApk();
            return;
        }
        Activity activity2 = this.activity;
        // If Util.install returns false, it opens the download url instead. Errors starting that
        // viewer are ignored.
        if (!Util.install(activity2, file)) {
            String url = this.bean.getData().getUrl();
            try {
                if (!TextUtils.isEmpty(url)) {
                    Uri parse = Uri.parse(url);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(parse);
                    intent.addFlags(268435456);
                    BaseApplication.getInstance().startActivity(intent);
                }
            } catch (Exception unused2) {
            }
        }
        // Cleared so a later update starts a new task. unRegister takes the url, the same tag this
        // listener was built with.
        if (MainDataManager.downloadTask != null) {
            MainDataManager.downloadTask.unRegister(this.bean.getData().getUrl());
            MainDataManager.downloadTask = null;
        }
    }

    @Override
    public final void onProgress(Progress progress) {
    }

    @Override
    public final void onRemove(Progress progress) {
    }

    @Override
    public final void onStart(Progress progress) {
    }
}
