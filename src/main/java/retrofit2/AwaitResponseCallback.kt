/*
 * Resumes with the whole Response whatever its status code, leaving success checks to the caller;
 * only onFailure errors resume with an exception.
 */
package retrofit2

import coroutines.ResumableContinuationImpl

internal class AwaitResponseCallback(
    private val continuation: ResumableContinuationImpl<Response<Any>>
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
        continuation.resumeWith(Result.success(response))
    }
}
