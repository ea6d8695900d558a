/*
 * Plays one video on a detail page and reports how it was watched. initView reads the intent into
 * ids and tracking fields and builds the presenter. initDate then asks the presenter for details.
 * Its answer in onPlayerDetailLoaded either builds a new VideoView or, when seamlessPlay is set,
 * adopts a running one from VideoViewManager. Watch time is summed in playDuration from
 * playStartTime and pauseTime pairs, which pause, resume, control clicks and completion update.
 * playPosition, maxPosition and duration are refreshed before each play event report, which goes
 * out on every pause and on completion.
 */
package cn.garbevel.lanvabex.discover;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.Observer;

import cn.garbevel.common.stats.page.PageStatsReporter;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.common.bean.album.PlayDetailBean.PlayerDetail;
import cn.lanvabex.lib.collect.EventTracker;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.share.ShareManager;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.discover.bean.CommentDeatilBean;
import cn.garbevel.lanvabex.discover.bean.UserTrendsBean.DataBean.VideoInfo;
import cn.garbevel.lanvabex.discover.presenter.DetailPresenter;
import cn.garbevel.lanvabex.discover.manager.PlayRecordManager;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.widget.PlayErrorWidget;
import cn.garbevel.lanvabex.widget.player.PlayerCreatorDetailControlView;
import cn.garbevel.lanvabex.widget.player.PlayerCreatorDetailController;
import cn.garbevel.lanvabex.widget.player.XngPlayerCreatorPrepareView;
import cn.lanvabex.lib.collect.utils.CommonUtils;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.bonree.agent.android.engine.external.ActivityInfo;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.bugly.crashreport.CrashReport;

import app.log.error.util.ErrorLogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlayerCreatorDetailActivity extends BaseActivity
        implements DetailPresenter.PlayerDetailView {
    private String playerFrom;
    boolean seamlessPlay; //是否无缝续播
    private long videoId = 0;//动态id
    private long userId = 0;//用户id
    private long albumId = 0;//相册id
    private long templateId = 0;//模板id
    private String playerSign;//埋点参数
    private String playerTopic;//话题id
    private HashMap abTest;//abtest参数
    private String fromPage;
    private String fromPosition;
    private String serialId;
    private boolean fromRecommend;
    /**
     * Handed to the controller once playback is set up; start() fills it from isFromNiceComment.
     */
    private boolean showTopPop;
    CoordinatorLayout mRootView;
    FrameLayout mPlayerContainer;
    protected VideoView videoView;
    protected PlayerCreatorDetailController controller;
    /**
     * Last play state reported through the controller listener.
     */
    private boolean isControllerPlaying;
    private VideoInfo videoInfo;
    private ExtensionBean extension;
    XngPlayerCreatorPrepareView mPlayerPrepareView;

    //页面参数
    private DetailPresenter presenter;
    private PlayerDetail playerDetail;
    //埋点参数
    private long playPosition;
    /**
     * Furthest position seen. Progress callbacks and pause snapshots only raise it, and completion
     * sets it to the full duration.
     */
    private long maxPosition;
    private long duration;
    private String deviceUuid;
    /**
     * Total watched time in milliseconds, summed from System.currentTimeMillis differences each
     * time a playing interval is closed.
     */
    private long playDuration;
    /**
     * Start of the current watched interval, reset whenever playback starts, resumes or restarts
     * after a click.
     */
    private long playStartTime;
    private long pauseTime;
    private boolean wasPlaying = false;
    /**
     * Set only when onPause itself paused a playing video, so onResume restarts only what it
     * stopped.
     */
    private boolean wasPlayingBeforePause;
    /**
     * Position taken when the activity finishes. Reports use it once videoView may be null.
     */
    private long savedPosition;

    @Override
    public void onSubscribeChanged(boolean isSubscribed) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_player_detail;
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        //获取设备id
        deviceUuid = CommonUtils.getDeviceUuid();
        playStartTime = System.currentTimeMillis();

        // Shared-element transitions exist from API 21, so the listener is attached only there.
        if (Build.VERSION.SDK_INT >= 21) {
            Transition enterTransition = getWindow().getSharedElementEnterTransition();
            if (enterTransition != null) {
                enterTransition.addListener(new EnterTransitionListener(PlayerCreatorDetailActivity.this));
            }
        }

        PlayerDetail detail = new PlayerDetail();
        if (videoInfo != null) {
            detail.setViews(videoInfo.getViews());
            detail.setTitle(videoInfo.getTitle());
            detail.setT(videoInfo.getT());
            detail.setTpl_title(videoInfo.getTpl_title());
            detail.setS(videoInfo.getS());
        }

        // A seamless start already has a picture on screen, so the loading dialog shows only for a
        // fresh load. onPlayerDetailLoaded dismisses it.
        if (!seamlessPlay) {
            ToastProgressDialog.showLoading(this);
        }
        // presenter and the tracking fields are set at the end of initView, so this call needs
        // initView to have run first.
        presenter.fetchPlayerDetail(abTest,//abTest参数
                playerSign, playerTopic);

        //页面统计
        PageStatsReporter.reportPageEnter(videoId, albumId, userId,
                "dynamicSharePage");
        //监听网络状态变化
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isUse) {
                // The observer is tied to this activity's lifecycle and runs for each
                // network_change_status event.
                onNetworkStatusChanged(isUse);
            }
        });

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getResources();
        // Shared-element transitions match views by this name.
        ViewCompat.setTransitionName(mPlayerContainer, "player_container");
        Intent intent = getIntent();
        if (intent != null) {
            seamlessPlay = intent.getBooleanExtra("seamless_play", false);
            boolean isJumpComment = intent.getBooleanExtra("jump_comment", false);
        /*页面参数*/
            playerFrom = intent.getStringExtra("player_from");
            playerSign = intent.getStringExtra("player_sign");
            playerTopic = intent.getStringExtra("player_topic");
            fromPage = intent.getStringExtra("from_page");
            fromPosition = intent.getStringExtra("from_position");
            String subjectId = intent.getStringExtra("subject_id");
            serialId = intent.getStringExtra("serial_id");
            abTest = (HashMap) intent.getSerializableExtra("player_abtest");
            fromRecommend = intent.getBooleanExtra("from_recommend", false);
            showTopPop = intent.getBooleanExtra("is_show_top_pop", false);
            boolean isFromNiceComment = intent.getBooleanExtra("isFromNiceComment",
                    false);
            // Array order is video, user, album and template id, the same order start() writes.
            String[] msgArray = intent.getStringArrayExtra("player_album_msg");
            if (msgArray != null) {
                videoId = Long.parseLong(msgArray[0]);
                userId = Long.parseLong(msgArray[1]);
                albumId = Long.parseLong(msgArray[2]);
                templateId = Long.parseLong(msgArray[3]);

            }
            // A full VideoInfo, when sent, overrides the ids taken from the array.
            if (intent.getSerializableExtra("player_video_detail") != null) {
                videoInfo = (VideoInfo) intent.getSerializableExtra("player_video_detail");
                if (videoInfo != null) {
                    videoId = videoInfo.getId();
                    albumId = videoInfo.getAlbum_id();
                    templateId = videoInfo.getTpl_id();
                    // The album user's mid is used when present, otherwise getUser's mid.
                    userId = videoInfo.getAlbum_user() != null ? videoInfo.getAlbum_user().getMid() : videoInfo.getUser().getMid();
                }
            }
        }
        // The presenter gets the ids resolved above, which stay 0 when neither extra was sent.
        presenter = new DetailPresenter(this, videoId, userId, albumId, templateId,
                playerFrom, this);
        SystemBarUtils.setStatusBarTransparent(this, false);
        getTrackLoginInfo(4);
    }

    private void startPlayback(String title, String img, String url) {
        //设置图片
        GlideUtils.loadImagePlayer(mPlayerPrepareView.getCoverView(), img);

        //初始化控制器
        videoView = new VideoView(this);
        // A fresh VideoView is created for each load and added to the container before playback.
        mPlayerContainer.addView(videoView);
        controller = new PlayerCreatorDetailController(this, null);
        controller.setControlListener(controlListener);
        // The controller is attached before its components are initialised and the prepare view is
        // added. The URL is set before start.
        videoView.setVideoController(controller);
        controller.initControlComponents();
        controller.addControlComponent(mPlayerPrepareView, true);

        //设置数据源
        videoView.setUrl(url);
        videoView.start();
        videoView.setMute(false);//解除静音
        // Restarting the clock here keeps the load time since initDate out of playDuration.
        playStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to ShareManager as well as to the base class.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The player gets the first chance to handle back, and the activity goes back only when it
        // returns false.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released here unless onPause already dropped the reference for a seamless hand-off.
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        // savedPosition is set only in onPause when finishing with a live VideoView; otherwise it
        // is still 0.
        PageStatsReporter.reportPageLeave(videoId, albumId,
                userId, savedPosition, "dynamicSharePage");
        //播放统计
        if (playerDetail != null) {
            // A play record is added only for recommended videos whose detail has s above 0.
            if (playerDetail.getS() > 0 && fromRecommend) {
                try {
                    PlayRecordManager.getInstance().addPlayRecord(videoId, playDuration);
                } catch (Exception e) {

                }
            }
        }
        if (null != presenter) {
            presenter.setPageActive(false);
        }
    }

    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(PlayerCreatorDetailActivity.class.getName());
        // When leaving for good, take the position snapshot and detach the controller and listener
        // from the view.
        if (isFinishing()) {
            VideoView videoView;
            if ((videoView = this.videoView) != null) {
                this.savedPosition = videoView.getCurrentPosition();
                this.videoView.setVideoController(null);
                controller.setControlListener(null);
                // In seamless mode any running interval is added, then the shared view reference
                // is dropped. The pause below and the release in onDestroy then skip it, so the
                // interval is not counted twice.
                if (this.seamlessPlay) {
                    VideoView videoView2 = this.videoView;
                    if (videoView2 != null && videoView2.isPlaying()) {
                        this.pauseTime = System.currentTimeMillis();
                        this.playDuration += this.pauseTime - this.playStartTime;
                    }
                    this.videoView = null;
                }
            }
        }
        super.onPause();
        // Pauses the video and closes the interval. One started at 10,000 ms and paused at 25,000
        // ms adds 15,000 to playDuration.
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.pause();
            this.wasPlayingBeforePause = true;
            this.pauseTime = System.currentTimeMillis();
            this.playDuration += this.pauseTime - this.playStartTime;
        }
        updatePlaybackState();
        // A play event goes out on every pause, not only when leaving, and carries the running
        // totals.
        EventTracker.reportPlayEvent(getAlbumId(), videoId, playDuration, playerSign, abTest, deviceUuid, playPosition, maxPosition, duration,
                serialId, fromRecommend, fromPage, fromPosition);
        ActivityInfo.endPauseActivity(PlayerCreatorDetailActivity.class.getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(PlayerCreatorDetailActivity.class.getName());
        super.onResume();
        // Resumes only what onPause stopped; a video the user paused stays paused.
        if (this.videoView != null && this.wasPlayingBeforePause) {
            this.videoView.resume();
            this.wasPlayingBeforePause = false;
            this.playStartTime = System.currentTimeMillis();
        }
        ActivityInfo.endResumeTrace(PlayerCreatorDetailActivity.class.getName());
    }

    /**
     * Falls back to savedPosition once videoView is gone.
     */
    private void updatePlaybackState() {
        if (this.videoView != null) {
            this.playPosition = this.videoView.getCurrentPosition();
        } else {
            this.playPosition = this.savedPosition;
        }
        this.duration = this.getDuration();
        if (this.videoView != null) {
            this.maxPosition = Math.max(this.maxPosition, this.videoView.getCurrentPosition());
        } else {
            this.maxPosition = Math.max(this.maxPosition, this.savedPosition);
        }
    }

    private long getAlbumId() {
        // Before details arrive, only the intent album id is known. After that, a positive intent
        // id still wins, and the detail's id fills in for 0.
        if (this.playerDetail == null) {
            return this.albumId;
        }
        long currentAlbumId = this.albumId;
        if (currentAlbumId > 0) {
            return currentAlbumId;
        }
        return this.playerDetail.getAlbum_id();
    }

    /**
     * Takes the duration from the loaded details, else from the VideoInfo passed in the intent,
     * else 0.
     */
    private long getDuration() {
        PlayerDetail playerDetail = this.playerDetail;
        if (playerDetail != null) {
            return playerDetail.getDu();
        }
        VideoInfo videoInfo = this.videoInfo;
        if (videoInfo != null) {
            return videoInfo.getDu();
        }
        return 0L;
    }

    private void onNetworkStatusChanged(Boolean isUse) {
        // Warns only when the network is usable and its type is not wifi.
        if (isUse && !NetworkUtil.getNetworkType().equals("wifi")) {
            ToastUtil.show("当前非WiFi环境 请注意流量使用");
        }
    }

    @Override
    protected Map<String, String> setCollectData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", getPageName());
        // Optional source fields are left out of the map when empty.
        if (!TextUtils.isEmpty(fromPage)) {
            params.put("from_page", fromPage);
        }
        if (!TextUtils.isEmpty(fromPosition)) {
            params.put("from_position", fromPosition);
        }
        return params;
    }

    @Override
    protected Map<String, String> setLeaveCollectData() {
        Map<String, String> params = new HashMap<>();
        params.put("page", getPageName());
        if (!TextUtils.isEmpty(fromPage)) {
            params.put("from_page", fromPage);
        }
        if (!TextUtils.isEmpty(fromPosition)) {
            params.put("from_position", fromPosition);
        }
        return params;
    }

    @Override
    protected String getPageName() {
        return "dynamicSharePage";
    }

    @Override
    public boolean trackLoginResult(TrackLoginInfo info) {
        // Returns true in every case; a null info just skips the work below.
        if (info == null) {
            return true;
        }
        if (this.presenter != null) {
            this.presenter.setLoginState(true);
        }
        // Operation type 5 opens the report screen for this album.
        if (info.getOperation_type() == 5) {
            ReportActivity.start(this, albumId);
        }
        return true;
    }


    @Override
    public void onPlayerDetailLoaded(boolean isSuccess, PlayerDetail detail) {
        // Dismisses the loading dialog from initDate whatever the outcome.
        ToastProgressDialog.dismiss();
        this.playerDetail = detail;
        if (isSuccess) {
            try {
                // A detail without a video URL shows the not-found error and starts nothing.
                if (this.playerDetail != null && TextUtils.isEmpty(this.playerDetail.getV_url())) {
                    PlayErrorWidget.show(this).setTip("视频不存在");
                    return;
                }
                this.extension = detail.getExtension();
                if (this.extension != null && this.extension.getCard() != null) {
                    ExtensionBean.CardBean cardInfo = this.extension.getCard();
                    // A card that disables play shows the card's own tip instead of playing.
                    if (!cardInfo.isPlay_enabled()) {
                        PlayErrorWidget.show(this).setTip(cardInfo.getPlay_tip());
                        return;
                    }
                }
                //以下代码在Try-Catch块里避免OOM引起的崩溃
                try {
                    if (!this.seamlessPlay) {
                        // Arguments go in as the title, the cover image from getUrl and the stream
                        // from getV_url.
                        this.startPlayback(
                                detail.getTitle(),
                                detail.getUrl(),
                                detail.getV_url());
                    } else {
                        this.setupSeamlessPlayer();
                    }
                    if (this.controller != null) {
                        // Wide when width exceeds height: 1920 x 1080 is wide, while 1080 x 1920
                        // or a square is not.
                        this.controller.setWideVideo(detail.getVw() > detail.getVh());
                        this.controller.setShowTopPop(this.showTopPop);
                    }
                } catch (OutOfMemoryError e) {
                    // Memory failures during player setup are printed and posted to crash
                    // reporting instead of ending the app.
                    e.printStackTrace();
                    CrashReport
                            .postCatchedException(new RuntimeException("init ijkplayer error", e));
                }
            } catch (Exception e2) {
                ErrorLogUtil.logError(e2, ErrorLogUtil.buildMessage("fetchPlayerDetailData error:"), "PlayerCreatorActivity");
            }
        } else if (!this.seamlessPlay) {
            PlayErrorWidget.show(this);
        }
    }

    final void setupSeamlessPlayer() {
        if (this.seamlessPlay) {
            // The view is looked up under playerFrom and has to leave its previous parent before
            // it can be added here.
            this.videoView = VideoViewManager.instance().get(this.playerFrom);
            ListUtils.removeFromParent(this.videoView);
            this.mPlayerContainer.addView(this.videoView);
            this.controller = new PlayerCreatorDetailController(this, null);
            String title = null;
            PlayerCreatorDetailController controller = this.controller;
            VideoInfo videoInfo = this.videoInfo;
            if (videoInfo != null) {
                title = videoInfo.getTitle();
            }
            controller.initControlComponents();
            this.videoView.setVideoController(this.controller);
            // Copying the current states lets the new controls match what the shared view is
            // already doing.
            this.controller.setPlayState(this.videoView.getCurrentPlayState());
            this.controller.setPlayerState(this.videoView.getCurrentPlayerState());
            this.controller.setControlListener(controlListener);
            this.videoView.start();
            this.videoView.setMute(false);//解除静音
            playStartTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onRecommendLoaded(boolean isSuccess, List<PlayerDetail> detailList, long albumId, HashMap abTest) {
    }

    private void refreshPlayState() {
    }

    @Override
    public void onCommentsLoaded(boolean isSuccess, boolean reLoaded
            , boolean noData, List<CommentDeatilBean.DataBean.CommentDetail> commentList) {

    }

    /**
     * 播放控制的回调
     */
    private PlayerCreatorDetailControlView.PlayerControlListener controlListener =
            new PlayerCreatorDetailControlView.PlayerControlListener() {
                @Override
                public void onPlayStateChanged(boolean isPlaying) {
                    isControllerPlaying = isPlaying;
                    refreshPlayState();
                }

                @Override
                public void onPlayStateRefresh() {
                    refreshPlayState();
                }

                // Each start opens a new watched interval.
                @Override
                public void onPlayStart() {
                    //开始播放重置播放时间
                    playStartTime = System.currentTimeMillis();
                }

                //记录变化后的进度
                @Override
                public void onProgressChanged(long progress) {
                    //更新最大推进度
                    maxPosition = Math.max(maxPosition, progress);
                }

                @Override
                public void onViewClick(View view) {
                    // If the video is playing at click time, the running interval is closed; if it
                    // is paused, a new one starts from now.
                    wasPlaying = videoView != null && videoView.isPlaying();
                    if (wasPlaying) {//正在播放 计算播放时长
                        pauseTime = System.currentTimeMillis();
                        playDuration += pauseTime - playStartTime; //记录播放时长
                    } else {//已经暂停了 记录播放开始时间
                        playStartTime = System.currentTimeMillis();
                    }
                }

                @Override
                public void onPlayComplete() {
                    // Completion closes the last interval and reports position, furthest point and
                    // duration, all as the full length.
                    refreshPlayState();
                    updatePlaybackState();
                    pauseTime = System.currentTimeMillis();
                    playDuration += pauseTime - playStartTime;
                    maxPosition = getDuration();
                    playPosition = getDuration();
                    duration = getDuration();
                    EventTracker.reportPlayEvent(getAlbumId(),
                            videoId,
                            playDuration,
                            playerSign,
                            abTest,
                            deviceUuid,
                            getDuration(),
                            getDuration(),
                            getDuration(),
                            serialId,
                            fromRecommend,
                            fromPage,
                            fromPosition);
                }
            };

    /**
     * Builds a non-seamless start with no sign or topic extras, an empty serial id and
     * from_recommend false. is_show_top_pop comes from isFromNiceComment. FLAG_ACTIVITY_NEW_TASK
     * lets callers pass a context that is not an activity.
     */
    public static void start(Context context, long videoId, long userId, long albumId,
                             long templateId, String playerFrom,
                             String subjectId, String fromPage, String fromPosition, boolean isFromNiceComment) {
        Intent intent = new Intent(context, PlayerCreatorDetailActivity.class);
        boolean seamlessPlay = false;
        intent.putExtra("seamless_play", seamlessPlay);
        intent.putExtra("player_album_msg", new String[] {String.valueOf(videoId),
                String.valueOf(userId), String.valueOf(albumId), String.valueOf(templateId)});
        intent.putExtra("player_from", playerFrom);
        intent.putExtra("jump_comment", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String playerSign = "";
        if (!TextUtils.isEmpty(playerSign)) {
            intent.putExtra("player_sign", playerSign);
        }
        String playerTopic = "";
        if (!TextUtils.isEmpty(playerTopic)) {
            intent.putExtra("player_topic", playerTopic);
        }
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("serial_id", "");
        intent.putExtra("from_recommend", false);
        intent.putExtra("is_show_top_pop", isFromNiceComment);
        context.startActivity(intent);
    }
}
