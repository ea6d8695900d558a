/*
 * Receives decoded data on success, or the task and error details on failure.
 */
package cn.garbevel.library.net.callbacks;

import cn.garbevel.library.net.HttpTask;

public interface NetCallback<T> {

    void onSuccess(T data);

    void onFailure(HttpTask task, cn.garbevel.library.net.bean.ErrorMessage errorMessage);
}
