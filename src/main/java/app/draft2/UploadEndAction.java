package app.draft2;

import cn.garbevel.common.xlog.XngLogger;

/**
 * Only logs that the current upload run has ended; no state changes.
 */
final class UploadEndAction implements n8.a_2 {

    @Override // n8.a_2
    public final void run() throws Exception {
        XngLogger.e("DraftDataManager", "本次上传已经结束");
    }
}
