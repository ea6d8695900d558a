package stream;

import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/**
 * The emitter that SubscribeAction hands its work: an RxJava ObservableEmitter under the names emit
 * (onNext) and complete (onComplete).
 */
public final class ValueEmitter<T> implements ObservableEmitter<T> {
    private final ObservableEmitter<T> emitter;

    public ValueEmitter(ObservableEmitter<T> emitter) {
        this.emitter = emitter;
    }

    public void emit(T value) {
        emitter.onNext(value);
    }

    public void complete() {
        emitter.onComplete();
    }

    @Override
    public void onNext(T value) {
        emitter.onNext(value);
    }

    @Override
    public void onError(Throwable error) {
        emitter.onError(error);
    }

    @Override
    public void onComplete() {
        emitter.onComplete();
    }

    @Override
    public void setDisposable(Disposable d) {
        emitter.setDisposable(d);
    }

    @Override
    public void setCancellable(Cancellable c) {
        emitter.setCancellable(c);
    }

    @Override
    public boolean isDisposed() {
        return emitter.isDisposed();
    }

    @Override
    public ObservableEmitter<T> serialize() {
        return emitter.serialize();
    }

    @Override
    public boolean tryOnError(Throwable t) {
        return emitter.tryOnError(t);
    }
}
