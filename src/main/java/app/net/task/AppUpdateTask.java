package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;
import cn.garbevel.lanvabex.me.bean.AppUpdateBean;
import appinfo.AppInfoHelper;

public final class AppUpdateTask extends JSONHttpTask<AppUpdateBean> {

    public AppUpdateTask(NetCallback<AppUpdateBean> callback) {
        super(ApiConstants.ApiPaths.upgradeLatest, callback);
        // AppInfoHelper.prepare() runs before any parameter is added, and the version code sent is
        // the installed one, read at runtime.
        AppInfoHelper.prepare();
        addParams("version_code", AppInfoHelper.getVersionCode());
    }
}
