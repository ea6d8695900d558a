/*
 * Lazily applies transform to each source element. Each iterator call opens a fresh source
 * iterator, and transform runs only inside next, once per call.
 */
package app.sequence

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.markers.KMappedMarker

class MappingSequence<T, R>(source: ItemSequence<T>, transform: Function1<T, R>) : ItemSequence<R> {
    private val source: ItemSequence<T> = source
    private val transform: Function1<T, R> = transform

    override fun iterator(): Iterator<R> = object : Iterator<R>, KMappedMarker {
        val iterator = source.iterator()
        override fun hasNext(): Boolean = iterator.hasNext()
        override fun next(): R = transform(iterator.next())
    }
}
