package app.sequence

/**
 * Anything with an iterator operator can be looped with for.
 */
public interface ItemSequence<out T> {
    public operator fun iterator(): Iterator<T>
}
