/*
 * Receives error details when a request fails, without the task.
 */
package cn.garbevel.library.net.callbacks;

public interface NetGeneralErrorCallback<T> {
    void onFailure(cn.garbevel.library.net.bean.ErrorMessage errorMessage);
}
