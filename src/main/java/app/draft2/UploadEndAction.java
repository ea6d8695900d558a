/*
 * An RxJava Action run when an upload stream finishes, which only logs that this upload has ended.
 */
package app.draft2;

import cn.garbevel.common.xlog.XngLogger;

final class UploadEndAction implements io.reactivex.functions.Action {

    @Override
    public final void run() throws Exception {
        XngLogger.e("DraftDataManager", "本次上传已经结束");
    }
}
