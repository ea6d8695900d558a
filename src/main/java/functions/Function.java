/*
 * Re-exposes RxJava's Function under this package with a non-null input.
 */
package functions;

import io.reactivex.annotations.NonNull;

public interface Function<T, R> extends io.reactivex.functions.Function<T, R> {
	R apply(@NonNull T t) throws Exception;
}
