/*
 * Handles errors that end checkUploadTask's upload stream, such as the nothing-to-upload case, by
 * logging them locally and through UploadLogger as info.
 */
package app.draft2;

import cn.garbevel.common.xlog.XngLogger;
import io.reactivex.functions.Consumer;

final class UploadErrorHandler implements Consumer<Throwable> {
    @Override
    public void accept(Throwable err) throws Exception {
        XngLogger.e("upload_tag", String.format("上传回调为观察者方法 异常---> %s", err.toString()));
        UploadLogger.uploadLog(0, "", "", "", "info", err.toString(), "", "");
    }
}
