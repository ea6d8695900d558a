package app.sequence

/**
 * Returns the same iterator every call, so it can be traversed only once.
 */
class IteratorWrapper<T>(private val iterator: Iterator<T>) : ItemSequence<T> {
    override fun iterator(): Iterator<T> = iterator
}
