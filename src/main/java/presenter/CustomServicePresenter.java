/*
 * Drives a customer-service chat: it sends text messages, pages back through older messages and
 * polls for new ones. startPolling subscribes a repeating interval on the io scheduler and adds
 * the subscription to the CompositeDisposable passed in, so the owner of that composite controls
 * when polling stops. pollMessages sends historyLoaded and lastFetchTime, and its
 * HistoryLoadCallback sets historyLoaded to 1 and moves lastFetchTime forward when messages
 * arrive. Results reach the view by casting it to CustomServiceActivity, so the view passed in
 * must be that activity. The static emoji map is shared by all instances.
 */
package presenter;

import androidx.collection.ArrayMap;

import app.net.task.CustomMessageTask;
import app.net.task.TextSubmitTask;

import app.home.util.ViewUtil2;

import cn.garbevel.common.base.NetResultBase;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.activity.CustomServiceActivity;
import cn.garbevel.lanvabex.me.bean.CustomMessage;

import cn.garbevel.lanvabex.album.EventDispatcher;

import app.rx2.ErrorConsumer;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public final class CustomServicePresenter {
    public static final int DEFAULT_TYPE = 0;

    /**
     * Filled once in the static initializer. getEmojiMap returns this same mutable map, so a
     * caller's changes are seen everywhere.
     */
    private static ArrayMap<String, String> emojiMap;
    private CompositeDisposable disposables;
    /**
     * Starts at construction time and is replaced by the current time after each non-empty poll
     * result.
     */
    long lastFetchTime;
    /**
     * 0 until a poll returns messages, then 1; it is sent as the first argument of
     * CustomMessageTask.
     */
    int historyLoaded = 0;
    /**
     * Package-private so that HistoryLoadCallback can read it. Callbacks check it for null before
     * casting it to CustomServiceActivity.
     */
    CustomServiceView view;

    /**
     * Declares no methods, so the callbacks cast the view to CustomServiceActivity to reach its
     * methods.
     */
    public interface CustomServiceView {
    }

    // Maps text emoticon codes to emoji.
    static {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        emojiMap = arrayMap;
        arrayMap.put("/可爱", "😊");
        emojiMap.put("/微笑", "😁");
        emojiMap.put("/再见", "🙋");
        emojiMap.put("/委屈", "😖");
        emojiMap.put("/快哭了", "😭");
        emojiMap.put("/亲亲", "😚");
        emojiMap.put("/可怜", "😞");
        emojiMap.put("/玫瑰", "🌹");
        emojiMap.put("/示爱", "😘");
        emojiMap.put("/蛋糕", "🎂");
        emojiMap.put("/月亮", "🌃");
        emojiMap.put("/强", "👍");
        emojiMap.put("/太阳", "🌞");
        emojiMap.put("/拥抱", "🤗");
        emojiMap.put("/握手", "🤝");
        emojiMap.put("/OK", "👌");
    }

    public CustomServicePresenter(CustomServiceView customServiceView, CompositeDisposable compositeDisposable) {
        this.view = customServiceView;
        this.disposables = compositeDisposable;
        // The first pollMessages request therefore carries the construction time as its time
        // value.
        this.lastFetchTime = Util.getCurrentTimeStamp();
    }

    public static void pollMessages(CustomServicePresenter presenter) {
        // Each call builds a new task from the current fields, so two polls sent before a response
        // arrives carry the same values.
        new CustomMessageTask(presenter.historyLoaded, presenter.lastFetchTime, new HistoryLoadCallback(presenter)).runPost();
    }

    /** The 5 s poll tick (album EventDispatcher 2). */
    public static void loadHistory(CustomServicePresenter presenter) {
        pollMessages(presenter);
    }

    public static ArrayMap<String, String> getEmojiMap() {
        return emojiMap;
    }

    /**
     * A null message returns without a request. Otherwise the request carries the message's ct
     * minus one with 0 in the first slot; for example, ct 1000 sends 999.
     */
    public void loadOlderMessages(CustomMessage.Message message) {
        if (message == null) {
            return;
        }
        new CustomMessageTask(0, message.getCt() - 1, new NetCallback<CustomMessage>() {
            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (CustomServicePresenter.this.view != null) {
                    ((CustomServiceActivity) CustomServicePresenter.this.view).onMessagesLoaded(null, false);
                }
            }

            @Override
            public void onSuccess(CustomMessage customMessage) {
                // An unsuccessful response and an empty data list both end in
                // onMessagesLoaded(null, false), the same as a network failure.
                if (customMessage.isSuccess()) {
                    List<CustomMessage.Message> data = customMessage.getData();
                    int mode = ViewUtil2.NONE;
                    if (!Util.isEmpty(data)) {
                        if (CustomServicePresenter.this.view != null) {
                            ((CustomServiceActivity) CustomServicePresenter.this.view).onMessagesLoaded(customMessage.getData(), true);
                        }
                        return;
                    }
                }
                if (CustomServicePresenter.this.view != null) {
                    ((CustomServiceActivity) CustomServicePresenter.this.view).onMessagesLoaded(null, false);
                }
            }
        }).runPost();
    }

    public void sendMessage(String text) {
        new TextSubmitTask(text, new NetCallback<NetResultBase>() {
            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                xLog.v("CustomServicePresenter", "post message error:" + errorMessage.toString());
                if (CustomServicePresenter.this.view != null) {
                    ((CustomServiceActivity) CustomServicePresenter.this.view).onSendResult(false);
                }
            }

            @Override
            public void onSuccess(NetResultBase netResultBase) {
                // A successful transport with isSuccess false still reports the send as failed.
                if (netResultBase.isSuccess()) {
                    if (CustomServicePresenter.this.view != null) {
                        ((CustomServiceActivity) CustomServicePresenter.this.view).onSendResult(true);
                        return;
                    }
                    return;
                }
                if (CustomServicePresenter.this.view != null) {
                    ((CustomServiceActivity) CustomServicePresenter.this.view).onSendResult(false);
                }
            }
        }).runPost();
    }

    // Polls every 5 seconds; the subscription is tracked by the disposables.
    public void startPolling() {
        CompositeDisposable compositeDisposable = this.disposables;
        // interval with a zero initial delay emits the first tick at once and then every 5 seconds
        // (0 s, 5 s, 10 s…), and observeOn moves each tick's work onto io threads.
        Observable<Long> observable = Observable.interval(0L, 5, TimeUnit.SECONDS).observeOn(Schedulers.io());
        // Ticks go to EventDispatcher(2, this), errors go to ErrorConsumer, and completion and
        // subscription do nothing.
        LambdaObserver lambdaObserver = new LambdaObserver(new EventDispatcher(2, this), new ErrorConsumer(2), Functions.EMPTY_ACTION, Functions.emptyConsumer());
        observable.subscribe(lambdaObserver);
        // LambdaObserver is itself a Disposable, so disposing or clearing the composite stops the
        // interval. Each further startPolling call adds another independent interval.
        compositeDisposable.add(lambdaObserver);
    }
}
