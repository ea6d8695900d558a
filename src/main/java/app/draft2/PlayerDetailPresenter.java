package app.draft2;

import cn.garbevel.common.xlog.XngLogger;

import io.reactivex.functions.Action;

/**
 * The finally action of one media's upload chain; it only logs.
 */
final class PlayerDetailPresenter implements Action {
    @Override
    public void run() {
        XngLogger.e("upload_tag", "单个素材上传流程结束");
    }
}
