/*
 * Builds a JSON HTTP report request to the auth callback URL. The top-level parameters are the
 * current time in milliseconds, fixed pj and pf values, the device id, the app version, mid, the
 * session id and the caller's data list. Device details go in a nested ext map: brand, lowercased
 * model, network type, OS release, channel, screen size, OAID and Android ID.
 */
package app.net.tasks;

import android.os.Build;
import android.text.TextUtils;

import app.config.ApiConfig.ApiUrls;
import app.home.util.EmojiSpanBuilder;
import cn.garbevel.library.net.NetLibary;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.library.net.utils.Util;
import cn.lanvabex.lib.collect.model.BaseResponseModel;

import java.util.ArrayList;
import java.util.HashMap;

public final class ReportTask extends JSONHttpTask<BaseResponseModel> {
    public ReportTask(ArrayList data, NetCallback netCallback) {
        super(ApiUrls.authCallbackUrl, netCallback);
        // Any exception while gathering these values is swallowed, so the task is still built, but
        // every parameter after the failing call is left out.
        try {
            addParams("t", System.currentTimeMillis());
            TextUtils.isEmpty("1");
            addParams("pj", "1");
            addParams("pf", "5");
            addParams("uid", Util.getDevicesId());
            addParams("v", Util.getAppVersionName());
            addParams("mid", EmojiSpanBuilder.tagPrefix);
            addParams("session_id", Util.getSessiId());
            addParams("e", data);

            HashMap<String, Object> extMap = new HashMap<>();
            extMap.put("brand", Build.BRAND);
            extMap.put("device", Util.getDevicesModel().toLowerCase());
            extMap.put("net", NetworkUtil.getNetworkType());
            extMap.put("os", "Android " + Build.VERSION.RELEASE);
            extMap.put("channel", NetLibary.getChannel());
            extMap.put("resolution", Util.getScreenSize());
            extMap.put("oa_id", NetLibary.getOaid());
            extMap.put("android_id", Util.getAndroidId(NetLibary.getInstance().getContext()));
            addParams("ext", extMap);
        } catch (Exception ignored) {}
    }
}
