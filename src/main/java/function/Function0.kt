package function

/**
 * Zero-argument function type. SelectDialog takes its callbacks as this.
 */
interface Function0<out R> : kotlin.Function<R> {
    /** Calls this function. */
    operator fun invoke(): R
}
