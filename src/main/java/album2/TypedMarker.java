/*
 * Declares an empty generic marker interface with no methods to implement.
 */
package album2;

public interface TypedMarker<T> {
}
