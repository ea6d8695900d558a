/*
 * Readable property of type V that can also be called as a no-argument function.
 */
package app.reflect

import kotlin.jvm.functions.Function0

interface Getter<V> :
    Property<V>,
    Function0<V> {
    fun get(): V

    val getter: GetterInfo<V>
    val delegate: Any?

    interface GetterInfo<V> :
        Property.PropertyInfo<V>,
        Function0<V>
}
