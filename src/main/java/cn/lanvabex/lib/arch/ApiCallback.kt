package cn.lanvabex.lib.arch

/** Result of a live API call: its data, or the server's code and message. */
abstract class ApiCallback<T> {
    abstract fun onSuccess(data: T?)
    abstract fun onError(errorCode: Int, errorMsg: String?)
}
