package app.io

import java.io.Closeable
import java.io.IOException

// Closes the receiver; when e is set, a failure while closing is added to e as suppressed
@PublishedApi
@Throws(IOException::class)
internal fun Closeable?.closeSuppressed(e: Throwable?) {
    // With e null, a close failure propagates. Otherwise it is added to e and swallowed, and a
    // null receiver is skipped.
    when (e) {
        null -> this?.close()
        else -> try {
            this?.close()
        } catch (closeException: Throwable) {
            e.addSuppressed(closeException)
        }
    }
}
