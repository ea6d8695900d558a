/*
 * Listener passed to checkUpdate at startup whose callbacks do nothing. checkUpdate still shows
 * the update dialog itself, so only the reported result goes unused.
 */
package app.maindata;

import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.lanvabex.me.bean.AppUpdateBean;

final class EmptyUpdateCallback implements RequestListener2 {
    EmptyUpdateCallback() {
    }

    @Override // cn.garbevel.common.base.RequestListener2
    public final void onError(String str) {
    }

    @Override // cn.garbevel.common.base.RequestListener2
    public final void onSuccess(Object obj) {
        AppUpdateBean appUpdateBean = (AppUpdateBean) obj;
    }
}
