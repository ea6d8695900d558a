/*
 * Adapts a Retrofit Callback to a continuation whose result may be null. A 2xx response resumes
 * with its body even when the body is absent; only transport errors and non-2xx codes fail.
 */
package retrofit2

import coroutines.ResumableContinuationImpl

internal class AwaitNullableCallback(
    private val continuation: ResumableContinuationImpl<Any?>
) : Callback<Any> {
    override fun onFailure(
        call: Call<Any>,
        t: Throwable
    ) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onResponse(
        call: Call<Any>,
        response: Response<Any>
    ) {
        if (response.isSuccessful) {
            continuation.resumeWith(Result.success(response.body()))
        } else {
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }
}
