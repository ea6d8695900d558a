package callback;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;

/**
 * The reply of the collect requests made through api.ApiClient (AB tests and event reports).
 */
public interface ResponseCallback<T> {
    void onResponseSuccess(T response);

    void onResponseFailure(HttpTask request, ErrorMessage error);
}
