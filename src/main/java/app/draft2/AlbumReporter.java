package app.draft2;

import app.album.api.ReportErrorRequest;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

/**
 * The album log reporter: sends one line about an album (level "info" or "error") to the client
 * log; the reply is not used.
 */
public final class AlbumReporter {

    public static void report(String albumId, String level, String message) {
        new ReportErrorRequest(albumId, level, message, new NetCallback() {
            @Override
            public void onSuccess(Object data) {
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
            }
        }).runPost();
    }

    public static void log(String albumId, String level, String message) {
        report(albumId, level, message);
    }
}
