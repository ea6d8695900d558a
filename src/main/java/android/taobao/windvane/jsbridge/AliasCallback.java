package android.taobao.windvane.jsbridge;

import com.umeng.message.api.UPushAliasCallback;

import cn.garbevel.common.xlog.xLog;

/** The app's callback of the push alias registration (not part of the WindVane SDK): it only logs the result. */
public final class AliasCallback implements UPushAliasCallback {

    @Override
    public void onMessage(boolean success, String message) {
        xLog.v("XngApplication", "setAlias " + success + " " + message);
    }
}
