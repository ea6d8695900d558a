/*
 * Three-parameter function type whose only member is value(), not invoke.
 */
package function

interface Function3<in P1, in P2, in P3, out R> : kotlin.Function<R> {
    fun value(): Any?
}
