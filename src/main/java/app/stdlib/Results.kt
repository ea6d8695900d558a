@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.stdlib

import kotlin.PublishedApi
import kotlin.Result

/**
 * Wraps [exception] as a failed result value.
 */
@PublishedApi
internal fun createFailure(exception: Throwable): Result.Failure = Result.Failure(exception)

/**
 * Throws the exception held by [value] if it is a failure.
 */
@PublishedApi
internal fun throwOnFailure(value: Any?) {
    // Only a Failure throws. Any other value, including null, passes through.
    if (value is Result.Failure) throw value.exception
}
