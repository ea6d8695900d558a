package app.sequence

/**
 * ItemSequence whose entries can also be fetched by index.
 */
public interface Indexable<out T>: ItemSequence<T> {
    public fun getAt(index : Int): Entry
}
