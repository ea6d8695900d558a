/*
 * Fetches the signed-in account's unread-message counts with a POST task and passes only the inner
 * data bean to the caller's UnreadCallback. A reply that is null, marked unsuccessful or lacking
 * data never reaches the callback.
 */
package app.account;

import app.net.task.UnReadMsgTask;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.bean.UnReadMsgBean;

/**
 * The unread-count request: asks /v1/message/unread_count and hands the counts on; a failed or
 * refused request hands on nothing.
 */
public final class UnreadMsgApi {

    /**
     * Called at most once per request, and only with a non-null bean.
     */
    public interface UnreadCallback {
        void onResult(UnReadMsgBean.UnReadBean bean);
    }

    public static void getUnreadMsg(UnreadCallback callback) {
        new UnReadMsgTask(new NetCallback<UnReadMsgBean>() {
            @Override
            public void onSuccess(UnReadMsgBean bean) {
                if (bean != null && bean.isSuccess() && bean.getData() != null) {
                    callback.onResult(bean.getData());
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
            }
        }).runPost();
    }
}
