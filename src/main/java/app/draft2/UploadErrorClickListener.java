package app.draft2;

import cn.garbevel.common.xlog.XngLogger;

import io.reactivex.functions.Consumer;

/**
 * The error step of DraftDataManager.buildBatchUploadChain; it only logs.
 */
final class UploadErrorClickListener implements Consumer<Throwable> {
    @Override
    public void accept(Throwable error) {
        XngLogger.e("upload_tag", "添加素材失败: " + error);
    }
}
