/*
 * Drives a full-screen, vertically paged list of videos where one shared VideoView and its
 * PlayerListDetailController move from item to item. Launch extras are read in initView; initDate
 * then reads AB flags, builds the adapter and player, and asks DetailPresenter for data. The
 * presenter answers through onPlayerDetailLoaded (a single item) or onPlayerListPageLoaded
 * (appended pages); the first answer plays index 0. Player callbacks from playerListener keep the
 * watch-time counters, end page, share pulse and comment guide in step. Those counters feed
 * EventTracker play reports on pause, on completion and from reportPlayStats. Menu, share, comment
 * and login actions run through the adapter's PlayerActionListener callbacks.
 */
package cn.garbevel.lanvabex.discover;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.transition.Transition;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.common.bean.album.PlayDetailBean;
import analytics.Analytics;
import cn.garbevel.common.share.ShareManager;
import cn.garbevel.common.share.ShareWidget;
import cn.garbevel.common.stats.report.PageStatsReporter;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.widget.ToastUtil;
import cn.lanvabex.lib.collect.EventTracker;
import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.library.net.utils.Util;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.discover.adapter.PlayerListAdapter;
import cn.garbevel.lanvabex.discover.bean.AddCommentBean;
import cn.garbevel.lanvabex.discover.bean.CommentDeatilBean;
import cn.garbevel.lanvabex.discover.bean.PlayerAutoMiddleHideBean;
import cn.garbevel.lanvabex.discover.bean.PlayerCommentGuideBean;
import cn.garbevel.lanvabex.discover.bean.PlayerEndPageBean;
import cn.garbevel.lanvabex.discover.bean.UserTrendsBean;
import cn.garbevel.lanvabex.discover.comment.CommentPresenter;
import cn.garbevel.lanvabex.discover.manager.PlayRecordManager;
import cn.garbevel.lanvabex.discover.manager.ViewPagerLayoutManager;
import cn.garbevel.lanvabex.discover.presenter.DetailPresenter;
import cn.garbevel.lanvabex.discover.share.ShareActionHandler;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.helper.proxy.ProxyUrlBuilder;
import cn.garbevel.lanvabex.me.LoginActivity;
import cn.garbevel.lanvabex.me.PersonMainActivity;
import cn.garbevel.lanvabex.me.data.AlbumApi;
import app.account.UserSession;
import cn.garbevel.lanvabex.produce.MaterialActivity;
import cn.garbevel.lanvabex.produce.ProductEntryActivity;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.produce.manager.MixModule;
import cn.garbevel.lanvabex.produce.utils.ProductModuleType;
import cn.garbevel.lanvabex.widget.PlayErrorWidget;
import cn.garbevel.lanvabex.widget.PopupMenuWidget;
import cn.garbevel.lanvabex.widget.player.PlayerListDetailControlView;
import cn.garbevel.lanvabex.widget.player.PlayerListDetailController;
import cn.lanvabex.lib.collect.AbTestHelper;
import cn.lanvabex.lib.collect.model.AbTestListMode;
import cn.lanvabex.lib.collect.utils.CommonUtils;
import cn.lanvabex.lib.collect.utils.LogUtils;
import cn.lanvabex.lib.video.util.TemplateUtils;
import cn.lanvabex.lib.widget.dialog.BottomDialogWidget;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.dialog.bean.PopupItemBean;
import cn.lanvabex.lib.widget.dialog.bean.PopupViewBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.bonree.agent.android.engine.external.ActivityInfo;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import log.helper.error.util.ErrorLogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 播放详情页Activity
 */
public class PlayerListDetailActivity extends BaseActivity implements DetailPresenter.PlayerDetailView,
        PlayerListAdapter.PlayerActionListener, ShareWidget.ShareCallback {

    CoordinatorLayout mRootView;

    SmartRefreshLayout mSmartRefreshLayout;

    RecyclerView mPlayListRecyclerView;

    RelativeLayout mGuideContainer;

    ImageView mGuideFinger;

    // 无缝播放使用（指定播放器对象的key）
    private String playerFrom;
    // 展示某个专辑（影集）
    private long videoId = 0;
    private long userMid = 0;
    private long albumId = 0;
    private long tplId = 0;
    /**
     * The one player instance for the page. playCurrentVideo releases it, pulls it out of its old
     * FrameLayout and adds it to the current item's container. It becomes null after onDestroy, or
     * after a seamless-play exit in onPause, and code that reads it checks for null first.
     */
    protected VideoView videoView;

    /**
     * Holds the control widgets attached to videoView. Its events come back through
     * playerListener. It is recreated in initSeamlessPlayer and initDate, and both places pass it
     * the end-page and progress-bar AB flags.
     */
    protected PlayerListDetailController controller;
    private boolean endPageEnabled;
    private PlayerEndPageBean endPageBean;
    private boolean progressBarEnabled;
    private PlayerAutoMiddleHideBean autoHideBean;
    /**
     * Set only when onPause paused a video that was playing. onResume therefore restarts only the
     * playback the activity itself stopped, not a video the user had paused.
     */
    private boolean resumeNeeded;
    private boolean playingNow = false;
    boolean fromRecommend;

    private UserTrendsBean.DataBean.VideoInfo videoInfo;
    PlayDetailBean.PlayerDetail currentDetail;
    List<PlayDetailBean.PlayerDetail> playerList = new ArrayList<>();

    /**
     * Adapter position of the item treated as current. findViewHolder lookups, share-icon
     * animation, end page, comment guide and album making all work on this index, so it must match
     * the visible page.
     */
    int currentIndex;
    /**
     * True until the first list or detail answer has been handled. Only that first answer, with
     * currentIndex 0, triggers notifyDataSetChanged, the guide and playback. Later pages are only
     * inserted.
     */
    private boolean firstLoad;
    PlayerListAdapter playerListAdapter;
    private ViewPagerLayoutManager layoutManager;
    private ObjectAnimator guideFingerAnimator;

    // 播放进度
    long maxPosition;
    /**
     * currentPosition and duration are snapshots that updatePlayProgress refreshes just before
     * each EventTracker.reportPlay call, so reports carry values from the moment of reporting.
     */
    private long currentPosition;
    private long duration;
    /**
     * Wall-clock start of the current playing interval. Every accumulation adds now minus this
     * value to playDuration, so it must be reset each time playback starts again, or the same
     * stretch would be counted twice.
     */
    long playStartTime;
    private long nowTime;
    /**
     * Total milliseconds actually watched, built from intervals. Example: playStartTime 10,000 and
     * a pause at 25,000 with playDuration 5,000 gives 5,000 + 25,000 - 10,000 = 20,000.
     */
    long playDuration;

    private String playerSign;
    private String playerTopic;
    private String fromPage;
    private String fromPosition;
    private String serialId;
    private boolean isOneStyle;
    private HashMap abTest;
    String deviceUuid;

    private boolean jumpToComment;
    boolean seamlessPlay;
    DetailPresenter presenter;
    /**
     * Stops loadPlayerList from sending a second list request while one is in flight. Both load
     * callbacks clear it, whatever the result.
     */
    private boolean loading;
    private long stplId;
    /**
     * Paging cursor sent with each list request. It starts from the next_t extra (default -1) and
     * is replaced by newNextT whenever a page answer succeeds or carries a list. A value of 0 with
     * a non-null list turns on no-more-data.
     */
    private long nextT = -1;
    private int topicId;
    private String topicName;
    private long tagId;

    private PlayerCommentGuideBean commentGuideBean;
    /**
     * Lazily recreated by ensureCheckedPositions if it is ever null, so callers can rely on a
     * non-null array after that call.
     */
    SparseBooleanArray checkedPositions = new SparseBooleanArray();

    /**
     * Guards startShareAnimation, which the 50 ms share timer calls on every tick past the
     * threshold. Without it a new AnimatorSet would be built on each tick.
     */
    boolean shareAnimating = false;
    AnimatorSet shareAnimatorSet;
    /**
     * Set once a share panel opens from onShareClick. While it is true, startShareAnimation
     * returns before pulsing the share icon.
     */
    boolean sharing = false;
    private long visitMid;
    /**
     * Last value passed to setCommentVisible, where true hides the info layout. playCurrentVideo
     * hands it to controller.setWidgetsHidden, so a newly played item starts in the same hidden
     * state.
     */
    boolean commentHidden;
    boolean keyboardShown;
    private ShareInfo shareInfo;
    long commentId;
    CommentPresenter commentPresenter;
    ObjectAnimator coverAnimator;

    private boolean douyinShareEnabled;
    private boolean commentGuideEnabled;
    /**
     * When true, playCurrentVideo does not register the LayoutReadyListener that opens the comment
     * panel for a launch with a comment id.
     */
    boolean commentGuideShown;
    /**
     * Reentry guard for the animated comment guide. It is set when the guide starts and cleared by
     * the guide's finish listener or by hideCommentGuide.
     */
    boolean commentGuideShowing;
    private Disposable autoHideDisposable;
    private Disposable countDisposable;
    private boolean firstFrameEnabled;

    /**
     * True from playback completion until the next onPlayStart or a replay. It decides whether the
     * end-page layout stays visible when the keyboard changes the layout. While it is set, onPause
     * reports the full video duration as the position.
     */
    boolean endPageShown;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_player_list_detail;
    }

    @Override
    protected String getPageName() {
        // Also used as the page tag in collect data, login sources, share calls and stats
        // reporting, so changing it changes how every event from this screen is labelled.
        return "dynamicSharePage";
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {

        deviceUuid = CommonUtils.getDeviceUuid();
        // Starts the first interval at creation time. Playback start and resume later move it
        // forward before any real accumulation.
        playStartTime = System.currentTimeMillis();
        // The loading dialog stays up until onPlayerDetailLoaded or onPlayerListPageLoaded hides
        // it.
        ToastProgressDialog.showLoading(this);
        AbTestListMode.DataBean.ExpsBean expsBean = AbTestHelper.getExp(TextUtils.isEmpty("") ? "app_playpage_douyin_share" : "");
        // The share pulse is on only when the experiment exists and its version equals
        // "douyin_share". The flag drives the timer in onPlayStart and the immediate pulse in
        // onPlayComplete.
        douyinShareEnabled = (expsBean != null && TextUtils.equals(expsBean.getVersion(), "douyin_share"));
        // The AB reads must run before the adapter and controller are built below, because both
        // receive the resulting flags when they are set up.
        initCommentGuideAb();
        initFirstFrameAb();
        initEndPageAb();
        initProgressBarAb();
        // End-page config is pushed to the adapter only when the end-page experiment produced a
        // parsed config bean. With no bean, the adapter keeps its defaults even if endPageEnabled
        // is true.
        playerListAdapter = new PlayerListAdapter(this.playerList, this, getPageName(), this, userMid, fromRecommend, fromPage, fromPosition);
        playerListAdapter.setFirstFrameEnabled(firstFrameEnabled);
        if (endPageBean != null) {
            playerListAdapter.setEndPageConfig(endPageEnabled, endPageBean.getLeft(), endPageBean.getMiddle(),
                 endPageBean.getRight());
        }
        // The vertical pager layout manager snaps one item per page. PageChangeListener gets this
        // activity so it can react to page changes.
        layoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mPlayListRecyclerView.setLayoutManager(layoutManager);
        mPlayListRecyclerView.setAdapter(playerListAdapter);
        new PlayerListPreloader(mPlayListRecyclerView, playerList, fromPage, fromPosition, playerSign, serialId, fromRecommend).attach();
        layoutManager.setOnViewPagerListener(new PageChangeListener(this));
        // 有共享元素进入动画时，等动画结束后再初始化无缝播放
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            boolean needInit = false;
            Transition transition = getWindow().getSharedElementEnterTransition();
            if (transition != null) {
                transition.addListener(new TransitionEndListener(this));
                needInit = true;
            }
            if (!needInit) {
                initSeamlessPlayer();
            }
        } else {
            initSeamlessPlayer();
        }
        PlayDetailBean.PlayerDetail detail = new PlayDetailBean.PlayerDetail();
        if (videoInfo != null) {
            detail.setViews(videoInfo.getViews());
            detail.setTitle(videoInfo.getTitle());
            detail.setT(videoInfo.getT());
            detail.setTpl_title(videoInfo.getTpl_title());
            detail.setS(videoInfo.getS());
        }

        // Set here so that the first load answer counts as the initial load and starts playback of
        // index 0.
        firstLoad = true;
        // A fresh player and controller are wired for normal playback, unmuted and without
        // looping. The end of a video therefore reaches onPlayComplete and the end page instead of
        // starting over.
        videoView = new VideoView(this);
        controller = new PlayerListDetailController(this);
        controller.setControlListener(playerListener);
        controller.init();
        videoView.setVideoController(controller);
        videoView.setMute(false);
        videoView.setLooping(false);
        if (controller != null) {
            controller.setAbFlags(endPageEnabled, progressBarEnabled);
        }

        // The first request is a non-refresh load. One-style launches fetch a single detail
        // instead of a page.
        loadPlayerList(false);

        PageStatsReporter.reportEnter(videoId, albumId, userMid, "dynamicSharePage");

        // The observer is bound to this activity as lifecycle owner, so network-change toasts stop
        // once the activity is destroyed.
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean b) {
                checkWifiNotice(b);
            }
        });
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // A visible swipe guide takes the first back press, then the player gets a chance to
        // consume it. Only when neither does is the activity closed.
        boolean guideShowing = (mGuideContainer != null && mGuideContainer.getVisibility() == View.VISIBLE);
        if (guideShowing) {
            if (mGuideContainer != null) {
                setGuideVisible(false);
            }
        } else if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player only if onPause did not already null it during a seamless-play exit.
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        // The auto-hide timer is not bound to the lifecycle (unlike the share counter, which uses
        // AutoDispose), so it is disposed here explicitly.
        cancelAutoHideTimer();
        if (coverAnimator != null) {
            coverAnimator.cancel();
        }
        if (guideFingerAnimator != null) {
            guideFingerAnimator.cancel();
        }
        // lastPosition is captured in onPause only while finishing. Otherwise it is still 0 at
        // this point.
        PageStatsReporter.reportLeave(videoId, albumId, userMid, lastPosition, "dynamicSharePage");
        // The stored watch duration is updated only for items whose getS() is above 0 and only
        // when the page was opened from recommend.
        if (currentDetail != null && currentDetail.getS() > 0 && fromRecommend) {
            long currentTotal = playDuration;
            try {
                PlayRecordManager.getInstance().updateDuration(videoId, currentTotal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (shareAnimatorSet != null) {
            shareAnimatorSet.end();
        }
    }

    @Override
    protected void onPause() {
        // ActivityInfo calls bracket this method for the monitoring agent. pauseActivity here
        // pairs with endPauseActivity at the end.
        ActivityInfo.pauseActivity(PlayerListDetailActivity.class.getName());
        // When finishing, the last position is saved and the current item is reset before the
        // controller is detached. That way no further controller callbacks reach this activity
        // during teardown.
        if (isFinishing()) {
            if (videoView != null) {
                lastPosition = videoView.getCurrentPosition();
                PlayerListAdapter.PlayerViewHolder holder = findViewHolder(currentIndex);
                if (holder != null && playerListAdapter != null) {
                    playerListAdapter.resetItem(holder, true);
                }
                videoView.setVideoController(null);
                controller.setControlListener(null);
                // For seamless play the still-running interval is added first. videoView is then
                // dropped, so the pause below and the release in onDestroy both skip it.
                if (seamlessPlay) {
                    if (videoView != null && videoView.isPlaying()) {
                        nowTime = System.currentTimeMillis();
                        long currentTotal = playDuration;
                        playDuration = currentTotal + nowTime - playStartTime;
                    }
                    videoView = null;
                }
            }
        }
        super.onPause();

        // An ordinary pause of a playing video adds the open interval, and resumeNeeded tells
        // onResume to continue it.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            resumeNeeded = true;
            nowTime = System.currentTimeMillis();
            long currentTotal = playDuration;
            playDuration = currentTotal + nowTime - playStartTime;
        }
        updatePlayProgress();
        // Once the end page is shown, the reported position is the full video duration rather than
        // the player's reset position. maxPosition and duration come from updatePlayProgress just
        // above.
        EventTracker.reportPlay(albumId, videoId, playDuration, playerSign, getAbTestMap(), deviceUuid,
                endPageShown ? getVideoDuration() : currentPosition, maxPosition, duration, serialId, fromRecommend, fromPage, fromPosition);
        ActivityInfo.endPauseActivity(PlayerListDetailActivity.class.getName());
    }
    /**
     * Player position saved in onPause when finishing. It is the fallback for maxPosition and the
     * position in the leave report after videoView is gone.
     */
    private long lastPosition;
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(PlayerListDetailActivity.class.getName());
        // Exceptions from resuming are posted to the crash reporter instead of crashing.
        // endResumeTrace still runs either way.
        try {
            super.onResume();
            if (videoView != null && resumeNeeded) {
                videoView.resume();
                resumeNeeded = false;
                // Starts a new playing interval, because the previous one was already added in
                // onPause.
                playStartTime = System.currentTimeMillis();
            }
        } catch (Exception e) {
            CrashReport.postCatchedException(new RuntimeException("播放详情页onResume 挂了", e));
        }
        ActivityInfo.endResumeTrace(PlayerListDetailActivity.class.getName());
    }

    @Override
    protected void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
        // A running comment guide is stopped when the page is no longer visible.
        hideCommentGuide();
    }

    @Override
    protected Map<String, String> setCollectData() {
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

    /**
     * Single listener shared by every controller created on this page. It turns player events into
     * watch-time accounting, end-page display and share-pulse timing.
     */
    private PlayerListDetailControlView.ControlListener playerListener = new PlayerListDetailControlView.ControlListener() {
        @Override
        public void onPlayerStateChanged(int playerState) {
        }

        @Override
        public void onPlayPositionChanged(int playState) {
            // Runs only on API 22 and below with a positive state. The adapter is updated first,
            // then the info layout is re-laid out on the next main-thread message, when the
            // current holder's views reflect that state.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1 && playState > 0) {
                if (playerListAdapter != null) {
                    playerListAdapter.updatePlayState(playState);
                }
                new Handler().post(() -> {
                    PlayerListAdapter.PlayerViewHolder holder = getCurrentViewHolder();
                    if (holder != null && holder.infoLayout != null && playerListAdapter != null) {
                        playerListAdapter.refreshLayout(holder.infoLayout);
                    }
                });
            }
        }

        @Override
        public void onProgressUpdated(long currentPosition) {
            // maxPosition keeps the furthest position reached, so seeking backwards never lowers
            // it.
            maxPosition = Math.max(maxPosition, currentPosition);
        }

        @Override
        public void onPlayPauseClick(View view) {
            // The state is read after the click has toggled playback. Not playing means a pause
            // just happened, so the interval is added. Playing means a new interval starts now.
            playingNow = (videoView != null && videoView.isPlaying());
            if (!playingNow) {
                nowTime = System.currentTimeMillis();
                long currentTotal = playDuration;
                playDuration = currentTotal + nowTime - playStartTime;
            } else {
                playStartTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onPlayStart() {
            endPageShown = false;
            // 开始计时，播放达到时长后显示分享动画
            if (douyinShareEnabled) {
                // Each start resets the counter and replaces the previous timer. The timer ticks
                // every 50 ms on the main thread but counts only while the video is playing.
                elapsedCounter1 = 0;
                if (countDisposable != null && !countDisposable.isDisposed()) {
                    countDisposable.dispose();
                }
                countDisposable = Observable.interval(50L, 50L, TimeUnit.MILLISECONDS)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                        .subscribe(aLong -> {
                            if (videoView != null && videoView.isPlaying()) {
                                elapsedCounter1 += 50;
                            }
                            PlayDetailBean.PlayerDetail detail = currentDetail;
                            // Threshold is 10,000 ms, or 2,000 ms when the author is the logged-in
                            // user. At 50 ms per playing tick that is 201 ticks (10,050 > 10,000)
                            // or 41 ticks (2,050 > 2,000) before the pulse starts.
                            long showTime = 10000;
                            if (detail != null && detail.getUser() != null) {
                                if (detail.getUser().getMid() == UserSession.getMid()) {
                                    showTime = 2000;
                                }
                            }
                            if (elapsedCounter1 > showTime) {
                                startShareAnimation();
                            }
                        });
            }
        }

        @Override
        public void onWidgetsHide(boolean hide) {
            // Info and action layouts use INVISIBLE rather than GONE, so the item's layout keeps
            // its space while hidden.
            PlayerListAdapter.PlayerViewHolder holder = findViewHolder(currentIndex);
            if (holder != null) {
                if (hide) {
                    holder.infoLayout.setVisibility(View.INVISIBLE);
                    holder.actionLayout.setVisibility(View.INVISIBLE);
                } else {
                    holder.infoLayout.setVisibility(View.VISIBLE);
                    holder.actionLayout.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public void onLockChanged(boolean isLocked) {
        }

        @Override
        public void onPlayComplete() {
            // 播放完成
            endPageShown = true;
            setEndPageVisible(true);
            if (endPageEnabled) {
                PlayerListAdapter.PlayerViewHolder holder = findViewHolder(currentIndex);
                if (holder != null) {
                    if (holder.endPageLayout != null && endPageShown && endPageEnabled) {
                        holder.endPageLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
            if (endPageEnabled) {
                PlayerListAdapter.PlayerViewHolder holder = findViewHolder(currentIndex);
                if (holder != null && playerListAdapter != null) {
                    playerListAdapter.showEndPageCover(holder, !isOneStyle);
                    if (holder.endPageArrow != null) {
                        if (endPageEnabled && !isOneStyle) {
                            // Any earlier arrow animator is cancelled first, so only one infinite
                            // bounce (0 to 30 to 0 px over 2 s) runs at a time.
                            if (coverAnimator != null) {
                                coverAnimator.cancel();
                            }
                            coverAnimator = ObjectAnimator.ofFloat(holder.endPageArrow, "translationY", 0, 30, 0);
                            coverAnimator.setDuration(2000);
                            coverAnimator.setRepeatCount(ValueAnimator.INFINITE);
                            coverAnimator.start();
                        }
                    }
                }
            }
            // The interval is closed at completion and the progress values are pinned to the video
            // duration, so this report records a full watch. playStartTime is then reset so a
            // replay starts a clean interval.
            updatePlayProgress();
            nowTime = System.currentTimeMillis();
            long currentTotal = playDuration;
            playDuration = currentTotal + nowTime - playStartTime;
            maxPosition = getVideoDuration();
            currentPosition = getVideoDuration();
            duration = getVideoDuration();
            EventTracker.reportPlay(albumId, videoId, playDuration, playerSign,  getAbTestMap(), deviceUuid,
                getVideoDuration(), getVideoDuration(), getVideoDuration(), serialId, fromRecommend, fromPage, fromPosition);
            playStartTime = System.currentTimeMillis();
            // When the share experiment is on, completion starts the pulse at once instead of
            // waiting for the timer threshold.
            if (douyinShareEnabled) {
                startShareAnimation();
            }
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            PlayerListAdapter.PlayerViewHolder holder = findViewHolder(currentIndex);
            if (holder != null) {
                // Forwards the touch together with the current item's detail to the holder.
                holder.onVideoTouch(currentDetail);
            }
        }

        @Override
        public void onCommentToggle(boolean showing) {
            setCommentVisible(showing);
        }
    };

    void cancelCoverAnimator() {
        // Lets other classes stop the end-page arrow bounce, for example when the page changes.
        if (coverAnimator != null) {
            coverAnimator.cancel();
        }
    }

    void ensureCheckedPositions() {
        // Recreates the array only when it has been set to null. Existing entries are kept
        // otherwise.
        if (checkedPositions == null) {
            checkedPositions = new SparseBooleanArray();
        }
    }

    void resetMaxPosition() {
        // Clears the high-water mark so later reports do not carry the previous item's furthest
        // position.
        maxPosition = 0;
    }

    private long getVideoDuration() {
        // Prefers the current list item, falls back to the launch videoInfo, and returns 0 when
        // neither is known.
        if (currentDetail != null) {
            return currentDetail.getDu();
        }
        if (videoInfo != null) {
            return videoInfo.getDu();
        }
        return 0;
    }

    /**
     * 上报播放进度
     */
    final void reportPlayStats() {
        // Adds the open interval only if the video is playing. Unlike onPause, playStartTime is
        // not moved forward here.
        nowTime = System.currentTimeMillis();
        if (videoView != null && videoView.isPlaying()) {
            long currentTotal = playDuration;
            playDuration = currentTotal + nowTime - playStartTime;
        }
        updatePlayProgress();
        EventTracker.reportPlay(albumId, videoId, playDuration, playerSign,  getAbTestMap(), deviceUuid,
                currentPosition, maxPosition, duration, serialId, fromRecommend, fromPage, fromPosition);
    }

    /**
     * 更新播放进度
     */
    private void updatePlayProgress() {
        // With no player the current position is reported as 0, and maxPosition falls back to
        // lastPosition saved in onPause.
        if (videoView != null) {
            currentPosition = videoView.getCurrentPosition();
        } else {
            currentPosition = 0;
        }
        duration = getVideoDuration();
        if (videoView != null) {
            maxPosition = Math.max(maxPosition, videoView.getCurrentPosition());
        } else {
            maxPosition = Math.max(maxPosition, lastPosition);
        }
    }

    /**
     * 初始化无缝切换播放器
     */
    final void initSeamlessPlayer() {
        // Does nothing unless the launch asked for seamless play. Otherwise it takes the shared
        // player stored under playerFrom, pulls it out of its old parent, and gives it a new
        // controller that starts from the player's current play and player states.
        if (!seamlessPlay) {
            return;
        }
        videoView = VideoViewManager.instance().get(playerFrom);
        ListUtils.removeFromParent(videoView);
        controller = new PlayerListDetailController(this, null);
        controller.init();
        controller.setControlListener(playerListener);
        videoView.setVideoController(controller);
        controller.setPlayState(videoView.getCurrentPlayState());
        controller.setPlayerState(videoView.getCurrentPlayerState());
        videoView.setMute(false);
        videoView.setLooping(false);
        if (controller != null) {
            controller.setAbFlags(endPageEnabled, progressBarEnabled);
        }
    }

    final boolean isActivityAlive() {
        // True only while the activity is neither finishing nor destroyed. Dialogs are shown only
        // then.
        return !isFinishing() && !isDestroyed();
    }

    private void showGuideAnimation() {
        // One-style pages never show the swipe guide.
        if (isOneStyle) {
            return;
        }
        int totalCount = Analytics.getInt("PLAYER_LIST_GUIDE_COUNT");
        long lastTime = Analytics.getLong("default", "PLAYER_LIST_GUIDE_TIME");
        long timeInterval = System.currentTimeMillis() - lastTime;
        // 最多展示3次，且间隔至少一天
        boolean success = (totalCount < 3 && timeInterval >= 24 * 60 * 60 * 1000);
        if (success) {
            setGuideVisible(true);
            Analytics.put("PLAYER_LIST_GUIDE_COUNT", totalCount + 1);
            Analytics.put("PLAYER_LIST_GUIDE_TIME", System.currentTimeMillis());
            if (mGuideFinger != null) {
                // The finger moves 0 to -150 to 0 px over 3 s after a 300 ms delay. A repeat count
                // of 3 gives four passes, and setGuideVisible(false) cancels it early.
                guideFingerAnimator = ObjectAnimator.ofFloat(mGuideFinger, "translationY", 0, -150, 0);
                guideFingerAnimator.setDuration(3000);
                guideFingerAnimator.setRepeatCount(3);
                guideFingerAnimator.setStartDelay(300);
                guideFingerAnimator.start();
            }
        }
    }

    /**
     * 停止分享动画
     */
    final void stopShareAnimation() {
        // Works only when the current holder has a share icon. It restores the 24 dp icon, ends
        // the pulse if running and zeroes the counter, so the share timer counts from zero again.
        PlayerListAdapter.PlayerViewHolder holder = findViewHolder(currentIndex);
        if (holder != null && holder.shareIcon != null) {
            holder.shareIcon.setImageResource(R.mipmap.share_icon);
            ViewGroup.LayoutParams params = holder.shareIcon.getLayoutParams();
            params.width = ScreenUtils.dip2px(this, 24);
            holder.shareIcon.setLayoutParams(params);

            if (shareAnimatorSet != null && shareAnimating) {
                shareAnimatorSet.end();
                shareAnimatorSet = null;
            }
            shareAnimating = false;
            elapsedCounter1 = 0;
        }
    }

    /**
     * 开始分享动画
     */
    private void startShareAnimation() {
        // 正在动画，避免重复触发
        if (shareAnimating) {
            // Returns early while a pulse runs or a share panel was opened. It also returns when
            // the current item's getS() is 0 or its extension disables sharing.
            return;
        }
        if (sharing) {
            return;
        }
        // 不允许分享，不触发动画
        if (playerList != null && playerList.size() > 0) {
            PlayDetailBean.PlayerDetail detail = playerList.get(currentIndex);
            boolean allowed = (detail.getS() == 0 || (detail.getExtension() != null && !detail.getExtension().isShare_enabled()));
            if (allowed) {
                return;
            }
        }
        PlayerListAdapter.PlayerViewHolder holder = findViewHolder(currentIndex);
        if (holder != null && holder.shareIcon != null) {
            // Swaps in the wider 26 dp icon and pulses X and Y scale together between 0.96 and 1.1
            // every 2 s, repeating until stopShareAnimation or onDestroy ends the set.
            holder.shareIcon.setImageResource(R.mipmap.ic_douyin_share);
            ViewGroup.LayoutParams params = holder.shareIcon.getLayoutParams();
            params.width = ScreenUtils.dip2px(this, 26);
            holder.shareIcon.setLayoutParams(params);
            shareAnimatorSet = new AnimatorSet();
            ObjectAnimator animatorX = ObjectAnimator.ofFloat(holder.shareIcon, "scaleX", 0.96f, 1.1f, 0.96f);
            animatorX.setDuration(2000);
            animatorX.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator animatorY = ObjectAnimator.ofFloat(holder.shareIcon, "scaleY", 0.96f, 1.1f, 0.96f);
            animatorY.setDuration(2000);
            animatorY.setRepeatCount(ValueAnimator.INFINITE);
            shareAnimatorSet.play(animatorX).with(animatorY);
            shareAnimatorSet.start();
            shareAnimating = true;
        }
    }

    public void initProgressBarAb() {
        // The progress-bar flag and the auto-hide config come from the same experiment and version
        // check. autoHideBean stays null unless the version matches, which also turns off
        // startAutoHideTimer.
        AbTestListMode.DataBean.ExpsBean bar = AbTestHelper.getExp(TextUtils.isEmpty("") ? "app_playpage_progressbar" : "");
        progressBarEnabled = (bar != null && TextUtils.equals(bar.getVersion(), "progress_bar"));
        AbTestListMode.DataBean.ExpsBean autoHide = AbTestHelper.getExp(TextUtils.isEmpty("") ? "app_playpage_progressbar" : "");
        autoHideBean =  (autoHide != null && TextUtils.equals(autoHide.getVersion(), "progress_bar")) ? PlayerAutoMiddleHideBean.changeToModel(autoHide.getConfig()) : null;
    }

    public void initCommentGuideAb() {
        // The guide flag needs the "comment_guide" version. The guide settings bean is fetched
        // separately, and showCommentGuide fetches it again if it is still null.
        AbTestListMode.DataBean.ExpsBean comment = AbTestHelper.getExp(TextUtils.isEmpty("") ? "comment_guide" : "");
        commentGuideEnabled = (comment != null && TextUtils.equals(comment.getVersion(), "comment_guide"));
        commentGuideBean = PageStatsReporter.getCommentGuide("");
    }

    public void initEndPageAb() {
        // endPageBean is parsed from the experiment config only when the version is "end_page", so
        // endPageEnabled and a non-null bean always come together.
        AbTestListMode.DataBean.ExpsBean endpage = AbTestHelper.getExp(TextUtils.isEmpty("") ? "app_playpage_endpage" : "");
        endPageEnabled = (endpage != null && TextUtils.equals(endpage.getVersion(), "end_page"));
        AbTestListMode.DataBean.ExpsBean end = AbTestHelper.getExp(TextUtils.isEmpty("") ? "app_playpage_endpage" : "");
        endPageBean = (end != null && TextUtils.equals(end.getVersion(), "end_page")) ? PlayerEndPageBean.changeToModel(end.getConfig()) : null;
    }

    public void initFirstFrameAb() {
        // The first-frame flag is passed to the adapter in initDate.
        AbTestListMode.DataBean.ExpsBean abTest = AbTestHelper.getExp(TextUtils.isEmpty("") ? "play_first_frame" : "");
        firstFrameEnabled = (abTest != null && TextUtils.equals(abTest.getVersion(), "first_frame"));
    }

    public int getPlayerMinHeight() {
        // 240 dp in pixels. The keyboard stretch code uses it as the reference height for
        // landscape width.
        return ScreenUtils.dip2px(this, 240);
    }

    /**
     * 上下滑动ab参数
     */
    public HashMap getAbTestMap() {
        // A non-empty AB map on the current item wins. Otherwise the page-level map from the
        // intent or the latest list answer is used.
        if (currentDetail != null && currentDetail.getAb() != null && !currentDetail.getAb().isEmpty()) {
            return currentDetail.getAb();
        }
        return abTest;
    }

    public int getVideoViewHeight() {
        return videoView == null ? 0 : videoView.getHeight();
    }

    public String getCurrentPageName() {
        return getPageName();
    }

    public PlayerListAdapter.PlayerViewHolder getCurrentViewHolder() {
        // Returns the tag of the first attached child, which under the one-page pager is the
        // visible page. With no children it returns null.
        if (mPlayListRecyclerView == null) {
            return null;
        }
        int cnt = mPlayListRecyclerView.getChildCount();
        for (int i = 0; i < cnt; i++) {
            View view = mPlayListRecyclerView.getChildAt(i);
            if (view != null) {
                return (PlayerListAdapter.PlayerViewHolder) view.getTag();
            }
        }
        return null;
    }

    public Point getScreenSize() {
        Point allScreenSize = ListUtils.getScreenSize();
        // A null screen size is passed on as null. playCurrentVideo checks for that before
        // comparing dimensions.
        return allScreenSize == null ? null : allScreenSize;
    }

    public void startAutoHideTimer() {
        // Any earlier timer is disposed first, so only one auto-hide can be pending at a time.
        if (autoHideDisposable != null && !autoHideDisposable.isDisposed()) {
            autoHideDisposable.dispose();
        }
        // Delays of 999 or more, negative delays and a missing config all disable auto-hide.
        if (autoHideBean == null || autoHideBean.getDelayTime() >= 999 || autoHideBean.getDelayTime() < 0) {
            return;
        }
        // 延时后自动隐藏进度条
        autoHideDisposable = Observable.timer(autoHideBean != null ? autoHideBean.getDelayTime() : 3, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    try {
                        if (controller != null && !controller.touching && controller.canAutoHide()) {
                            setCommentVisible(true);
                            if (controller != null) {
                                controller.setWidgetsHidden(true, false);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }, throwable -> {
                });
    }

    public void cancelAutoHideTimer() {
        if (autoHideDisposable != null && !autoHideDisposable.isDisposed()) {
            autoHideDisposable.dispose();
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        int statusBarHeight = 0;
        if (getResources() != null) {
            statusBarHeight = getResources().getDimensionPixelSize(com.talmevo.jsbridge.R.dimen.title_height) / 2;
        }

        // Reads every launch extra. Numeric defaults are -1 for visit_mid, stpl_id and next_t and
        // 0 for topic, tag and comment ids. The three starter methods below supply these keys.
        Intent i = getIntent();
        if (i != null) {
            seamlessPlay = i.getBooleanExtra("seamless_play", false);
            jumpToComment = i.getBooleanExtra("jump_comment", false);
            playerFrom = i.getStringExtra("player_from");
            playerSign = i.getStringExtra("player_sign");
            playerTopic = i.getStringExtra("player_topic");

            fromPage = i.getStringExtra("from_page");
            fromPosition = i.getStringExtra("from_position");
            serialId = i.getStringExtra("serial_id");
            abTest = (HashMap) i.getSerializableExtra("player_abtest");

            fromRecommend = i.getBooleanExtra("from_recommend", false);
            visitMid = i.getLongExtra("visit_mid", -1);
            stplId = i.getLongExtra("stpl_id", -1);
            nextT = i.getLongExtra("next_t", -1);
            topicId = i.getIntExtra("topic_id", 0);
            topicName = i.getStringExtra("topic_name");
            tagId = i.getLongExtra("tag_id", 0);
            isOneStyle = i.getBooleanExtra("is_one_style", false);
            commentId = i.getLongExtra("comment_id", 0);

            String[] playerAlbumMsgArray = i.getStringArrayExtra("player_album_msg");
            // Needs at least four entries, read in the order videoId, userMid, albumId, tplId,
            // which matches the arrays built by the starter methods.
            if (playerAlbumMsgArray != null && playerAlbumMsgArray.length > 3) {
                videoId = Long.parseLong(playerAlbumMsgArray[0]);
                userMid = Long.parseLong(playerAlbumMsgArray[1]);
                albumId = Long.parseLong(playerAlbumMsgArray[2]);
                tplId = Long.parseLong(playerAlbumMsgArray[3]);

            }
            // A video-detail extra overrides the ids from the array. The owner mid comes from
            // album_user when present, otherwise from the video's user.
            if (i.getSerializableExtra("player_video_detail") != null) {
                videoInfo = (UserTrendsBean.DataBean.VideoInfo) i.getSerializableExtra("player_video_detail");
                if (videoInfo != null) {
                    videoId = videoInfo.getId();
                    albumId = videoInfo.getAlbum_id();
                    tplId = videoInfo.getTpl_id();
                    if (videoInfo.getAlbum_user() != null) {
                        userMid = videoInfo.getAlbum_user().getMid();
                    } else {
                        userMid = videoInfo.getUser().getMid();
                    }
                }
            }
            try {
                // The record is added with whatever videoId was resolved, which is 0 when neither
                // extra supplied one. Failures are only printed.
                PlayRecordManager.getInstance().addRecord(videoId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // init presenter
        presenter = new DetailPresenter(this, videoId, userMid, albumId, tplId, playerFrom, this);

        SystemBarUtils.setStatusBarTransparent(this, false);
        // Loading more is only done by an explicit pull, because auto load-more is turned off
        // below. A refresh pull just ends any load-more state.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            loadPlayerList(true);
        });
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMore(true);
            }
        });
        mSmartRefreshLayout.setEnableAutoLoadMore(false);
        // Tapping anywhere on the guide overlay dismisses it and cancels the finger animation.
        mGuideContainer.setOnClickListener(view -> {
            setGuideVisible(false);
        });

        final int screenWidth = ScreenUtils.getScreenWidth(this);
        final int statusBarHeightFinal = ScreenUtils.getStatusBarHeight(this);
        // The comment presenter gets the launch ids. updateCurrentDetail later pushes each new
        // current item's ids to it.
        commentPresenter = new CommentPresenter(this, videoId, userMid, albumId, playerSign, serialId, fromRecommend, abTest, jumpToComment, fromPage, fromPosition, commentId);
        commentPresenter.init();
        commentPresenter.setOnHeightChangeListener((keyboardHeight, offsetY, keyboardHeight1) -> {
            // 视频拉伸
            PlayerListAdapter.PlayerViewHolder holder = getCurrentViewHolder();
            if (videoView != null && controller != null && holder != null) {
                // ratio runs from 0 toward 1 as keyboardHeight falls from keyboardHeight1 toward
                // offsetY. Example: 1000, 600 and 200 give (1000 - 600) / (1000 - 200) = 0.5.
                final float ratio = (keyboardHeight1 - keyboardHeight) * 1.f / (keyboardHeight1 - offsetY);
                int[] videoSize = videoView.getVideoSize();
                int videoWidth = videoSize[0];
                int videoHeight = videoSize[1];

                int maximumWidth = 0;
                // Only landscape video can widen. For 1920x1080 and a 720 px minimum height the
                // natural width is 1280. On a 1080 px screen that leaves 200 px extra, so ratio
                // 0.5 sets width 1180 and the top margin to half the status bar height.
                if (videoWidth > videoHeight) {
                    float ratioLandScape = videoWidth * 1.f / videoHeight;
                    int mWidth = (int) (ratioLandScape * getPlayerMinHeight());
                    maximumWidth = Math.max(mWidth - screenWidth, 0);
                }
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) videoView.getLayoutParams();
                if (params != null) {
                    params.width = (int) (screenWidth + ratio * maximumWidth);
                    params.height = keyboardHeight;
                    params.gravity = Gravity.CENTER_HORIZONTAL;
                    params.topMargin = (int) (statusBarHeightFinal * ratio);
                    videoView.setLayoutParams(params);
                }
                // A smaller height than the reference hides the bottom layout and controller. The
                // end page stays only if it was shown and enabled. At full height everything is
                // made visible again.
                if (keyboardHeight < keyboardHeight1) {
                    if (holder.endPageLayout != null) {
                        if (endPageShown && endPageEnabled) {
                            holder.endPageLayout.setVisibility(View.VISIBLE);
                        } else {
                            holder.endPageLayout.setVisibility(View.GONE);
                        }
                    }
                    if (holder.bottomLayout != null) {
                        holder.bottomLayout.setVisibility(View.GONE);
                    }
                    controller.setVisibility(View.GONE);
                } else {
                    if (holder.endPageLayout != null) {
                        holder.endPageLayout.setVisibility(View.VISIBLE);
                    }
                    if (holder.bottomLayout != null) {
                        holder.bottomLayout.setVisibility(View.VISIBLE);
                    }
                    controller.setVisibility(View.VISIBLE);
                }
            }
        });
        // Posting a comment ends any running comment guide.
        commentPresenter.setOnCommentListener((content, bean) -> hideCommentGuide());
        Log.e("PlayerListDetail", "UID: " + Util.getDevicesId());

    }


    private void hideCommentGuide() {
        // The flag is cleared only when the holder with the guide view is found, so a missing
        // holder leaves it set.
        if (commentGuideShowing) {
            PlayerListAdapter.PlayerViewHolder holder = findViewHolder(currentIndex);
            if (holder != null && holder.commentGuideView != null && playerListAdapter != null) {
                playerListAdapter.setCommentGuideVisible(holder, false);
                commentGuideShowing = false;
            }
        }
    }

    final PlayerListAdapter.PlayerViewHolder findViewHolder(int currentIndex) {
        View view = null;
        // First asks the layout manager for the view at that adapter position. If that fails, it
        // tries the child at the same index and then the first child. The holder is read from the
        // view's tag, so a view without a tag yields null.
        if (layoutManager != null && layoutManager.findViewByPosition(currentIndex) != null) {
            view = layoutManager.findViewByPosition(currentIndex);
        } else if (mPlayListRecyclerView != null) {
            if (mPlayListRecyclerView.getChildAt(currentIndex) != null) {
                view = mPlayListRecyclerView.getChildAt(currentIndex);
            } else if (mPlayListRecyclerView.getChildAt(0) != null) {
                view = mPlayListRecyclerView.getChildAt(0);
            }
        }
        return view == null ? null : (PlayerListAdapter.PlayerViewHolder) view.getTag();
    }

    final void updateCurrentDetail(int position) {
        // Positions past the list end, or null entries, leave the current detail unchanged and
        // skip the update.
        if (playerList != null && playerList.size() > position && playerList.get(position) != null) {
            this.currentDetail = playerList.get(position);
        } else {
            return;
        }
        if (currentDetail != null) {
            // Copies ids, sign and serial from the item, so later reports and menu actions use the
            // item now playing. The comment presenter is switched to it as well.
            videoId = currentDetail.getId();
            albumId = currentDetail.getAlbum_id();
            tplId = currentDetail.getTpl_id();
            serialId = currentDetail.getSerial_id();
            playerSign = currentDetail.getSign();
            if (currentDetail.getUser() != null) {
                userMid = currentDetail.getUser().getMid();
            }
            if (commentPresenter != null) {
                commentPresenter.updateVideo(videoId, userMid, albumId, playerSign, serialId, currentDetail.getExtension());
            }
        }
    }

    /**
     * 播放视频
     */
    void playCurrentVideo(int position) {
        try {
            // Work is deferred to a queued main-thread message, so the holder lookup runs after
            // the current call returns. It then checks the player, list and view again, since any
            // of them may be gone.
            mPlayListRecyclerView.postDelayed(() -> {
                if (videoView == null || playerList == null || mPlayListRecyclerView == null) {
                    return;
                }
                PlayerListAdapter.PlayerViewHolder holder = findViewHolder(position);
                if (holder == null) {
                    return;
                }
                // The player is released and removed from its previous container before reuse,
                // because a view can only have one parent.
                videoView.release();
                if (videoView != null) {
                    ViewParent parent = videoView.getParent();
                    if (parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeView(videoView);
                    }
                }
                if (playerList != null && playerList.size() > position) {
                    PlayDetailBean.PlayerDetail detail = playerList.get(position);
                    if (detail == null) {
                        return;
                    }
                    // Unplayable items get only the control component, with no URL and no start.
                    if (isPlayUnavailable(detail)) {
                        controller.addControlComponent(holder.controlView, true);
                    } else {
                        // 竖屏 横屏 切换播放
                        if (controller != null) {
                            // Landscape mode is set when getVw() exceeds getVh().
                            controller.setLandscape(detail.getVw() > detail.getVh());
                        }
                        String url = ProxyUrlBuilder.getInstance(this).getProxyUrl(detail.getV_url());
                        videoView.setUrl(url);
                        controller.addControlComponent(holder.controlView, true);
                        // 带评论id进入时打开评论面板
                        boolean showing = detail.getExtension() == null || (detail.getExtension() != null && detail.getExtension().isComment_show_enabled());
                        // The comment panel opens automatically only when the item allows
                        // comments, the comment guide has not been shown, and the launch carried a
                        // comment id above 0.
                        if (showing && !commentGuideShown && commentId > 0) {
                            // 布局完成监听
                            if (videoView != null) {
                                videoView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutReadyListener(this));
                            }
                        }
                        // Inserted at index 0 so the item's other views stay drawn above the
                        // video.
                        holder.videoContainer.addView(videoView, 0);
                        if (controller != null) {
                            controller.setWidgetsHidden(commentHidden, true);
                            if (detail.getExtension() != null) {
                                controller.setPraiseEnabled(detail.getExtension().isPraise_enabled());
                            }
                        }
                        videoView.start();
                        playStartTime = System.currentTimeMillis();
                        // 开启自动隐藏进度条
                        if (getScreenSize() != null && progressBarEnabled && getScreenSize().x <= 720 && getScreenSize().y <= 1280 - 72) {
                            startAutoHideTimer();
                        }
                    }
                }
            }, 0);
        } catch (Exception ne) {
            ne.printStackTrace();
        }

    }

    final void setEndPageVisible(boolean visible) {
        // Does nothing unless the end-page experiment is on and the current holder is found.
        if (!endPageEnabled) {
            return;
        }
        PlayerListAdapter.PlayerViewHolder holder = findViewHolder(currentIndex);
        if (holder != null && playerListAdapter != null) {
            playerListAdapter.setEndPageVisible(holder, visible);
        }
    }

    /**
     * 加载播放数据
     */
    void loadPlayerList(boolean refresh) {
        // One-style pages show a single detail. Refresh and load-more are turned off and the
        // loading flag is not used.
        if (isOneStyle && presenter != null) {
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
            presenter.loadDetail(abTest, playerSign, playerTopic);
            return;
        }
        if (presenter != null && !loading) {
            loading = true;
            // From the "meIndexPage" source the topic is fromPosition. From any other source it is
            // fromPage.
            String topic = TextUtils.equals(fromPage, "meIndexPage") ? fromPosition : fromPage;
            presenter.loadList(abTest, playerSign, playerTopic, topic, false, visitMid, nextT, 5, stplId, refresh, topicId, topicName, tagId, serialId);
        }
    }

    @Override
    public void onCommentClick(PlayDetailBean.PlayerDetail detail, int position) {
        // Not logged in sends the user to login and stops. Items whose extension disables comments
        // show the extension's tip instead of the panel.
        if (!UserSession.isLogin()) {
            LoginActivity.startWithSource(this, "dynamicSharePage", "comment");
            return;
        }
        if (detail == null) {
            return;
        }
        if (detail.getExtension() != null && !detail.getExtension().isComment_show_enabled()) {
            ToastUtil.show(detail.getExtension().getComment_show_tip());
            return;
        }

        if (commentPresenter != null) {
            // Open type 0 marks a panel opened from the comment button. onCommentAdded uses 1.
            commentPresenter.setOpenType(0);
            commentPresenter.showPanel(true);
        }
    }

    final void setCommentVisible(boolean visible) {
        // The argument is stored in commentHidden even though true hides the info layout. Nothing
        // changes when the current holder is not found.
        PlayerListAdapter.PlayerViewHolder holder = findViewHolder(currentIndex);
        if (holder != null) {
            commentHidden = visible;
            if (commentHidden) {
                holder.infoLayout.setVisibility(View.INVISIBLE);
            } else {
                holder.infoLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Milliseconds of playing time counted by the share timer started in onPlayStart.
     * stopShareAnimation resets it.
     */
    private long elapsedCounter1 = 0;
    @Override
    public void onKeyboardVisibilityChanged(boolean visible) {
        if (visible) {
            keyboardShown = true;
        } else {
            keyboardShown = false;
        }
        // The controller is told about keyboard visibility so its widgets can react.
        if (controller != null) {
            controller.setKeyboardShown(keyboardShown);
        }
    }

    private void checkWifiNotice(Boolean isNetWorkCanUse) {
        // Toasts only when the network is usable and the reported type is not "wifi".
        if (isNetWorkCanUse && (!NetworkUtil.getNetworkType().equals("wifi"))) {
            ToastUtil.show("当前非WiFi环境 请注意流量使用");
        }
    }

    // 返回按钮
    @Override
    public void onCloseClick(PlayDetailBean.PlayerDetail detail, int position) {
        finish();
    }

    // 点赞后弹出评论引导
    @Override
    public void onLikeChanged(PlayDetailBean.PlayerDetail detail) {
        // The guide is shown only for other users' videos, and only when the item's favor object
        // reports a non-zero has_favor after the change, using the like tip.
        if (detail != null && detail.getUser() != null && detail.getUser().getMid() != UserSession.getMid()) {
            if (detail.getFavor() != null && detail.getFavor().getHas_favor() != 0) {
            } else {
                return;
            }
            showCommentGuide(true);
        }
    }

    private void setGuideVisible(boolean visible) {
        if (mGuideContainer != null) {
            mGuideContainer.setVisibility(visible
                    ? View.VISIBLE : View.GONE);
            // Hiding also cancels the finger animation, so no repeats continue behind the hidden
            // overlay.
            if (!visible && guideFingerAnimator != null) {
                guideFingerAnimator.cancel();
            }
        }
    }

    @Override
    public void onPlayerDetailLoaded(boolean success, PlayDetailBean.PlayerDetail detail) {
        // Answers that arrive after finish are ignored.
        if (isFinishing()) {
            return;
        }

        try {
            loading = false;
            mSmartRefreshLayout.finishLoadMore(success);
            ToastProgressDialog.hideLoading();
            if (success && detail != null) {
                if (playerList == null) {
                    playerList = new ArrayList<>();
                }
                // The list is replaced by the single item, and the item gets the launch AB map
                // through applyAbTest.
                playerList.clear();
                playerList.add(detail);
                applyAbTest(playerList, abTest, firstLoad, abTest);
                // 更新ab
                playerListAdapter.setAbTest(abTest);
                // Only the first answer while on index 0 triggers full binding, the guide and
                // playback. A failed or empty answer shows the error widget instead.
                if (currentIndex == 0 && firstLoad) {
                    firstLoad = false;
                    playerListAdapter.notifyDataSetChanged();
                    currentDetail = playerList.get(currentIndex);
                    updateCurrentDetail(currentIndex);
                    showGuideAnimation();
                    playCurrentVideo(currentIndex);
                }
            } else {
                // 如果没有数据，弹窗提示
                PlayErrorWidget.show(this);
            }
            // Refresh and load-more are turned off after any answer, since this path has no
            // further pages.
            firstLoad = false;
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 切换菜单中的公开/私密选项
     */
    final void swapPrivacyText(PlayDetailBean.PlayerDetail currentDetail) {
        // Toggles each "set_private" or "set_public" entry to the opposite key and title in place,
        // so the menu offers the reverse action after a privacy change. It reads the extension
        // without a null check.
        List<PopupViewBean> list = currentDetail.getExtension().getPopup_view();
        if (list != null && list.size() > 0) {
            for (PopupViewBean item : list) {
                if (item.getKey().equals("set_private")) {
                    item.setKey("set_public");
                    item.setTitle("设为公开");
                } else if (item.getKey().equals("set_public")) {
                    item.setKey("set_private");
                    item.setTitle("设为私密");
                }
            }
        }
    }

    @Override
    public void onMakeAlbumClick(PlayDetailBean.PlayerDetail detail, boolean isSame) {
        // Both the make-album and make-same buttons go through openAlbumMaking. Only the isSame
        // flag differs.
        openAlbumMaking(isSame);
    }

    @Override
    public void onMakeSameClick(PlayDetailBean.PlayerDetail detail, boolean isSame) {
        openAlbumMaking(isSame);
    }

    @Override
    public void onPlayerListPageLoaded(boolean success, List<PlayDetailBean.PlayerDetail> detailList, long newNextT, HashMap abTestPromotion) {
        if (isFinishing()) {
            return;
        }
        loading = false;
        mSmartRefreshLayout.finishLoadMore(success);
        ToastProgressDialog.hideLoading();
        // The cursor is updated whenever the request succeeded or returned a list, even an empty
        // one.
        if (success || detailList != null) {
            this.nextT = newNextT;
        }
        if (success && detailList != null && detailList.size() > 0) {
            try {
                if (this.playerList == null) {
                    this.playerList = new ArrayList<>();
                }
                // The new page gets the new AB map, with the first item keeping the old map on the
                // first load. The new map then becomes the page-level map for getAbTestMap.
                applyAbTest(detailList, abTestPromotion, firstLoad, abTest);
                abTest = abTestPromotion;
                // Size before appending is the insert start. Example: 5 existing items plus 5 new
                // ones notify an insert of 5 items at position 5.
                int preLoadCount = playerList.size();
                // 追加数据
                playerList.addAll(detailList);
                // 更新ab
                playerListAdapter.setAbTest(abTestPromotion);
                if (currentIndex == 0 && firstLoad) {
                    firstLoad = false;
                    playerListAdapter.notifyDataSetChanged();
                    currentDetail = playerList.get(currentIndex);
                    updateCurrentDetail(currentIndex);
                    showGuideAnimation();
                    playCurrentVideo(currentIndex);
                } else {
                    // Later pages insert only the new range, so the current item keeps playing
                    // without a full rebind.
                    playerListAdapter.notifyItemRangeInserted(preLoadCount, detailList.size());
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                LogUtils.logD("PlayerListDetail", "fetchPlayerListDetailData error:" + exception.toString());
            }
        } else {
            // The error widget appears only for a first load with no list while on index 0. A
            // non-null list with a cursor of 0 marks the end of data instead.
            if (firstLoad && detailList == null && currentIndex == 0) {
                // 如果没有数据，弹窗提示
                PlayErrorWidget.show(this);
            } else if (detailList != null && newNextT == 0) {
                mSmartRefreshLayout.setNoMoreData(true);
            }
        }
        // Cleared on every path, so a failed first load also ends the first-load state.
        firstLoad = false;
    }

    /**
     * 设置abTest
     *
     * @param list 数据列表
     * @param test test
     * @param firstLoad 首次加载，无历史数据
     * @param oldTest 历史ab
     */
    private void applyAbTest(List<PlayDetailBean.PlayerDetail> list, HashMap test, boolean firstLoad, HashMap oldTest) {
        // Each item gets its own copy of the chosen map, so later edits to one item's map do not
        // reach the others.
        if (list == null) {
            return;
        }
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                HashMap allAbTest = new HashMap<>();
                // i=0是首条，试验结果是在首条数据有效
                if (i == 0 && firstLoad && oldTest != null) {
                    // Example: three items on first load with an old map give item 0 the old map
                    // and items 1 and 2 the new one. With no old map, item 0 gets the new map too.
                    allAbTest.putAll(oldTest);
                    if (list.get(i) != null) {
                        list.get(i).setAb(allAbTest);
                    }
                } else if (test != null) {
                    allAbTest.putAll(test);
                    if (list.get(i) != null) {
                        list.get(i).setAb(allAbTest);
                    }
                }
            }
        }
    }

    /**
     * 打开播放器
     */
    public static void startPlayer(Context context, long videoId, long userMid, long albumId, long tplId, String from, boolean showComment, String fromPage, String fromPosition, long visitMid, long nextT, long stplId) {
        // Convenience entry that leaves sign, topic, subject, serial, topic name and AB map empty
        // and turns off the recommend flag.
        startPlayerWithParams(context, videoId, userMid, albumId, tplId, from, "", "", "", null,
                showComment, fromPage, fromPosition, "", false, visitMid, nextT, stplId, 0, "", 0);
    }

    public static void startPlayerWithParams(Context context, long videoId, long userMid, long albumId, long tplId, String from, String sign, String topic, String subjectId,
                                             HashMap abTest, boolean showComment, String fromPage, String fromPosition,
                                             String serialId, boolean fromRecommend, long visitMid, long nextT, long stplId, int topicId, String topicName, long tagId) {
        Intent intent = new Intent(context, PlayerListDetailActivity.class);
        intent.putExtra("seamless_play", false);
        intent.putExtra("player_album_msg", new String[]{String.valueOf(videoId), String.valueOf(userMid), String.valueOf(albumId), String.valueOf(tplId)});
        intent.putExtra("player_from", from);
        intent.putExtra("jump_comment", showComment);
        // NEW_TASK lets this be started from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("player_sign", sign);
        intent.putExtra("player_topic", topic);
        if (abTest != null) {
            intent.putExtra("player_abtest", abTest);
        }
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("serial_id", serialId);
        intent.putExtra("from_recommend", fromRecommend);
        intent.putExtra("visit_mid", visitMid);
        intent.putExtra("next_t", nextT);
        intent.putExtra("stpl_id", stplId);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("topic_name", topicName);
        intent.putExtra("tag_id", tagId);
        context.startActivity(intent);
    }

    /**
     * 打开评论
     */
    public static void startPlayerForComment(Context context, long videoId, long userMid, long albumId, long tplId, String from, boolean showComment, String fromPage, String fromPosition, long commentId, boolean isOneStyle) {
        // Entry for opening a video with a comment id. Paging extras are zeroed and the one-style
        // flag decides between single-detail and list loading.
        Intent intent = new Intent(context, PlayerListDetailActivity.class);
        intent.putExtra("seamless_play", false);
        intent.putExtra("player_album_msg", new String[]{String.valueOf(videoId), String.valueOf(userMid), String.valueOf(albumId), String.valueOf(tplId)});
        intent.putExtra("player_from", from);
        intent.putExtra("jump_comment", showComment);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("player_sign", "");
        intent.putExtra("player_topic", "");
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);
        intent.putExtra("subject_id", "");
        intent.putExtra("serial_id", "");
        intent.putExtra("from_recommend", false);
        intent.putExtra("visit_mid", 0l);
        intent.putExtra("next_t", 0l);
        intent.putExtra("stpl_id", 0l);
        intent.putExtra("topic_id", 0);
        intent.putExtra("topic_name", "");
        intent.putExtra("tag_id", 0l);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("is_one_style", isOneStyle);
        context.startActivity(intent);
    }

    public static void startPlayerWithTransition(Activity activity, View v, UserTrendsBean.DataBean.VideoInfo detail, String from, boolean showComment, String fromPage, String fromPosition, String sign, String serialId, boolean fromRecommend, long visitMid, long nextT, int topicId, String topicName, long tagId, HashMap abTest) {
        // Passes the video detail object instead of an id array, so initView takes the ids from
        // it. No stpl_id is sent, so it defaults to -1.
        Intent intent = new Intent(activity, PlayerListDetailActivity.class);
        intent.putExtra("seamless_play", false);
        intent.putExtra("player_video_detail", detail);
        intent.putExtra("player_from", from);
        intent.putExtra("jump_comment", showComment);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);
        intent.putExtra("player_sign", sign);
        if (abTest != null) {
            intent.putExtra("player_abtest", abTest);
        }
        intent.putExtra("serial_id", serialId);
        intent.putExtra("from_recommend", fromRecommend);
        intent.putExtra("visit_mid", visitMid);
        intent.putExtra("next_t", nextT);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("topic_name", topicName);
        intent.putExtra("tag_id", tagId);
        // Scales the new page up from the centre of the tapped view.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(v, v.getWidth() / 2, v.getHeight() / 2, 0, 0);
        ContextCompat.startActivity(activity, intent, options.toBundle());
    }

    @Override
    public void onMoreClick(PlayDetailBean.PlayerDetail detail) {
        // Owners get the item's extension menu. Everyone else gets a one-entry report sheet.
        if (detail.getUser() != null && detail.getUser().getMid() == UserSession.getMid()) {
            List<PopupViewBean> list = detail.getExtension().getPopup_view();
            PopupMenuWidget widget = new PopupMenuWidget(this, list);
            widget.setOnItemClickListener((s) -> {
                widget.close();
                switch (s) {
                    case "set_private":
                    case "set_public":
                        // 设置公开或私密
                        boolean newIsPublic = detail.getS() <= 0;
                        // Items in a topic cannot change privacy. The new state is public when
                        // getS() is 0 or less.
                        if (!ListUtils.isEmpty(detail.getSubjects()) && detail.getSubjects().get(0) != null) {
                            ToastUtil.show("参与话题的作品不支持私密状态哦");
                        } else {
                            AlbumApi.setPrivacy(newIsPublic, detail.getId(), detail.getAlbum_id(), new PrivacyCallback(this, detail, newIsPublic));
                        }
                        break;
                    case "delete":
                        // 删除影集
                        String message = getString(
                                R.string.delete_message);
                        if (!ListUtils.isEmpty(detail.getSubjects()) && detail.getSubjects().get(0) != null) {
                            message = "删除后，已分享的影集链接将无法播放，同时从已参加的话题中删除，是否继续？";
                        } else {
                            // tpl_id 600003 selects the other type word that is formatted into the
                            // delete message.
                            String typeName = (detail.getTpl_id() == 600003L) ? "作品" : "影集";
                            message = String.format(message, typeName);
                        }
                        final ConfirmDialog confirmDialog = new ConfirmDialog(this, "提示", message);
                        confirmDialog.setCancelText("取消");
                        confirmDialog.setConfirmButton("确定", view -> {
                            ToastProgressDialog.showLoading(this);
                            // The loading dialog opened here is left for DeleteCallback, which
                            // also receives the confirm dialog.
                            AlbumApi.deleteAlbum(detail.getAlbum_id(), detail.getAlbum_type(), new DeleteCallback(this, confirmDialog, detail));
                        });
                        if (isActivityAlive()) {
                            confirmDialog.showDialog();
                        }
                        break;
                    case "modify_album":
                        // 修改影集
                        ToastProgressDialog.showLoading(this);
                        // The edit task is tied to this lifecycle through LifecycleTaskRunner. The
                        // loading dialog is left for AlbumEditCallback.
                        LifecycleTaskRunner.run(getLifecycle(), new AlbumEditCallback(this, detail));
                        break;
                    case "copy_redo":
                        AlbumApi.copyRedo(detail.getId(), detail.getAlbum_id(), new CopyRedoCallback(this));
                        break;
                    case "copy_url":
                        // 剪切板
                        if (shareInfo != null && isActivityAlive()) {
                            // The copy dialog opens only when a share info exists from an earlier
                            // share and the activity is alive. It shows that share info's wx_url.
                            View v = LayoutInflater.from(this).inflate(R.layout.activity_player_share_dialog, null);
                            TextView albumLinkGotTextView = v.findViewById(R.id.albumLinkGot);
                            Button copy = v.findViewById(R.id.copy);
                            albumLinkGotTextView.setText(shareInfo.getWx_url());
                            AlertDialog dialog = new AlertDialog.Builder(this).setView(v).create();
                            dialog.show();
                            copy.setOnClickListener(v1 -> {
                                try {
                                    ClipboardManager cmb = (ClipboardManager) PlayerListDetailActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cmb.setPrimaryClip(ClipData.newPlainText("Label", shareInfo.getWx_url()));
                                    ToastUtil.show("复制成功！");
                                    if (isActivityAlive()) {
                                        dialog.dismiss();
                                    }
                                } catch (Exception exception) {
                                    ErrorLogUtil.log(exception, ErrorLogUtil.message("albumLink error:"), "PlayerListDetail");
                                }
                            });
                        }
                        break;
                    case "mixing":
                        // Hands the item's video URL, album id and vid to the mix module along
                        // with this lifecycle.
                        MixModule.MixManagerHolder.getInstance()
                                .startMixing("dynamicSharePage", this, getLifecycle(), detail.getV_url(),
                                        String.valueOf(detail.getAlbum_id()), detail.getVid());
                        break;
                    default:
                        break;
                }
            });
        } else {
            // 举报面板
            List<PopupItemBean> list = new ArrayList<>();
            list.add(new PopupItemBean(R.mipmap.report_icon, "举报"));
            BottomDialogWidget widget = BottomDialogWidget.show(this, list);
            // Only index 0 exists. Logged-out users go to login with operation type 5, and
            // trackLoginResult later opens the report page for that type.
            widget.setOnItemClickListener((v, i1, i2) -> {
                if (i1 == 0) {
                    // 关闭举报面板
                    widget.dismiss();
                    if (!UserSession.isLogin()) {
                        LoginActivity.startWithTrackInfo(this, getPageName(), "report", getTrackLoginInfo(5));
                    } else {
                        ReportActivity.start(this, detail != null ? detail.getAlbum_id() : albumId);
                    }
                }
            });
        }
    }

    @Override
    public void onAuthorClick(PlayDetailBean.PlayerDetail detail, int position) {
        // Opens the author's profile only for a positive mid. It reads detail.getUser() without a
        // null check.
        if (detail.getUser().getMid() > 0) {
            PersonMainActivity.startWithFrom(PlayerListDetailActivity.this, detail.getUser().getMid(), getPageName(), "authorProfile");
        }
    }

    private void openAlbumMaking(boolean isSame) {
        // Album making needs login, with operation type 6 in the login tracking info.
        if (!UserSession.isLogin()) {
            LoginActivity.startWithTrackInfo(this, "", "albumMake", getTrackLoginInfo(6));
            return;
        }
        // Video templates open the product entry. Other templates open the material draft with the
        // current detail.
        if (TemplateUtils.isVideoTemplate(playerList.get(currentIndex).getTpl_id())) {
            ProductModuleType.setType(ProductModuleType.VIDEO);
            ProductEntryActivity.startWithFromPage(this, "dynamicSharePage");
        } else {
            if (!isSame) {
                // When not making the same album, the current item's tpl_id is changed in the list
                // itself before the draft starts.
                playerList.get(currentIndex).setTpl_id(100000L);
            }
            TransmitModel model = createTransmitModel();
            model.setFromPage(getPageName());
            model.setFromPosition("makeAlike");
            MaterialActivity.startDraft(this, currentDetail, model);
        }
    }

    private void showCommentGuide(boolean likeOrShare) {
        // Needs the experiment flag and a current holder with a guide view. commentGuideShowing
        // blocks a second start while one is running.
        if (!commentGuideEnabled) {
            return;
        }
        PlayerListAdapter.PlayerViewHolder holder = findViewHolder(currentIndex);
        if (holder != null && holder.commentGuideView != null) {
            if (commentGuideShowing) {
                return;
            } else {
                commentGuideShowing = true;
            }
            playerListAdapter.switchCommentGuide(holder, false, true);

            if (commentGuideBean == null) {
                commentGuideBean = PageStatsReporter.getCommentGuide("");
            }
            // Tip text depends on the trigger: the like tip after a like, the share tip otherwise.
            // The repeat count also comes from the bean.
            if (commentGuideBean != null) {
                holder.commentGuideView.setRepeatCount(commentGuideBean.getRepeatCount());
                holder.commentGuideView.setStartIndex(0);
                holder.commentGuideView.setTip(likeOrShare ? commentGuideBean.getLikeTip() : commentGuideBean.getShareTip());
            }
            // Finishing clears the showing flag and switches the holder back from the guide.
            holder.commentGuideView.setOnFinishListener(() -> {
                commentGuideShowing = false;
                playerListAdapter.switchCommentGuide(holder, true, false);
            });
            holder.commentGuideView.start();
        }
    }

    @Override
    public void onCommentTipRequested() {
        // Only other users' videos get the comment tip.
        if (currentDetail != null && currentDetail.getUser() != null && currentDetail.getUser().getMid() != UserSession.getMid()) {
            showCommentGuide(false);
        }

    }

    // 更新评论数
    public long updateCommentCount(int delta) {
        try {
            PlayerListAdapter.PlayerViewHolder holder = getCurrentViewHolder();
            // The item is found by the holder's adapter position, not currentIndex. Any failure is
            // logged and 0 is returned.
            PlayDetailBean.PlayerDetail detail = playerList.get(getCurrentViewHolder().getAdapterPosition());
            detail.setComment_count(delta + detail.getComment_count());
            // The locally formatted count is used only when the server string is empty or lacks
            // the "万" unit. Example: 12 plus 1 shows formatCount(13), and 0 shows the comment
            // label. Otherwise the server string is kept.
            if (TextUtils.isEmpty(detail.getComment_count_f()) || !detail.getComment_count_f().contains("万")) {
                if (detail.getComment_count() == 0) {
                    holder.commentCountText.setText("评论");
                } else {
                    holder.commentCountText.setText(DurationFormatter.formatCount((int) detail.getComment_count()));
                }
            } else {
                holder.commentCountText.setText(detail.getComment_count_f());
            }
            return detail.getComment_count();
        } catch (Exception exception) {
            ErrorLogUtil.log(exception, ErrorLogUtil.message("string to int error:"), "PlayerListDetail");
        }
        return 0;
    }

    @Override
    public void onCommentsLoaded(boolean loadMore, boolean success, boolean noMore, List<CommentDeatilBean.DataBean.CommentDetail> commentList) {

    }

    @Override
    public void onCommentItemChanged(PlayDetailBean.PlayerDetail detail, int commentCount) {

    }

    final void saveWatchRecord(long currentTotal) {
        // Same record update as onDestroy, for callers that already know the total. Failures are
        // only printed.
        try {
            PlayRecordManager.getInstance().updateDuration(videoId, currentTotal);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlayItemRetry() {
        try {
            // Retries the current holder with its own list item. Missing holders or positions are
            // logged, not thrown.
            PlayerListAdapter.PlayerViewHolder holder = getCurrentViewHolder();
            holder.retry(playerList.get(holder.getAdapterPosition()));
        } catch (Exception exception) {
            ErrorLogUtil.log(exception, ErrorLogUtil.message("string to int error:"), "PlayerListDetail");
        }
    }

    @Override
    public boolean trackLoginResult(TrackLoginInfo info) {
        // Returns true in every case. Only operation type 5 (report) continues the action, opening
        // the report page for the current album id.
        if (info == null) {
            return true;
        }
        if (info.getOperation_type() == 5) {
            ReportActivity.start(this, albumId);
        }
        return true;
    }

    @Override
    public void onRefreshState(boolean refreshing) {

    }

    public boolean isPlayUnavailable(PlayDetailBean.PlayerDetail detail) {
        // An item is unplayable when its url is empty or its extension card disables play.
        if (detail != null && TextUtils.isEmpty(detail.getUrl())) {
            return true;
        }
        if (detail != null && detail.getExtension() != null && detail.getExtension().getCard() != null) {
            ExtensionBean.CardBean card = detail.getExtension().getCard();
            if (card != null && !card.isPlay_enabled()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onShareClick(PlayDetailBean.PlayerDetail detail, int position) {
        if (detail != null) {
            // Shares only when the item does not disable sharing. The item's share info, or a new
            // one, is stamped with the album and video ids before ShareWidget shows.
            if (detail.getExtension() != null && !detail.getExtension().isShare_enabled()) {
                ToastUtil.show("该内容的分享功能已关闭");
            } else {
                shareInfo = detail.getShare_info();
                if (shareInfo == null) {
                    shareInfo = new ShareInfo();
                }
                shareInfo.setAlbum_id(detail.getAlbum_id());
                shareInfo.setId(detail.getId());
                ShareWidget.show(this, getLifecycle(), shareInfo, userMid, "dynamicSharePage", playerSign, playerTopic,
                        getAbTestMap(), serialId, fromRecommend, this, fromPage, fromPosition);
                // Marks that a share panel was opened, which stops later pulses, then stops the
                // current one.
                sharing = true;
                stopShareAnimation();
            }
        }
    }

    /**
     * Shares straight to a channel without the widget. toMoments picks the target, and
     * ShareActionHandler gets the same tracking values ShareWidget would.
     */
    private void shareDetail(PlayDetailBean.PlayerDetail detail, boolean toMoments) {
        if (detail == null) {
            return;
        }
        if (detail.getExtension() != null && !detail.getExtension().isShare_enabled()) {
            ToastUtil.show("该内容的分享功能已关闭");
            return;
        }
        shareInfo = detail.getShare_info();
        if (shareInfo == null) {
            shareInfo = new ShareInfo();
        }
        shareInfo.setAlbum_id(detail.getAlbum_id());
        shareInfo.setId(detail.getId());
        Lifecycle lifecycle = getLifecycle();
        ShareInfo info = shareInfo;
        ShareActionHandler handler = new ShareActionHandler(this, lifecycle, info, userMid, "dynamicSharePage",
                playerSign, playerTopic, getAbTestMap(), serialId, fromRecommend, this, fromPage, fromPosition);
        ShareManager.getInstance().share(this, lifecycle, toMoments, info, handler::handle);
        stopShareAnimation();
    }

    @Override
    public void onCommentAdded(String content, AddCommentBean bean) {
        // Open type 1 marks the panel as coming from a new comment, matching onCommentClick's 0.
        ToastUtil.show("评论成功");
        hideCommentGuide();
        if (commentPresenter != null) {
            commentPresenter.setOpenType(1);
            commentPresenter.addComment(content, bean);
        }
    }

    @Override
    public void onShareChannelClick(PlayDetailBean.PlayerDetail detail, int adapterPosition, String label) {
        // The first label shares to Moments and the second to a friend chat. The replay label
        // hides the end page and replays if a player exists.
        switch (label) {
            case "朋友圈":
                shareDetail(detail, true);
                break;
            case "微信好友":
                shareDetail(detail, false);
                break;
            case "重播":
                if (videoView != null) {
                    setEndPageVisible(false);
                    videoView.replay(true);
                    // Replay opens a new playing interval and clears endPageShown so reports and
                    // layout treat the video as playing again.
                    playStartTime = System.currentTimeMillis();
                    endPageShown = false;
                }
                break;
            default:
                break;
        }
    }
}
