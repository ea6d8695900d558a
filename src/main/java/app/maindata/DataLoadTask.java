/*
 * Turns the user-info request into an RxJava source. Each subscription posts a new UserInfoTask,
 * and its callback feeds that subscriber's emitter.
 */
package app.maindata;

import android.app.Activity;
import android.content.Context;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.net.task.UserInfoTask;

public final class DataLoadTask implements ObservableOnSubscribe {
    public final MainDataManager manager;
    public final Context context;

    public DataLoadTask(MainDataManager mainDataManager, Activity activity) {
        this.manager = mainDataManager;
        this.context = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        // subscribe returns as soon as the request is posted. UserInfoCallback later emits into
        // the emitter and completes it.
        new UserInfoTask(new UserInfoCallback(this.context, emitter)).runPost();
    }
}
