/*
 * Runs Task and AlbumTask objects through RxJava on chosen schedulers and routes each item and
 * error to the small consumer classes of this package. subscribe and subscribeDelayed add their
 * observers to one static CompositeDisposable that getSubscriptions exposes; disposing it cancels
 * pending work. The three Lifecycle methods use AutoDispose instead, so work is cancelled by the
 * given lifecycle's matching end event. They do nothing when lifecycle is null. Tasks meant for
 * the UI, AlbumTask and emitter results, are observed on the Android main thread; plain Tasks run
 * on io.
 */
package app.rx2;

import androidx.lifecycle.Lifecycle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import app.util.ThrowableHandler;
import cn.garbevel.library.net.rxjava.ListenerAdapter;

import java.util.concurrent.TimeUnit;

public final class RequestHelper {
    /**
     * Shared by every caller. Once disposed, CompositeDisposable disposes anything added later at
     * once, so later subscribe calls would cancel their own work.
     */
    private static CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * TaskConsumer(0) runs the Task on an io thread, and a failure is logged under ThreadUtils by
     * TemplateSearchErrorConsumer(0).
     */
    public static void subscribe(Task task) {
        CompositeDisposable disposables = subscriptions;
        Observable observable = Observable.just(task).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        TaskConsumer onNext = new TaskConsumer(0);
        TemplateSearchErrorConsumer onError = new TemplateSearchErrorConsumer(0);
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer onSubscribe = Functions.emptyConsumer();
        LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
        observable.subscribe(observer);
        // Added after subscribing, so the observer is already active and can be cancelled from
        // getSubscriptions while pending.
        disposables.add(observer);
    }

    /**
     * delay moves the item to RxJava's computation scheduler, so observeOn brings it back to the
     * main thread, where CallbackAdapter(0) runs the AlbumTask.
     */
    public static void subscribeDelayed(AlbumTask albumTask, long delay, TimeUnit timeUnit) {
        CompositeDisposable disposables = subscriptions;
        Observable observable = Observable.just(albumTask).delay(delay, timeUnit).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
        CallbackAdapter onNext = new CallbackAdapter(0);
        TemplateSearchErrorConsumer onError = new TemplateSearchErrorConsumer(0);
        Action onComplete = Functions.EMPTY_ACTION;
        Consumer onSubscribe = Functions.emptyConsumer();
        LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
        observable.subscribe(observer);
        disposables.add(observer);
    }

    public static void subscribeWithLifecycle(Lifecycle lifecycle, Task task) {
        // The zero-second delay still schedules the item through the delay operator before
        // observeOn moves it to io.
        TimeUnit unit = TimeUnit.SECONDS;
        if (lifecycle != null) {
            Observable observable = Observable.just(task).delay(0L, unit).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
            ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle))
                    .apply(observable)).subscribe(new TaskConsumer(0), new MarqueeErrorConsumer(0));
        }
    }

    /**
     * DelegatingHandler(0) calls doInBackground on io, and ListenerAdapter receives the result on
     * the main thread with the same source. Errors, including a null result, go to
     * ThrowableConsumer(0) and are logged.
     */
    public static <T> void subscribeEmitter(Lifecycle lifecycle, kotlinx.coroutines.scheduling.IoTask source) {
        if (lifecycle != null) {
            DelegatingHandler onSubscribe = new DelegatingHandler(0, source);
            Observable observable = new ObservableCreate<>(onSubscribe).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle))
                    .apply(observable)).subscribe(new ListenerAdapter(0, source), new ThrowableConsumer(0));
        }
    }

    /**
     * TimerPushErrorConsumer(0) runs the AlbumTask on the main thread after the delay. Errors go
     * to ThrowableHandler.
     */
    public static void subscribeDelayedWithLifecycle(Lifecycle lifecycle, AlbumTask albumTask, long delay, TimeUnit timeUnit) {
        if (lifecycle != null) {
            Observable observable = Observable.just(albumTask).delay(delay, timeUnit).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread());
            ((ObservableSubscribeProxy) AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle))
                    .apply(observable)).subscribe(new TimerPushErrorConsumer(0), new ThrowableHandler());
        }
    }

    public static CompositeDisposable getSubscriptions() {
        return subscriptions;
    }
}
