/*
 * Shows one creator video on a detail screen and reports how much of it was watched. initView
 * reads the launch extras and builds the presenter. The ids come from a four-element string array,
 * or from a serialized video-info object that overrides it. initData, which needs that presenter,
 * asks for the play detail; onPlayDetailLoaded then either creates a new VideoView or adopts the
 * shared one from VideoViewManager. Watch time builds up in playTime from segments that begin at
 * startTime. It is sent to StatisticsReporter in onPause and when the controller reports prepared.
 * onDestroy releases the player and sends duration and recommend records.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import butterknife.BindView;

import app.presenter.PlayerDetailPresenter;
import app.discover3.RecommendExtManager;
import app.draft.MiscUtils;
import statistics.report.StatisticsReporter;
import app.home.util.ViewUtil2;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.UserTrendsBean;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.share.ShareHelper;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.bean.CommentDeatilBean;
import cn.garbevel.lanvabex.discover.bean.PlayerListDetailBean;
import cn.garbevel.lanvabex.widget.PlayErrorWidget;
import cn.garbevel.lanvabex.widget.player.PlayerCreatorDetailControlView;
import cn.garbevel.lanvabex.widget.player.PlayerCreatorDetailController;
import cn.garbevel.lanvabex.widget.player.XngPlayerCreatorPrepareView;
import cn.lanvabex.lib.collect.utils.CommonUtils;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class PlayerCreatorDetailActivity extends BaseActivity implements PlayerDetailPresenter.PlayerDetailView {

    public static final int DEFAULT_FLAG = 0;
    @BindView(R.id.player_detail_root)
    CoordinatorLayout mRootView;
    @BindView(R.id.player_container)
    FrameLayout mPlayerContainer;
    @BindView(R.id.player_detail_prepare_view)
    XngPlayerCreatorPrepareView mPlayerPrepareView;

    private String playerFrom;
    private String playerSign;
    private String playerTopic;
    /**
     * Raw map read from the "player_abtest" extra and handed unchanged to the presenter and to
     * every play report; it is null when the extra is absent.
     */
    private HashMap abTest;
    private PlayerDetailPresenter presenter;
    private PlayDetailBean.PlayerDetail playerDetail;
    /**
     * True when the player view is borrowed from VideoViewManager under the key playerFrom instead
     * of being created here. It also suppresses the loading dialog and the failure error widget.
     */
    boolean seamlessPlay;
    protected PlayerCreatorDetailController controller;
    /**
     * Wall-clock milliseconds at which the current play segment began. Each elapsed segment is
     * added to playTime, and the field is reset whenever playback starts or resumes.
     */
    private long startTime;
    private long currentPosition;
    /**
     * Furthest playback position seen so far, so seeking backwards never lowers it.
     */
    private long maxPosition;
    private long duration;
    private String deviceUuid;
    private long playTime;
    private boolean wasPlaying;
    private UserTrendsBean.DataBean.VideoInfo videoInfo;

    protected VideoView videoView;
    private ExtensionBean extension;

    private long videoId = 0;// 视频id
    private long userId = 0; // 创作者用户id
    private long albumId = 0;// 专辑id
    private long tplId = 0;// 专辑模板id

    private String fromPage;
    private String fromPosition;
    private boolean fromRecommend;

    /**
     * Callbacks from the controller that keep the timing and position fields current while the
     * user interacts with the player.
     */
    private PlayerCreatorDetailControlView.ControlListener controlListener = new PlayerCreatorDetailControlView.ControlListener() {
        @Override
        public void seekToPosition(long newPosition) {
            // Example: with maxPosition 20000, a seek to 30000 raises it to 30000, and a later
            // seek to 5000 leaves it at 30000.
            maxPosition = Math.max(maxPosition, newPosition);
        }

        @Override
        public void onStartPlay() {

        }

        @Override
        public void onPlayButtonClick(View view) {
            // A click while playing means playback is about to stop, so the running segment is
            // banked; a click while stopped starts a new segment.
            updatePlayTime();
        }

        @Override
        public void onControlsShown() {

        }

        @Override
        public void onPrepared() {
            reportPlayStat();
        }

        @Override
        public void onReplay() {
            // Replay opens a new segment without adding time, because the finished run was already
            // counted when prepared fired.
            startTime = System.currentTimeMillis();
        }
    };
    private String serialId;
    private boolean showTopPop;
    /**
     * Position captured in onPause when the screen is finishing. It is used when videoView has
     * already been dropped, and it is also sent from onDestroy.
     */
    private long savedPosition;

    /**
     * Banks the elapsed segment into playTime if the player is playing; otherwise it only restarts
     * the segment clock.
     */
    private void updatePlayTime() {
        if (videoView != null && videoView.isPlaying()) {
            long diffTime = System.currentTimeMillis() - startTime;
            playTime += diffTime;
        } else {
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * Snapshots current, furthest and total positions for reporting, falling back to savedPosition
     * after a seamless exit has nulled videoView.
     */
    private void updatePlaybackPositions() {
        if (videoView != null) {
            currentPosition = videoView.getCurrentPosition();
        } else {
            currentPosition = savedPosition;
        }
        duration = getDuration();
        if (videoView != null) {
            maxPosition = Math.max(maxPosition, videoView.getCurrentPosition());
        } else {
            maxPosition = Math.max(maxPosition, savedPosition);
        }
    }

    /**
     * Called when the controller reports prepared. It banks the running segment and sends a play
     * report.
     */
    private void reportPlayStat() {
        updatePlaybackPositions();
        long diffTime = System.currentTimeMillis() - startTime;
        playTime += diffTime;

        // These three assignments overwrite the snapshot just taken, and the report below likewise
        // passes the full duration for the current, max and duration arguments.
        maxPosition = getDuration();
        currentPosition = getDuration();
        duration = getDuration();

        // Prefers the id from the launch extras and uses the loaded detail's album id only when
        // that is not positive. Example: extras 0 and detail 123 give 123; extras 45 gives 45;
        // with no detail loaded, the extras value is used as is.
        long albumId = playerDetail == null ? this.albumId :
                (this.albumId > 0 ? this.albumId : playerDetail.getAlbum_id());
        StatisticsReporter.reportVideoPlay(albumId, videoId, playTime, playerSign, abTest, deviceUuid,
                getDuration(), getDuration(), getDuration(),
                serialId, fromRecommend, fromPage, fromPosition
        );
    }

    /**
     * Prefers the loaded detail's du, then the intent's video info, and returns 0 when neither is
     * present.
     */
    private long getDuration() {
        long duration = 0;
        if (playerDetail != null) {
            duration = playerDetail.getDu();
        } else if (videoInfo != null) {
            duration = videoInfo.getDu();
        }
        return duration;
    }

    /**
     * Builds a fresh player: the cover goes into the prepare view and the controller is attached
     * before setUrl and start, so it sees every state change from the first one. The segment clock
     * starts at launch.
     */
    private void initNormalPlayer(String title, String cover, String uri) {
        GlideUtils.loadImagePlayer(mPlayerPrepareView.getCoverView(), cover);
        videoView = new VideoView(this);
        mPlayerContainer.addView(videoView);
        controller = new PlayerCreatorDetailController(this, null);
        controller.setControlListener(controlListener);
        videoView.setVideoController(controller);
        controller.addComponents(title);
        controller.addControlComponent(mPlayerPrepareView, true);

        //prepare and start
        videoView.setUrl(uri);
        videoView.start();
        videoView.setMute(false);
        startTime = System.currentTimeMillis();
    }

    /**
     * Does nothing unless seamlessPlay is set. The shared view must be detached from its current
     * parent first, because Android throws IllegalStateException when adding a view that already
     * has a parent. The new controller is then given the player's current play and player states
     * so its UI matches the playback already in progress.
     */
    final void initSeamlessPlayer() {
        if (seamlessPlay) {
            videoView = VideoViewManager.instance().get(playerFrom);
            ViewUtil2.removeFromParent(videoView);
            mPlayerContainer.addView(videoView);
            controller = new PlayerCreatorDetailController(this, null);
            controller.addComponents(videoInfo == null ? "" : videoInfo.getTitle());
            videoView.setVideoController(controller);
            controller.setPlayState(videoView.getCurrentPlayState());
            controller.setPlayerState(videoView.getCurrentPlayerState());

            controller.setControlListener(controlListener);

            videoView.start();
            videoView.setMute(false);
            startTime = System.currentTimeMillis();
        }
    }

    @Override public final void onDeleteResult(boolean status) {
    }

    @Override public final void onPlayerListLoaded(boolean success, List<PlayerListDetailBean.TypePlayerDetail> list, long width, HashMap abtests) {

    }

    /**
     * Result of presenter.loadPlayDetail. The detail is stored even on failure, which is why later
     * reports can read its album id and duration.
     */
    @Override
    public final void onPlayDetailLoaded(PlayDetailBean.PlayerDetail player, boolean success) {
        // The dialog is dismissed on every outcome, including the seamless case where it was never
        // shown.
        ToastProgressDialog.dismissInstance();
        playerDetail = player;
        if (success) {
            try {
                // A detail with no video URL gets an error tip instead of a player.
                if (player != null && TextUtils.isEmpty(player.getV_url())) {
                    PlayErrorWidget.attachTo(this).setTipText("视频不存在");
                    return;
                }
                extension = player.getExtension();
                if (extension != null && extension.getCard() != null) {
                    ExtensionBean.CardBean card = extension.getCard();
                    // An extension card can block playback; its own tip text is shown and no
                    // player is created.
                    if (!card.isPlay_enabled()) {
                        PlayErrorWidget.attachTo(this).setTipText(card.getPlay_tip());

                        return;
                    }
                }
                try {
                    if (!seamlessPlay) {
                        initNormalPlayer(player.getTitle(), player.getUrl(), player.getV_url());
                    } else {
                        initSeamlessPlayer();
                    }
                    if (controller != null) {
                        // The full-screen button is shown only for landscape video. For example,
                        // 1280x720 shows it and 720x1280 hides it.
                        controller.setFullScreenButtonVisible(player.getVw() > player.getVh());
                        controller.setTopPopEnabled(showTopPop);
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    CrashReport.postCatchedException(new RuntimeException("init ijkplayer error", e));
                }
            } catch (Exception e) {
                Log.e("PlayerCreatorActivity", "fetchPlayerDetailData error:" + e);
            }
        } else {
            // On failure only the normal path shows the error widget; in seamless mode nothing is
            // shown.
            if (!seamlessPlay) {
                PlayErrorWidget.attachTo(this);
            }
        }
    }

    @Override public final void onCommentsLoaded(boolean refresh, boolean success, boolean hasMore, List<CommentDeatilBean.DataBean.CommentDetail> list) {
    }

    @Override protected final int getLayoutId() {
        return R.layout.activity_player_creator_deatil_layout;
    }

    /**
     * Relies on initView having already built the presenter and read videoInfo.
     */
    @Override protected final void initData(Bundle savedInstanceState) {
        deviceUuid = CommonUtils.getDeviceUuid();
        startTime = System.currentTimeMillis();
        //为shareElement的动画添加监听器
        Transition transition = getWindow().getSharedElementEnterTransition();
        // Listens to the shared-element enter transition when one exists, through
        // PlayerEnterTransitionListener.
        if (transition != null) {
            transition.addListener(new PlayerEnterTransitionListener(this));
        }
        PlayDetailBean.PlayerDetail playerDetail = new PlayDetailBean.PlayerDetail();
        if (videoInfo != null) {
            playerDetail.setViews(videoInfo.getViews());
            playerDetail.setTitle(videoInfo.getTitle());
            playerDetail.setT(videoInfo.getT());
            playerDetail.setTpl_title(videoInfo.getTpl_title());
            playerDetail.setS(videoInfo.getS());
        }
        if (!seamlessPlay) {
            ToastProgressDialog.showLoading(this);
        }

        // Asynchronous request; the answer arrives in onPlayDetailLoaded.
        presenter.loadPlayDetail(abTest, playerSign, playerTopic);

        MiscUtils.reportPlayed("dynamicSharePage", videoId, albumId, userId);

        // Observation is bound to this activity's lifecycle. A warning toast appears only when the
        // network becomes available and its type is not "wifi".
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, isNetworkAvailable -> {
            if (isNetworkAvailable && !NetworkUtil.getNetworkType().equals("wifi")) {
                ToastUtils2.showShortToast("当前非WiFi环境 请注意流量使用");
            }
        });
    }

    /**
     * Reads all launch extras into fields and builds the presenter from the resulting ids, so it
     * must run before initData.
     */
    @Override protected final void initView(Bundle savedInstanceState) {
        getResources();
        // Gives the container the transition name "player_container" so a shared-element enter
        // transition can map onto it.
        ViewCompat.setTransitionName(mPlayerContainer, "player_container");
        Intent intent = getIntent();
        if (intent != null) {
            seamlessPlay = intent.getBooleanExtra("seamless_play", false);
            intent.getBooleanExtra("jump_comment", false);
            playerFrom = intent.getStringExtra("player_from");
            playerSign = intent.getStringExtra("player_sign");
            playerTopic = intent.getStringExtra("player_topic");
            fromPage = intent.getStringExtra("from_page");
            fromPosition = intent.getStringExtra("from_position");
            intent.getStringExtra("subject_id");
            serialId = intent.getStringExtra("serial_id");
            abTest = (HashMap) intent.getSerializableExtra("player_abtest");
            fromRecommend = intent.getBooleanExtra("from_recommend", false);
            showTopPop = intent.getBooleanExtra("is_show_top_pop", false);
            intent.getBooleanExtra("isFromNiceComment", false);

            // Order is videoId, userId, albumId, tplId, as packed by launch. A shorter array or a
            // non-numeric entry throws.
            String[] albumMsg = intent.getStringArrayExtra("player_album_msg");
            if (albumMsg != null) {
                videoId = Long.parseLong(albumMsg[0]);
                userId = Long.parseLong(albumMsg[1]);
                albumId = Long.parseLong(albumMsg[2]);
                tplId = Long.parseLong(albumMsg[3]);
            }

            // When a video-info object is passed, its ids replace those from the array. The
            // creator id comes from album_user if set, otherwise from user.
            if (intent.getSerializableExtra("player_video_detail") != null) {
                videoInfo = ((UserTrendsBean.DataBean.VideoInfo) intent.getSerializableExtra("player_video_detail"));

                if (videoInfo != null) {
                    videoId = videoInfo.getId();
                    albumId = videoInfo.getAlbum_id();
                    tplId = videoInfo.getTpl_id();
                    if (videoInfo.getAlbum_user() != null) {
                        userId = videoInfo.getAlbum_user().getMid();
                    } else {
                        userId = videoInfo.getUser().getMid();
                    }
                }
            }
        }

        // The presenter keeps these ids, so changes to the fields after this line are not seen by
        // it.
        presenter = new PlayerDetailPresenter(this,
                videoId,  //视频id
                userId,  //创作者用户id
                albumId,  //专辑id
                tplId,   //专辑模板id
                playerFrom,  //来源
                this);

        SystemBarUtils.setStatusBarTransparent(this, false);

        getLoginTrackInfo(4);
    }

    /**
     * A null login record returns true without doing anything. Otherwise comments are reloaded
     * from the start, and operation type 5 also opens the report screen for this album.
     */
    @Override
    public final boolean shouldObserveLogin(TrackLoginInfo trackLoginInfo) {
        if (trackLoginInfo == null) {
            return true;
        }
        if (presenter != null) {
            presenter.loadComments(true);
        }

        final int operationType = trackLoginInfo.getOperation_type();
        if (operationType == 5) {
            ReportActivity.start(this, albumId);
        }

        return true;
    }

    @Override
    protected final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results so ShareHelper can finish QQ share callbacks.
        ShareHelper.getInstance().handleQqResult(requestCode, resultCode, data);
    }

    @Override public final void onBackPressed() {
        // Lets the player consume the back press first; the activity closes only when the player
        // does not handle it.
        if (videoView != null && videoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The player is released only if onPause left it non-null, so a seamless player dropped there
     * is not released here.
     */
    @Override protected final void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }

        MiscUtils.reportPlayedDuration(videoId, albumId, userId, savedPosition, "dynamicSharePage");

        // Recommendation play records are sent only for a loaded detail with s above 0 that came
        // from a recommendation; any exception is ignored.
        if (playerDetail != null && playerDetail.getS() > 0 && fromRecommend) {
            final long clientPlayTime = playTime;
            try {
                RecommendExtManager.getInstance().recordPlayed(videoId, clientPlayTime);
            } catch (Exception ignore) {
            }
        }
        if (presenter != null) {
            presenter.uploadCachedNpsAnswers();
        }
    }

    /**
     * When finishing, the position is saved and the controller detached. In seamless mode the
     * running segment is banked and videoView is nulled, so the shared player is neither paused
     * below nor released in onDestroy.
     */
    @Override protected final void onPause() {
        if (isFinishing()) {
            if (videoView != null) {
                savedPosition = videoView.getCurrentPosition();

                videoView.setVideoController(null);
                controller.setControlListener(null);

                if (seamlessPlay) {
                    if (videoView != null && videoView.isPlaying()) {
                        long diffTime = System.currentTimeMillis() - startTime;
                        playTime += diffTime;
                    }
                    videoView = null;
                }
            }
        }
        super.onPause();
        // A player that is still playing is paused and its segment banked. wasPlaying marks it so
        // onResume restarts only what was paused here.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            wasPlaying = true;

            long diffTime = System.currentTimeMillis() - startTime;
            playTime += diffTime;
        }
        updatePlaybackPositions();
        long albumId = playerDetail == null ? this.albumId :
                (this.albumId > 0 ? this.albumId : playerDetail.getAlbum_id());
        // Unlike the prepared report, this one sends the real current, furthest and total
        // positions.
        StatisticsReporter.reportVideoPlay(albumId, videoId, playTime, playerSign, abTest, deviceUuid,
                currentPosition, maxPosition, duration,
                serialId, fromRecommend, fromPage, fromPosition
        );
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Resumes only a player paused by onPause and opens a new segment.
        if (videoView != null && wasPlaying) {
            videoView.resume();
            wasPlaying = false;
            startTime = System.currentTimeMillis();
        }
    }

    /**
     * Always contains page; from_page and from_position are added only when non-empty.
     */
    @Override protected final Map<String, String> getResumeParams() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "dynamicSharePage");
        if (!TextUtils.isEmpty(fromPage)) {
            params.put("from_page", fromPage);
        }
        if (!TextUtils.isEmpty(fromPosition)) {
            params.put("from_position", fromPosition);
        }
        return params;
    }

    /**
     * Builds the same map as getResumeParams.
     */
    @Override protected final Map<String, String> getPauseParams() {
        Map<String, String> params = new HashMap<>();
        params.put("page", "dynamicSharePage");
        if (!TextUtils.isEmpty(fromPage)) {
            params.put("from_page", fromPage);
        }
        if (!TextUtils.isEmpty(fromPosition)) {
            params.put("from_position", fromPosition);
        }
        return params;
    }

    @Override protected final String getPageName() {
        return "dynamicSharePage";
    }

    /**
     * Always starts the non-seamless path, packing the ids as strings in the order initView parses
     * them. FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start it.
     */
    public static void launch(long videoId, long userId, long albumId, long tplId, Context context,
                              String from, String subjectId, String fromPage, String fromPosition, boolean showTopPop) {

        Intent i = new Intent(context, PlayerCreatorDetailActivity.class);
        i.putExtra("seamless_play", false);

        String[] albumInfo = {String.valueOf(videoId), String.valueOf(userId), String.valueOf(albumId), String.valueOf(tplId)};
        i.putExtra("player_album_msg", albumInfo);
        i.putExtra("player_from", from);
        i.putExtra("jump_comment", false);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (!TextUtils.isEmpty("")) {
            i.putExtra("player_sign", "");
        }
        if (!TextUtils.isEmpty("")) {
            i.putExtra("player_topic", "");
        }

        i.putExtra("from_page", fromPage);
        i.putExtra("from_position", fromPosition);
        i.putExtra("subject_id", subjectId);
        i.putExtra("serial_id", "");
        i.putExtra("from_recommend", false);

        i.putExtra("is_show_top_pop", showTopPop);

        context.startActivity(i);
    }

}
