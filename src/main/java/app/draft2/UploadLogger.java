/*
 * Sends upload and compression log entries to the server through UploadCompressLogTask, one POST
 * per call. The server's reply or failure is only written to the local verbose log, so callers
 * never learn whether an entry arrived.
 */
package app.draft2;

import app.album.api.UploadCompressLogTask;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

public final class UploadLogger {

    /**
     * A shorter form that moves code after the three leading strings, as submitUploadLog expects,
     * and passes an empty detail.
     */
    public static void uploadLog(int code, String first, String second, String third, String type, String message, String extra, String qetag) {
        submitUploadLog(first, second, third, code, type, message, "", extra, qetag);
    }

    public static void submitUploadLog(String first, String second, String third, int code, String type, String message, String detail, String extra, String qetag) {
        new UploadCompressLogTask(first, second, third, code, type, message, detail, extra, qetag, new NetCallback() {
            @Override
            public final void onFailure(final HttpTask httpTask, final ErrorMessage errorMessage) {
                xLog.v("UploadLogManager", "UploadLogTask onFailure:" + errorMessage.toString());
            }

            @Override
            public final void onSuccess(final Object obj) {
                // The success object is cast to String, so the task must deliver its reply as
                // text.
                xLog.v("UploadLogManager", "UploadLogTask onSuccess:" + ((String) obj));
            }
        }).runPost();
    }
}
