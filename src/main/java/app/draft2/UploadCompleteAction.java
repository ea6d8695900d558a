/*
 * Logs once checkUploadTask's upload stream completes, after every upload it started has ended.
 */
package app.draft2;

import cn.garbevel.common.xlog.XngLogger;

final class UploadCompleteAction implements io.reactivex.functions.Action {
    @Override
    public void run() throws Exception {
        XngLogger.e("upload_tag", "当前所有任务结束");
    }
}
