package stream;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * A source that emits its items through a ValueEmitter (which the caller names ItemEmitter) when an
 * Observable made from it is subscribed.
 */
public interface EmissionSource extends ObservableOnSubscribe<Object> {
    void subscribe(ValueEmitter<Object> emitter);

    @Override
    default void subscribe(ObservableEmitter<Object> emitter) {
        subscribe(new ValueEmitter<>(emitter));
    }
}
