package stream;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * The source of MainDataManager's draft refresh: an RxJava ObservableOnSubscribe whose work is
 * loadUserStates.
 */
public interface SubscribeAction extends ObservableOnSubscribe<Object> {

    void loadUserStates(ValueEmitter emitter);

    @Override
    default void subscribe(ObservableEmitter<Object> emitter) {
        loadUserStates(new ValueEmitter<>(emitter));
    }
}
