/*
 * Receives the answer to the help-video address request and drives the player screen: a usable
 * address goes to playWithCache, anything else shows the retry view. Both paths first check that
 * the screen is still open and its frame still exists, because the answer can arrive after the
 * screen has closed.
 */
package cn.lanvabex.lib.video.player;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.lanvabex.lib.video.bean.VideoUrlBean;

/**
 * Plays the help video whose address the server sent, or offers another try.
 */
public class RequestCallback implements NetCallback<VideoUrlBean> {
    private final HowMakeVideoPlayerActivity activity;

    public RequestCallback(HowMakeVideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(VideoUrlBean bean) {
        if (activity.isFinishing() || activity.videoFrame == null) {
            return;
        }
        // A response with no body, no data or no address is handled like a failed request.
        if (bean != null && bean.getData() != null && bean.getData().getUrl() != null) {
            activity.playWithCache(bean.getData().getUrl());
        } else {
            activity.videoFrame.getRequestView().showRerequest();
        }
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage errorMessage) {
        if (!activity.isFinishing() && activity.videoFrame != null) {
            activity.videoFrame.getRequestView().showRerequest();
        }
    }
}
