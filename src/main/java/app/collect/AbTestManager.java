/*
 * Fetches A/B test lists through a shared ApiClient and allows one request in flight at a time via
 * the static requesting flag. getInstance builds the single instance with the first caller's
 * callback. requestAbTest clears the flag on every outcome and forwards failures and successful
 * responses to that callback.
 */
package app.collect;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.lanvabex.lib.collect.model.AbTestListMode;

import api.ApiClient;
import callback.ResponseCallback;

/**
 * Ab 实验请求
 */
public final class AbTestManager {

    private static volatile AbTestManager instance;
    private static ApiClient client;
    private static volatile boolean requesting = false;
    private ResponseCallback<AbTestListMode> callback;

    private AbTestManager() {
    }

    private AbTestManager(ResponseCallback<AbTestListMode> callback) {
        client = new ApiClient();
        this.callback = callback;
    }

    /**
     * Only the first call's callback is kept; later callers get the same instance and their
     * callback argument is ignored.
     */
    public static AbTestManager getInstance(ResponseCallback<AbTestListMode> callback) {
        if (instance == null) {
            synchronized (AbTestManager.class) {
                if (instance == null) {
                    instance = new AbTestManager(callback);
                }
            }
        }
        return instance;
    }



    static void resetRequesting() {
        requesting = false;
    }

    public final void requestAbTest(String key, String value) {
        if (client == null) {
            client = new ApiClient();
        }
        // While a request is pending, further calls return without sending anything;
        // resetRequesting clears the flag when the response or failure arrives.
        if (!requesting) {
            requesting = true;
            client.getAbTest(key, value, new ResponseCallback<AbTestListMode>() {
                @Override public void onResponseFailure(HttpTask request, ErrorMessage error) {
                    AbTestManager.resetRequesting();
                        if (callback != null) {
                            callback.onResponseFailure(request, error);
                        }
                }

                @Override public void onResponseSuccess(AbTestListMode response) {
                    if (response != null && response.isSuccess()) {
                        AbTestManager.resetRequesting();
                        if (callback != null) {
                            callback.onResponseSuccess(response);
                        }
                    } else {
                        AbTestManager.resetRequesting();
                    }
                }
            });
        }
    }
}
