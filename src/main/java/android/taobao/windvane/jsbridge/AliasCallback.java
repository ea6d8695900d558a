package android.taobao.windvane.jsbridge;

import com.umeng.message.api.UPushAliasCallback;

import cn.garbevel.common.xlog.xLog;

/** Stands in for a missing R8 outline helper of the app (not the WindVane SDK): the callback of the push alias registration, which only logs the result. */
public final class AliasCallback implements UPushAliasCallback {

    @Override
    public void onMessage(boolean success, String message) {
        xLog.v("XngApplication", "setAlias " + success + " " + message);
    }
}
