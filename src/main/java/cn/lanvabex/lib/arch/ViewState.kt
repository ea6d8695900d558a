package cn.lanvabex.lib.arch

/** State of one request as the live screens show it. */
sealed class ViewState<T> {
    class Loading<T> : ViewState<T>()
    class Success<T>(val data: T) : ViewState<T>()
    class Error<T>(val message: String, val data: T? = null) : ViewState<T>()
}
