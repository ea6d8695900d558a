package functions;

/**
 * Written from its callers (the interface was missing): an action to run, RxJava's Action under
 * the name these callers give it.
 */
public interface Action2 extends io.reactivex.functions.Action {
	void run() throws Exception;
}
