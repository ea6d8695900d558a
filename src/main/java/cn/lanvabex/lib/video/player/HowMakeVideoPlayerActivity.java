/*
 * Shows a help video in a dialog-style screen and closes it on a tap outside the video or on
 * either close control. initView binds the views and close handlers, and initData then sets up
 * retry on the frame's request view and starts playback through playWithCache. initData uses
 * videoFrame without a null check, so initView must have run first. Pause, resume and destroy are
 * passed on to the VideoFrame, and destroy also cancels any pending PostRequest.
 */
package cn.lanvabex.lib.video.player;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.net.video.api.request.PostRequest;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.utils.ClickUtil;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.video.R;
import cn.lanvabex.lib.video.player.cache.VideoCache;
import cn.lanvabex.lib.video.player.view.VideoFrame;

import java.util.concurrent.TimeUnit;

public class HowMakeVideoPlayerActivity extends BaseActivity {

    FrameLayout padEdgeFrame;
    VideoFrame videoFrame;
    ImageView closeImageView;
    TextView closeTextView;

    PostRequest postTask;

    /**
     * The body is empty, so any orientation request made on this activity is dropped and the
     * current orientation stays.
     */
    @Override
    public void setRequestedOrientation(int requestedOrientation) {

    }

    /**
     * Nothing in this class sets this to true, so playWithCache takes its direct branch and
     * VideoCache is not touched.
     */
    boolean useCache = false;

    /**
     * With caching on, this preloads the URL and asks for a proxy URL. If the proxy comes back
     * unchanged, it waits 500 ms, preloads again and plays whatever proxy URL it gets then. There
     * is only one such retry.
     */
    final void playWithCache(String videoUrl) {
        if (!useCache) {
            xLog.d(VideoFrame.TAG, "不需要缓存, 直接播放");
            videoFrame.playVideo(videoUrl);
            return;
        }
        VideoCache.getInstance(this).preload(videoUrl, 0);
        String cacheUrl = VideoCache.getInstance(this).getProxyUrl(videoUrl);
        if (cacheUrl.equals(videoUrl)) {
            AsyncExecutor.runDelayed(getLifecycle(), () -> {
                xLog.d(VideoFrame.TAG, "进入缓存延迟播放");
                // The delayed task can fire after the screen starts closing, so it skips playback
                // once the activity is finishing.
                if (videoFrame != null && !isFinishing()) {
                    VideoCache.getInstance(this).preload(videoUrl, 0);
                    videoFrame.playVideo(VideoCache.getInstance(this).getProxyUrl(videoUrl));
                }
            }, 500L, TimeUnit.MILLISECONDS);
        } else {
            videoFrame.playVideo(cacheUrl);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.player_activity_dialog;
    }

    @Override
    protected void initData(Bundle bundle) {
        // The retry handler ignores rapid repeat taps and shows the loading state. It cancels any
        // request still running before starting a new PostRequest, so only the latest request's
        // callback is pending.
        videoFrame.applyTransitionName().setRetryListener(v -> {
            if (ClickUtil.isFastDoubleClick())  return;
            videoFrame.getRequestView().showLoading();
            if (postTask != null) postTask.cancelTask();
            postTask = new PostRequest(new RequestCallback(this));
            postTask.runPost();
        });
        playWithCache("https://static2.videoapp.example/app/guide/helpVideo.MOV");
    }

    @Override
    protected void initView(Bundle bundle) {
        padEdgeFrame = findViewById(R.id.player_vid_pad_edge_frame);
        videoFrame = findViewById(R.id.player_vid_pad_video_frame);
        closeImageView = findViewById(R.id.player_vid_pad_close_igview);
        closeTextView = findViewById(R.id.player_vid_pad_close_tv);

        SystemBarUtils.setStatusBarColor(this, R.color.black,  false);

        // The player is released before finish so playback stops at once, without waiting for
        // onDestroy. The edge frame, close icon and close text share this one handler.
        View.OnClickListener closeListener = v -> {
            if (videoFrame != null) {
                videoFrame.releasePlayer();
            }
            finish();
        };
        padEdgeFrame.setOnClickListener(closeListener);
        closeImageView.setOnClickListener(closeListener);
        closeTextView.setOnClickListener(closeListener);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoFrame.destroyPlayer();
        if (postTask != null) {
            postTask.cancelTask();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoFrame.pausePlayer();
        // Passing 0 for both animations turns off the window transition while the activity is
        // paused or leaving.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoFrame.resumePlayer();
    }
}
