package cn.garbevel.library.net.rxjava

/*
 * The small functions that the Rx glue classes (ListenerAdapter, MappingFunction,
 * app.rx2.DelegatingHandler) hand their items to.
 */

/** The filter's answer for item (a Predicate that delegates to a Kotlin lambda). */
fun isAccepted(test: (Any?) -> Boolean, item: Any?): Boolean = test(item)

/** The filter's answer for item. */
fun testItem(test: (Any?) -> Boolean, item: Any?): Boolean = test(item)

/** The mapper's result for item. */
fun mapItem(map: (Any?) -> Any?, item: Any?): Any? = map(item)
