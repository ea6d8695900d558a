/*
 * Re-exposes RxJava's Consumer under this package, usable wherever either type is expected.
 */
package functions;

public interface Consumer<T> extends io.reactivex.functions.Consumer<T> {
	void accept(T value) throws Exception;
}
