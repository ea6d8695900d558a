/*
 * Both requests are sent as POST, and their NetCallback results are routed through Reply to the
 * caller's ResponseCallback. Success passes the parsed data, and failure passes the task and error
 * unchanged.
 */
package api;

import app.net.tasks.AbTestTask;
import app.net.tasks.ReportTask;
import callback.ResponseCallback;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.lanvabex.lib.collect.model.AbTestListMode;
import cn.lanvabex.lib.collect.model.BaseResponseModel;

import java.util.ArrayList;

/**
 * Runs the collect requests (AbTestTask, ReportTask) and hands their replies to a ResponseCallback.
 */
public class ApiClient {

    public void getAbTest(String appName, String slotId, ResponseCallback<AbTestListMode> callback) {
        new AbTestTask(appName, slotId, new Reply<>(callback)).runPost();
    }

    public void reportList(ArrayList list, ResponseCallback<BaseResponseModel> callback) {
        new ReportTask(list, new Reply<>(callback)).runPost();
    }

    /**
     * One generic adapter serves both requests, so the callback's type parameter must match the
     * bean the task parses.
     */
    private static final class Reply<T> implements NetCallback<T> {
        private final ResponseCallback<T> callback;

        Reply(ResponseCallback<T> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(T data) {
            callback.onResponseSuccess(data);
        }

        @Override
        public void onFailure(HttpTask task, ErrorMessage error) {
            // Nothing here retries or maps the error; the caller's callback decides what to do.
            callback.onResponseFailure(task, error);
        }
    }
}
