/*
 * Invocable property of type V, flagged for const and lateinit.
 */
package app.reflect

interface Property<V> :
    Invocable<V> {
    val isConst: Boolean
    val isLateinit: Boolean

    interface PropertyInfo<V> :
        Accessible<V>
}
