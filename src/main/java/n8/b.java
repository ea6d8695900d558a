package n8;

/**
 * Written from its callers (the class was missing): a shrunk name for RxJava's Consumer, which the
 * app.rx2 consumer classes implement.
 */
public interface b<T> extends io.reactivex.functions.Consumer<T> {
}
