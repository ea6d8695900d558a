/*
 * Receives the reply to VideoEditPresenter's submit request. A failure becomes
 * onRemoveWatermarkError with code 1, and any reply is passed on through onSubmitResult.
 */
package album.presenter;

import cn.garbevel.common.base.NetResultWrap;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.album.VideoEditActivity;
import editor.view.VideoEditView;

final class VideoEditNetCallback implements NetCallback<NetResultWrap> {
    final VideoEditPresenter presenter;

    VideoEditNetCallback(VideoEditPresenter videoEditPresenter) {
        this.presenter = videoEditPresenter;
    }

    @Override
    public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
        // Code 1 tells the activity that the submit step failed. In VideoEditPresenter, the
        // task-result query uses 2, the task-info query uses 3 and the engine-status query uses 4.
        VideoEditPresenter videoEditPresenter = this.presenter;
        VideoEditView videoEditView = videoEditPresenter.view;
        errorMessage.getCode();
        errorMessage.getMessage();
        ((VideoEditActivity) videoEditView).onRemoveWatermarkError(1);
    }

    @Override
    public final void onSuccess(NetResultWrap data) {
        ((VideoEditActivity) this.presenter.view).onSubmitResult(data);
    }
}
