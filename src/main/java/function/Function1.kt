package function

/**
 * Function type taking one argument and returning R.
 */
interface Function1<in P1, out R> : kotlin.Function<R> {
    /** Calls this function with the given argument. */
    operator fun invoke(p1: P1): R
}
