/*
 * Turns a fetched draft-list response into emissions on an RxJava emitter and records in a shared
 * flag whether a list was delivered.
 */
package app.maindata;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.ObservableEmitter;
import cn.garbevel.common.bean.album.FetchDraftListData;

public final class DraftListHandler {
    public final AtomicBoolean loaded;
    public final ObservableEmitter emitter;

    public DraftListHandler(AtomicBoolean atomicBoolean, ObservableEmitter observableEmitter) {
        this.loaded = atomicBoolean;
        this.emitter = observableEmitter;
    }

    public final void handleDraftList(FetchDraftListData fetchDraftListData) {
        ObservableEmitter observableEmitter = this.emitter;
        // A null response or null data emits nothing and leaves the flag false, but the stream
        // still completes below, so subscribers are not left waiting.
        if (!(fetchDraftListData == null || fetchDraftListData.getData() == null)) {
            this.loaded.set(true);
            observableEmitter.onNext(fetchDraftListData.getData().getList());
        }
        observableEmitter.onComplete();
    }
}
