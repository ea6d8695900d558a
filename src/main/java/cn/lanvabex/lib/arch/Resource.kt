package cn.lanvabex.lib.arch

/** A request result with its data, as sent to the reservation screens. */
sealed class Resource<T>(val data: T?, val message: String?, val code: Int = 0) {
    class Loading<T>(data: T?) : Resource<T>(data, null)
    class Success<T>(data: T?) : Resource<T>(data, null)
    class Error<T>(message: String?, data: T? = null) : Resource<T>(data, message)
}
