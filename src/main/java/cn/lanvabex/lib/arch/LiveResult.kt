package cn.lanvabex.lib.arch

import android.app.Activity

/** A request result sent once: a [LiveEvent] holding a [Resource]. */
typealias LiveResult<T> = LiveEvent<Resource<T>>

/** The data of the result, whether or not it has been handled. */
val <T> LiveResult<T>.data: T? get() = peekContent()?.data

/**
 * Hands a result not yet handled to success (its data) or to error (message and code); loading
 * states are left to the caller. activity is the screen that shows it.
 */
fun <T> handleResult(result: LiveResult<T>?, success: (T?) -> Unit, error: ((String?, Int) -> Unit)?, activity: Activity?) {
    when (val content = result?.getContent()) {
        is Resource.Success -> success(content.data)
        is Resource.Error -> error?.invoke(content.message, content.code)
        else -> Unit
    }
}
