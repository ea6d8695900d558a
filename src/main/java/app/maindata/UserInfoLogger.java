/*
 * onNext handler for the user-info stream that only logs a fixed message. The bean itself is cast
 * but not logged.
 */
package app.maindata;

import io.reactivex.functions.Consumer;
import cn.garbevel.common.bean.me.UserInfoBean;
import cn.garbevel.common.xlog.xLog;

final class UserInfoLogger implements Consumer {
    UserInfoLogger() {
    }

    @Override
    public final void accept(Object obj) throws Exception {
        UserInfoBean userInfoBean = (UserInfoBean) obj;
        xLog.v("MainDataManager", "fetch user data");
    }
}
