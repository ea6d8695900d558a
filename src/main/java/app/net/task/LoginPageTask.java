/*
 * Builds a string-result request to the deleteAccount path. The only parameter it adds is the
 * fixed page=loginPage.
 */
package app.net.task;

import app.api.ApiConstants;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.StringHttpTask;

public final class LoginPageTask extends StringHttpTask {
    public LoginPageTask(NetCallback callback) {
        super(ApiConstants.ApiPaths.deleteAccount, callback);
        addParams("page","loginPage");
    }
}
