package app.rx2;

import androidx.lifecycle.Lifecycle;

import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import app.util.ThrowableHandler;
import cn.garbevel.library.net.rxjava.ListenerAdapter;

import java.util.concurrent.TimeUnit;

public final class RequestHelper {
    /**
     * Shared by every subscribe and subscribeDelayed call. Nothing in this class removes entries,
     * so only holders of getSubscriptions can release them.
     */
    private static k8.a_2 subscriptions = new k8.a_2();

    /**
     * Each call adds one more observer to the shared subscriptions.
     */
    public static void subscribe(Task task) {
        k8.a_2 disposables = subscriptions;
        i8.h_2 observable = i8.h_2.m(task).r(u8.a_2.b()).n(u8.a_2.b());
        TaskConsumer onNext = new TaskConsumer(0);
        TemplateSearchErrorConsumer onError = new TemplateSearchErrorConsumer(0);
        n8.a_2 onComplete = p8.a_2.c;
        n8.b onSubscribe = p8.a_2.b();
        LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
        observable.d(observer);
        disposables.a(observer);
    }

    public static void subscribeDelayed(AlbumTask albumTask, long delay, TimeUnit timeUnit) {
        k8.a_2 disposables = subscriptions;
        i8.h_2 observable = i8.h_2.m(albumTask).g(delay, timeUnit).r(j8.a_2.a()).n(j8.a_2.a());
        CallbackAdapter onNext = new CallbackAdapter(0);
        androidx.fragment.app.a_2 onError = new androidx.fragment.app.a_2();
        n8.a_2 onComplete = p8.a_2.c;
        n8.b onSubscribe = p8.a_2.b();
        LambdaObserver observer = new LambdaObserver<>(onNext, onError, onComplete, onSubscribe);
        observable.d(observer);
        disposables.a(observer);
    }

    /**
     * Unlike subscribe, this ties the subscription to the lifecycle and does not add it to the
     * shared subscriptions.
     */
    public static void subscribeWithLifecycle(Lifecycle lifecycle, Task task) {
        TimeUnit unit = TimeUnit.SECONDS;
        // With a null lifecycle nothing is subscribed, so the task never runs.
        if (lifecycle != null) {
            ObservableObserveOn observable = i8.h_2.m(task).g(0L, unit).r(u8.a_2.b()).n(u8.a_2.b());
            ((com.uber.autodispose.k_2) com.uber.autodispose.e_2.a(com.uber.autodispose.android.lifecycle.b.b(lifecycle))
                    .apply(observable)).a(new android.support.v4.media.a_2(), new MarqueeErrorConsumer(0));
        }
    }

    public static <T> void subscribeEmitter(Lifecycle lifecycle, kotlinx.coroutines.scheduling.g_2 source) {
        // With a null lifecycle nothing is subscribed and source is never used.
        if (lifecycle != null) {
            DelegatingHandler onSubscribe = new DelegatingHandler(0, source);
            ObservableObserveOn observable = new ObservableCreate<>(onSubscribe).r(u8.a_2.b()).n(j8.a_2.a());
            ((com.uber.autodispose.k_2) com.uber.autodispose.e_2.a(com.uber.autodispose.android.lifecycle.b.b(lifecycle))
                    .apply(observable)).a(new ListenerAdapter(0, source), new ThrowableConsumer(0));
        }
    }

    /**
     * With a null lifecycle nothing is subscribed, so the AlbumTask never runs.
     */
    public static void subscribeDelayedWithLifecycle(Lifecycle lifecycle, AlbumTask albumTask, long delay, TimeUnit timeUnit) {
        if (lifecycle != null) {
            ObservableObserveOn observable = i8.h_2.m(albumTask).g(delay, timeUnit).r(j8.a_2.a()).n(j8.a_2.a());
            ((com.uber.autodispose.k_2) com.uber.autodispose.e_2.a(com.uber.autodispose.android.lifecycle.b.b(lifecycle))
                    .apply(observable)).a(new TimerPushErrorConsumer(0), new ThrowableHandler());
        }
    }

    public static k8.a_2 getSubscriptions() {
        return subscriptions;
    }
}
