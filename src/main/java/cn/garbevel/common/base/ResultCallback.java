package cn.garbevel.common.base;

/**
 * The result of a facade call: the data, or the failure message. A failure goes to onFailure, which
 * hands it on to onError and then onFail, so a caller overrides whichever one it names.
 */
public interface ResultCallback<T> {

    void onSuccess(T data);

    default void onFailure(String msg) {
        onError(msg);
    }

    default void onError(String msg) {
        onFail(msg);
    }

    default void onFail(String msg) {
    }
}
