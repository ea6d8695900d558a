/*
 * Drives the steps of a server-side video edit for VideoEditActivity: query the engine status,
 * submit a task, post a task id, and fetch a task's result. Each step posts to its own endpoint in
 * ApiEndpoints.UrlPaths. Each failure calls onRemoveWatermarkError with its own code so the
 * activity can tell the steps apart. The code is 1 for a submit failure, 2 for a result failure, 3
 * for a task-info failure and 4 for an engine-status failure.
 */
package album.presenter;

import app.album.api.EngineStatusRequest;
import app.album.api.LoopRequest;
import app.album.api.NetResultRequest;
import app.album.api.RemoveWatermarkSubmitRequest;
import app.endpoints.ApiEndpoints;
import cn.garbevel.common.base.NetResultWrap;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.album.VideoEditActivity;
import cn.garbevel.lanvabex.album.bean.EngineStatusWrapper;
import editor.view.VideoEditView;

import java.util.ArrayList;
import java.util.HashMap;

public final class VideoEditPresenter {
    /**
     * Package-private so that VideoEditNetCallback can reach the activity.
     */
    VideoEditView view;

    public VideoEditPresenter(VideoEditView videoEditView) {
        this.view = videoEditView;
    }

    public final void queryEngineStatus() {
        // The status query sends an empty parameter map.
        HashMap hashMap = new HashMap();
        new EngineStatusRequest(ApiEndpoints.UrlPaths.watermarkEngineStatusUrl, hashMap, new NetCallback<EngineStatusWrapper>() {
            @Override
            public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                // Only this step shows a toast of its own before reporting code 4.
                ToastUtils2.showShortToast("当前使用人数较多，请稍后再试");
                VideoEditPresenter videoEditPresenter = VideoEditPresenter.this;
                VideoEditView videoEditView = videoEditPresenter.view;
                errorMessage.getCode();
                errorMessage.getMessage();
                ((VideoEditActivity) videoEditView).onRemoveWatermarkError(4);
            }

            @Override
            public final void onSuccess(EngineStatusWrapper netResultWrap) {
                ((VideoEditActivity) VideoEditPresenter.this.view).onEngineStatusReceived(netResultWrap);
            }
        }).runPost();
    }

    public final void submitVideoEdit(long taskId, ArrayList rectArray, long duration) {
        HashMap hashMap = new HashMap();
        // The body carries a fixed form value, the task id as qid, the rectangles as boxes and the
        // duration as video_len, exactly as the caller gave them.
        hashMap.put("form", 6);
        hashMap.put("qid", taskId);
        hashMap.put("boxes", rectArray);
        hashMap.put("video_len", duration);
        // The reply is handled by VideoEditNetCallback rather than inline, and failures there
        // report code 1.
        new RemoveWatermarkSubmitRequest(ApiEndpoints.UrlPaths.watermarkSendBatchUrl, hashMap, new VideoEditNetCallback(this)).runPost();
    }

    /**
     * Posts tid to watermarkCancelRemoveUrl. Only failure reaches the activity, as code 3.
     */
    public final void queryTaskInfo(long taskId) {
        HashMap hashMap = new HashMap();
        hashMap.put("tid", taskId);
        new NetResultRequest(ApiEndpoints.UrlPaths.watermarkCancelRemoveUrl, hashMap, new NetCallback<NetResultWrap>() {
            @Override
            public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                VideoEditPresenter videoEditPresenter = VideoEditPresenter.this;
                VideoEditView videoEditView = videoEditPresenter.view;
                errorMessage.getCode();
                errorMessage.getMessage();
                ((VideoEditActivity) videoEditView).onRemoveWatermarkError(3);
            }

            // A successful reply is ignored, and the activity receives no confirmation.
            @Override
            public final void onSuccess(NetResultWrap netResultWrap) {
            }
        }).runPost();
    }

    /**
     * Posts tid to watermarkVideoUrl through a LoopRequest. A reply goes to onLoopResult and a
     * failure goes to onRemoveWatermarkError(2).
     */
    public final void queryTaskResult(long taskId) {
        HashMap hashMap = new HashMap();
        hashMap.put("tid", taskId);
        new LoopRequest(ApiEndpoints.UrlPaths.watermarkVideoUrl, hashMap, new NetCallback<NetResultWrap>() {
            @Override
            public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                VideoEditPresenter videoEditPresenter = VideoEditPresenter.this;
                VideoEditView videoEditView = videoEditPresenter.view;
                errorMessage.getCode();
                errorMessage.getMessage();
                ((VideoEditActivity) videoEditView).onRemoveWatermarkError(2);
            }

            @Override
            public final void onSuccess(NetResultWrap netResultWrap) {
                ((VideoEditActivity) VideoEditPresenter.this.view).onLoopResult(netResultWrap);
            }
        }).runPost();
    }
}
