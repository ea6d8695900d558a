package app.reflect

import function.a_2

interface Getter<V> :
    Property<V>,
    a_2<V> {
    fun get(): V

    val getter: GetterInfo<V>
    /**
     * Nullable, so callers must handle a property with no delegate.
     */
    val delegate: Any?

    interface GetterInfo<V> :
        Property.PropertyInfo<V>,
        a_2<V>
}
