/*
 * Adapts a Kotlin function to an RxJava Consumer by passing each accepted value to it.
 */
package cn.garbevel.lanvabex.main.manager

import io.reactivex.functions.Consumer as b

internal class FunctionConsumer<T>(private val function: (T) -> Unit) : b<T> {
    override fun accept(t: T) {
        function(t)
    }
}
