/*
 * Builds a wxLogin request from a code, with the same optional logging extras that
 * PasswordLoginTask adds.
 */
package app.net.task;

import android.text.TextUtils;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.WxLoginBean;

import java.util.HashMap;

public final class WxCodeLoginTask extends JSONHttpTask<WxLoginBean> {

    public WxCodeLoginTask(String code , String fromPage,String fromPosition,NetCallback callback) {
        super(ApiConstants.ApiPaths.wxLogin, callback);
        addParams("code", code);
        // If either fromPage or fromPosition is non-empty, both are put in the map, so the empty
        // one goes in as empty or null. If both are empty, no extras are added.
        if (!TextUtils.isEmpty(fromPage) || !TextUtils.isEmpty(fromPosition)){
            HashMap<String, Object> logExt = new HashMap<>();
            logExt.put("from_page", fromPage);
            logExt.put("from_position", fromPosition);
            addLogExtParams(logExt);
        }
    }
}
