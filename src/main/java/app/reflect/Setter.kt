/*
 * Extends Getter with a SetterInfo that maps a V to Unit.
 */
package app.reflect

import kotlin.jvm.functions.Function1

interface Setter<V> :
    Getter<V>,
    Property<V> {
    val setter: SetterInfo<V>

    interface SetterInfo<V> :
        Reflected<V>,
        Function1<V, Unit>
}
