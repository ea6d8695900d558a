/*
 * Adapts a Retrofit Callback to a coroutine continuation for a non-null body. A transport error, a
 * non-2xx status, or a successful response with no body each resume with an exception. Otherwise
 * the body is delivered.
 */
package retrofit2

import coroutines.ResumableContinuationImpl

internal class AwaitCallback(private val continuation: ResumableContinuationImpl<Any>) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        continuation.resumeWith(Result.failure(t))
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                // Retrofit tags each request with an Invocation; its Method names the service
                // method in the error message. The !! expects that tag to be present.
                val invocation: Invocation = call.request().tag(Invocation::class.java)!!
                val method = invocation.method()
                val e = KotlinNullPointerException(
                    ("Response from "
                            + method.declaringClass.name
                            + '.'
                            + method.name
                            + " was null but response body type was declared as non-null")
                )
                continuation.resumeWith(Result.failure(e))
            } else {
                continuation.resumeWith(Result.success(body))
            }
        } else {
            // HttpException wraps the response so the caller can still read its status code.
            continuation.resumeWith(Result.failure(HttpException(response)))
        }
    }
}
