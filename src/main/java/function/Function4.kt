package function

/**
 * Function type taking four arguments and returning R.
 */
interface Function4<in P1, in P2, in P3, in P4, out R> : kotlin.Function<R> {
    /** Calls this function with the given arguments. */
    operator fun invoke(p1: P1, p2: P2, p3: P3, p4: P4): R
}
