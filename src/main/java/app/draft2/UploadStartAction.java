package app.draft2;

import cn.garbevel.common.xlog.xLog;

import java.util.concurrent.TimeUnit;

final class UploadStartAction implements n8.a_2 {
    final DraftDataManager draftManager;

    UploadStartAction(DraftDataManager draftManager) {
        this.draftManager = draftManager;
    }

    @Override
    public final void run() throws Exception {
        xLog.v("upload_tag", "伪秒传 doFinally 启动上传任务");
        // The emitted Long is never used; each emission only triggers checkUploadTask with a null
        // argument.
        this.draftManager.rxTaskManager.a(i8.h_2.s(800L, TimeUnit.MILLISECONDS).n(u8.a_2.b()).p(new n8.b() {
            @Override
            public final void accept(Object obj) throws Exception {
                Long l = (Long) obj;
                UploadStartAction.this.draftManager.checkUploadTask(null);
            }
        }));
    }
}
