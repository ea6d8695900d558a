/*
 * Shows an install guide for a finished download. The static a(int, f$h) stores the callback in a
 * shared field and launches this activity with type 6 and the download id, which a() reads back.
 * a() picks a lottie URL and a display delay from the per-download settings and looks up the
 * download record. If the APK file exists, it takes the app label and icon from the archive. It
 * then stamps the show time in shared preferences and passes everything, with the stored callback,
 * to a$j.k(). A missing record or an unparsable archive goes to the private a(int) fallback
 * instead.
 */
package com.ss.android.downloadlib.guide.install;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.ss.android.downloadlib.a$j;
import com.ss.android.downloadlib.activity.TTDelegateActivity;
import com.ss.android.socialbase.appdownloader.f$h;
import com.ss.android.socialbase.downloader.m.m;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 安装引导界面
 */
public class InstallGuideActivity extends TTDelegateActivity {

    /**
     * Static, so one pending callback is shared by all launches; a second launch before the first
     * is shown replaces it.
     */
    private static f$h b;

    public static void a(int downloadId, @NonNull f$h callback) {
        b = callback;
        Intent intent = new Intent(a$j.a_7(), InstallGuideActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed when the context from a$j.a_7() is not an
        // Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", 6);
        intent.putExtra("download_info_id", downloadId);
        a$j.a_7().startActivity(intent);
    }

    @Override
    protected void a() {
        if (a_5 == null) {
            a_5 = getIntent();
        }
        int adTagMode = a_5.getIntExtra("type", 0);
        // Only intents built by the static launcher carry type 6; any other intent returns without
        // showing anything or calling back.
        if (adTagMode != 6) {
            return;
        }
        int downloadId = a_5.getIntExtra("download_info_id", 0);
        String lottieUrl;
        // The URL key is chosen by the first of m.b(), m.d(), m.c() and m.a() that returns true;
        // if none does, the URL stays empty.
        if (m.b()) {
            lottieUrl = c.n.a.b.a.f.a_2.a(downloadId).a("install_guide_lottie_url_xiaomi", "");
        } else if (m.d()) {
            lottieUrl = c.n.a.b.a.f.a_2.a(downloadId).a("install_guide_lottie_url_kllk", "");
        } else if (m.c()) {
            lottieUrl = c.n.a.b.a.f.a_2.a(downloadId).a("install_guide_lottie_url_vivo", "");
        } else if (m.a()) {
            lottieUrl = c.n.a.b.a.f.a_2.a(downloadId).a("install_guide_lottie_url_huawei", "");
        } else {
            lottieUrl = "";
        }
        long delayPopupTime = c.n.a.b.a.f.a_2.a(downloadId).a("install_guide_show_time", 3000L);
        com.ss.android.socialbase.downloader.g.c_2 downloadInfo = com.ss.android.socialbase.downloader.downloader.h.a(a$j.a_7()).g(downloadId);
        if (downloadInfo == null) {
            a(downloadId);
            return;
        }
        String appName = downloadInfo.k1();
        Drawable appIcon = null;
        // appName starts as the same value used as the file name and is replaced only when the
        // file exists and parses.
        File apkFile = new File(downloadInfo.n1(), downloadInfo.k1());
        boolean appExist = apkFile.exists();
        if (appExist) {
            PackageManager packageManager = a$j.a_7().getPackageManager();
            PackageInfo packageInfo = null;
            try {
                packageInfo = packageManager.getPackageArchiveInfo(apkFile.getAbsolutePath(),
                        com.ss.android.socialbase.appdownloader.f_2.a());
            } catch (Exception ignore) {

            }
            if (packageInfo == null) {
                a(downloadId);
                return;
            }
            ApplicationInfo appInfo = packageInfo.applicationInfo;
            if (appInfo == null) {
                a(downloadId);
                return;
            }
            // Pointing publicSourceDir at the archive lets loadLabel and getApplicationIcon read
            // resources from the uninstalled APK.
            appInfo.publicSourceDir = apkFile.getAbsolutePath();
            appName = appInfo.loadLabel(packageManager).toString();
            appIcon = packageManager.getApplicationIcon(appInfo);
        }
        SharedPreferences.Editor editor = a$j.a_7().getSharedPreferences("sp_install_guide", Context.MODE_PRIVATE).edit();
        editor.putLong("guide_last_show_time", System.currentTimeMillis());
        editor.apply();
        a$j.k().a(this, downloadId, appName, appIcon, lottieUrl, delayPopupTime, b);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        a$j.k().a();
    }


    /**
     * On failure, the stored callback gets a() if one is set; otherwise the download id is
     * reported as JSON through a$j.g() with the code 6.
     */
    private void a(int downloadId) {
        if (b != null) {
            b.a();
        } else {
            JSONObject extra = new JSONObject();
            try {
                extra.putOpt("download_info_id", downloadId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            a$j.g().a(null, new com.ss.android.socialbase.downloader.e.a_2(0, extra.toString())
                                         , 6);
        }
    }
}
