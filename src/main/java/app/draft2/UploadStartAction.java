/*
 * Rx action that, once run, waits 800 ms on the io scheduler and then asks the DraftDataManager to
 * check its upload tasks.
 */
package app.draft2;

import cn.garbevel.common.xlog.xLog;

import java.util.concurrent.TimeUnit;

final class UploadStartAction implements io.reactivex.functions.Action {
    final DraftDataManager draftManager;

    UploadStartAction(DraftDataManager draftManager) {
        this.draftManager = draftManager;
    }

    @Override
    public final void run() throws Exception {
        xLog.v("upload_tag", "伪秒传 doFinally 启动上传任务");
        // The timer's Disposable is handed to the manager's rxTaskManager instead of being
        // dropped; the tick value is ignored and checkUploadTask receives null.
        this.draftManager.rxTaskManager.add(io.reactivex.Observable.timer(800L, TimeUnit.MILLISECONDS).observeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(new io.reactivex.functions.Consumer() {
            @Override
            public final void accept(Object obj) throws Exception {
                Long l = (Long) obj;
                UploadStartAction.this.draftManager.checkUploadTask(null);
            }
        }));
    }
}
