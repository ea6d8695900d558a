/*
 * Handles the confirm button of the update dialog. It first tries to send the user to an installed
 * market app named in the update data, and otherwise downloads the apk itself. The download is
 * kept in MainDataManager.downloadTask, written to the apk cache folder and reported to
 * UpdateDownloadListener, which verifies and installs the file.
 */
package app.maindata;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import appinfo.AppInfoHelper;
import app.dialog.AppUpdateDialog;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.utils.CheckAppUtil;
import cn.garbevel.common.xlog.PathUtil;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.bean.AppUpdateBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;

public final class UpdateClickListener implements View.OnClickListener {
    public final NetCallback owner;
    public final AppUpdateDialog dialog;
    public final AppUpdateBean bean;
    public final Activity activity;

    public UpdateClickListener(NetCallback callback, AppUpdateDialog dialog2, AppUpdateBean appUpdateBean, Activity activity2) {
        this.owner = callback;
        this.dialog = dialog2;
        this.bean = appUpdateBean;
        this.activity = activity2;
    }

    @Override
    public final void onClick(View view) {
        // Dismissed first, so even a forced-upgrade dialog with cancel disabled closes on this
        // click.
        this.dialog.dismiss();
        AppUpdateBean appUpdateBean = this.bean;
        boolean z = false;
        // markets holds package names checked with isAppInstalled. With no markets listed, the
        // download path runs directly.
        if (!Util.isEmpty(appUpdateBean.getData().getMarkets())) {
            List<String> markets = appUpdateBean.getData().getMarkets();
            // open the app page in the first installed market app
            try {
                ArrayList<String> installed = new ArrayList<>();
                if (!Util.isEmpty(markets)) {
                    for (String market : markets) {
                        if (CheckAppUtil.isAppInstalled(BaseApplication.getInstance(), market)) {
                            installed.add(market);
                        }
                    }
                }
                // Only the first installed market in list order is targeted. The details uri
                // carries the hard-coded package id.
                if (!Util.isEmpty(installed)) {
                    StringBuilder sb = new StringBuilder().append("market://details?id=");
                    AppInfoHelper.getInstance();
                    Uri uri = Uri.parse(sb.append("cn.garbevel.lanvabex").toString());
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setPackage(installed.get(0));
                    intent.setData(uri);
                    intent.addFlags(268435456);
                    // Started from the application context instead of the activity. z records that
                    // a market took over the update.
                    BaseApplication.getInstance().getApplicationContext().startActivity(intent);
                    z = true;
                }
            } catch (Exception e) {
                // Any failure, such as no activity to handle the intent, leaves z false and falls
                // back to the download.
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("gotoMarket error:"), "MarketUtil");
                z = false;
            }
        }
        if (!z) {
            String apkMd5 = appUpdateBean.getData().getApkMd5();
            // A forced upgrade shows a progress dialog over the activity. Otherwise a toast says
            // the download runs in the background.
            if (appUpdateBean.getData().isForceUpgrade()) {
                ToastProgressDialog.show(this.activity, "正在升级中,请稍候...", false);
            } else {
                ToastUtils2.showShortToast("开始在后台下载，完成后会自动提示安装...");
            }
            File mkCacheFile = PathUtil.mkCacheFile(BaseApplication.getInstance(), "apk");
            if (mkCacheFile != null) {
                // The url serves as both the task tag and the listener tag. UpdateDownloadListener
                // later passes the same url to unRegister.
                MainDataManager.downloadTask = OkDownload.request(appUpdateBean.getData().getUrl(), (GetRequest<File>) OkGo.get(appUpdateBean.getData().getUrl())).folder(mkCacheFile.getAbsolutePath()).save().register(new UpdateDownloadListener(appUpdateBean.getData().getUrl(), apkMd5, this.activity, appUpdateBean));
                MainDataManager.downloadTask.restart();
                return;
            }
            // Without a cache folder nothing is downloaded, and the progress dialog a forced
            // upgrade may have opened is closed.
            ToastProgressDialog.dismissInstance();
        }
    }
}
