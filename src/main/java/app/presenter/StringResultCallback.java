/*
 * A NetCallback that does nothing on success or failure, so the results of sendReport are
 * discarded.
 */
package app.presenter;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

final class StringResultCallback implements NetCallback {

    @Override
    public void onFailure(HttpTask task, ErrorMessage message) {
    }

    @Override
    public void onSuccess(Object s) {
    }

}
