package callback;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;

/**
 * Written from its callers (the class was missing): the reply of the collect requests made through
 * api.ApiClient (AB tests and event reports).
 */
public interface ResponseCallback<T> {
    void onResponseSuccess(T response);

    void onResponseFailure(HttpTask request, ErrorMessage error);
}
