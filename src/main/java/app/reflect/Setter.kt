package app.reflect

import function.l_2

/**
 * Extends Getter, so every Setter also exposes get(), getter and delegate.
 */
interface Setter<V> :
    Getter<V>,
    Property<V> {
    val setter: SetterInfo<V>

    interface SetterInfo<V> :
        Reflected<V>,
        l_2<V, x8.f_2>
}
