/*
 * Re-exposes RxJava's Predicate under this package with a non-null input.
 */
package functions;

import io.reactivex.annotations.NonNull;

public interface Predicate<T> extends io.reactivex.functions.Predicate<T> {
	boolean test(@NonNull T value) throws Exception;
}
