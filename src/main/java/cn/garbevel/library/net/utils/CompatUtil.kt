/*
 * Rebuilds an OkHttp multipart request so that only text/plain parts keep a known length, then
 * sends it with longer timeouts. Each part loses its Content-Transfer-Encoding header, and
 * non-text bodies are wrapped by stripLength.
 */
package cn.garbevel.library.net.utils

import java.util.concurrent.TimeUnit

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import okio.BufferedSink

internal fun handMultiPart(body: MultipartBody, chain: Interceptor.Chain, newBuilder: Request.Builder): Response {
    val builder = MultipartBody.Builder()
    body.parts().forEach { part ->
        val contentType = part.body().contentType()
        // Matches by substring, so "text/plain; charset=utf-8" counts as text.
        if (contentType?.toString()?.contains("text/plain") == true) {
            val copyBuilder = part.headers()?.newBuilder()?.removeAll("Content-Transfer-Encoding")?.build()
            val newPart = MultipartBody.Part.create(copyBuilder, part.body())
            builder.addPart(newPart) //纯文本直接使用原请求体
        } else {
            val headersBuilder = part.headers()?.newBuilder()?.removeAll("Content-Transfer-Encoding")?.build()
            // The wrapper keeps the default length of -1, which makes the whole multipart length
            // unknown, so OkHttp streams the body chunked.
            val newPart = MultipartBody.Part.create(headersBuilder, stripLength(part.body()))
            builder.addPart(newPart) //binary及其他：不需要content-length
        }
    }
    // Keeps the original multipart type, but the new builder uses its own boundary.
    builder.setType(body.type())

    // 30 seconds to connect and 2 minutes each to read and write, for this call only.
    return chain.withConnectTimeout(30, TimeUnit.SECONDS)
        .withReadTimeout(2, TimeUnit.MINUTES)
        .withWriteTimeout(2, TimeUnit.MINUTES)
        .proceed(newBuilder.post(builder.build()).build())
}

internal fun stripLength(delegate: RequestBody): RequestBody {
    return object : RequestBody() {
        override fun contentType(): MediaType? {
            return delegate.contentType()
        }

        override fun writeTo(sink: BufferedSink) {
            delegate.writeTo(sink)
        }
    }
}
