package app.sequence

/**
 * Adapts an ItemSequence to Iterable; each iterator() call is passed straight to the source.
 */
class IterableWrapper<T>(private val source: ItemSequence<T>) : Iterable<T>, f9.a_2 {
    override fun iterator(): Iterator<T> = source.iterator()
}
