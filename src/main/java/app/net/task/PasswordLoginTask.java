/*
 * Builds a login request that sends name and pwd, plus optional source tags for logging.
 */
package app.net.task;

import android.text.TextUtils;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.WxLoginBean;

import java.util.HashMap;

public final class PasswordLoginTask extends JSONHttpTask<WxLoginBean> {

    public PasswordLoginTask(String name, String pwd, String fromPage,String fromPosition,NetCallback callback) {
        super(ApiConstants.ApiPaths.login, callback);
        addParams("name", name);
        addParams("pwd", pwd);
        // The log extras are added when either value is non-empty, and then both keys are put. For
        // example, fromPage home with fromPosition null puts from_position with a null value.
        if (!TextUtils.isEmpty(fromPage) || !TextUtils.isEmpty(fromPosition)){
            HashMap<String, Object> logExt = new HashMap<>();
            logExt.put("from_page", fromPage);
            logExt.put("from_position", fromPosition);
            addLogExtParams(logExt);
        }
    }
}
