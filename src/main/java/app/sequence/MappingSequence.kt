package app.sequence

import function.l_2

class MappingSequence<T, R>(source: ItemSequence<T>, transform: l_2<T, R>) : ItemSequence<R> {
    private val source: ItemSequence<T> = source
    private val transform: l_2<T, R> = transform

    /**
     * Each call opens a new source iterator; transform runs lazily, once per next(), and results
     * are not cached.
     */
    override fun iterator(): Iterator<R> = object : Iterator<R>, f9.a_2 {
        val iterator = source.iterator()
        override fun hasNext(): Boolean = iterator.hasNext()
        override fun next(): R = transform(iterator.next())
    }
}
