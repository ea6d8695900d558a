/*
 * Starts the streaming SDK with a licence asset and logs any failure, and declares a FileProvider
 * subclass whose onCreate only reports success.
 */
package cn.lanvabex.lib.cover;

import android.content.Context;

import androidx.core.content.FileProvider;

import cn.garbevel.common.xlog.xLog;

import com.meicam.sdk.NvsStreamingContext;

public final class CoverModule {


    public static void initStreamingSdk(Context context) {
        xLog.d("CoverModule", "调用 CoverModule#initMSSdk 方法 context: " + context);
        if (context == null) return;
        try {
            // Passes the application context rather than the caller's context, and any exception
            // is only logged with its message.
            NvsStreamingContext.init(context.getApplicationContext(), "assets:/meishesdk.lic", 1);
        } catch (Exception e) {
            xLog.d("CoverModule", "初始化报错: " + e.getMessage());
        }
    }


    public static final class FileProviderCover extends FileProvider {
        @Override
        public boolean onCreate() {
            // Always reports successful creation, and this override sets nothing up.
            return true;
        }
    }
}
