/*
 * Function type taking five contravariant parameters, declaring no members itself.
 */
package function

interface Function5<in P1, in P2, in P3, in P4, in P5, out R> : kotlin.Function<R>
