package app.stdlib

import app.platform.PlatformImplementations

/**
 * Adds the specified exception to the list of exceptions that were
 * suppressed to deliver this exception.
 */
@SinceKotlin("1.0")
public fun Throwable.addSuppressedException(exception: Throwable) {
    // Skips self-suppression, which Throwable.addSuppressed rejects with IllegalArgumentException.
    if (this !== exception) {
        PlatformImplementations.IMPLEMENTATIONS.addSuppressed(this, exception)
    }
}
