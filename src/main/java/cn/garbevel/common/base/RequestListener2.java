/*
 * Callback for an asynchronous request: onSuccess receives the typed result and onError a message
 * string.
 */
package cn.garbevel.common.base;

public interface RequestListener2<A> {

    void onSuccess(A a);

    void onError(String errorMsg);
}
