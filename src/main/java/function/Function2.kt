package function

/**
 * Function type taking two arguments and returning R.
 */
interface Function2<in P1, in P2, out R> : kotlin.Function<R> {
    /** Calls this function with the given arguments. */
    operator fun invoke(p1: P1, p2: P2): R
}
