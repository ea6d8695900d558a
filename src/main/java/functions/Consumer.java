package functions;

/**
 * Receives one value and may throw any checked exception to its caller.
 */
public interface Consumer<T> {
	void accept(T value) throws Exception;
}
