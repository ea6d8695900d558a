package app.sequence

import kotlin.jvm.internal.markers.KMappedMarker

/**
 * Adapts an ItemSequence to Iterable, asking the source on each iterator call.
 */
class IterableWrapper<T>(private val source: ItemSequence<T>) : Iterable<T>, KMappedMarker {
    override fun iterator(): Iterator<T> = source.iterator()
}
