/*
 * Runs the collect upload on a fixed 10-second interval. init subscribes a LambdaObserver to an
 * interval Observable on the io scheduler, and each tick sets the shared ReportCollectDataService
 * tag and calls reportCollectData, whose busy flag makes overlapping ticks return early. The
 * observer is handed to CollectCache's helper when one exists. onTimerTick and onTimerError repeat
 * the tick work and the error work as static methods.
 */
package cn.lanvabex.lib.collect.service;

import app.collect.CollectCache;

import cn.lanvabex.lib.collect.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class TimerPushDataService {
    private static final String TAG = "TimerPushDataService";

    private static volatile TimerPushDataService pushService = null;

    private TimerPushDataService() {
    }

    public static TimerPushDataService getInstance() {
        if (pushService == null) {
            synchronized (TimerPushDataService.class) {
                if (pushService == null) {
                    pushService = new TimerPushDataService();
                }
            }
        }
        return pushService;
    }

    private void init() {
        // The first tick comes after 10 seconds, then one every 10 seconds.
        Observable<Long> observable = Observable.interval(10, 10, TimeUnit.SECONDS);
        Observable<Long> longObservable = observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
        Consumer<Long> pushDataConsumer = aLong -> {
            // The catch keeps a failing round from reaching onError; in a LambdaObserver an
            // exception thrown from onNext disposes the subscription, which would stop the timer.
            try {
                ReportCollectDataService.setTag(ReportCollectDataService.TAG_TIMER);
                ReportCollectDataService.reportCollectData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        };
        Consumer<Throwable> errorConsumer = throwable -> LogUtils.logE(TAG, throwable != null ? throwable.toString() : "");
        Action emptyAction = Functions.EMPTY_ACTION;
        Consumer<Disposable> emptyConsumer = Functions.emptyConsumer();
        //消息订阅
        LambdaObserver<Long> wrapper = new LambdaObserver<>(pushDataConsumer, errorConsumer, emptyAction, emptyConsumer);
        longObservable.subscribe(wrapper);
        //将观察者交给 helper
        if (CollectCache.getInstance().getHelper() != null) {
            CollectCache.getInstance().getHelper().add(wrapper);
        }
    }

    public void startService() {
        if (pushService == null) {
            getInstance();
        }
        // Each call subscribes another interval, so two calls give two timers; the busy flag in
        // ReportCollectDataService makes the extra ticks return early.
        init();
    }

    public void stopService() {
    }

    /**
     * One tick of the report timer (app.rx2.TimerPushDataConsumer calls it), the same work as the
     * interval consumer in init.
     */
    public static void onTimerTick(Object tick) {
        // Unlike the consumer in init, this has no try/catch, so an exception from the round
        // reaches the caller.
        ReportCollectDataService.setTag(ReportCollectDataService.TAG_TIMER);
        ReportCollectDataService.reportCollectData();
    }

    /** The report timer's error, as app.rx2.TimerPushErrorConsumer hands it on: the same work as the error consumer in init. */
    public static void onTimerError(Throwable throwable) {
        LogUtils.logE(TAG, throwable != null ? throwable.toString() : "");
    }

}
