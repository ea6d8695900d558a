/*
 * Plays one album video at the top of a collapsing app bar, with a RecyclerView below it. The list
 * holds an optional top item, the detail head, the comments and a tail row. The launcher methods
 * put ids and tracking data into the Intent, and initView reads them back and wires the typed
 * adapter. initDate then adds placeholder rows and asks DetailPresenter for the detail and
 * comments, which come back through onPlayerDetailLoaded, onCommentsLoaded and onCommentDeleted.
 * Playback either takes over a VideoView from the calling page (seamless mode) or builds a new one
 * once the detail arrives. Play time is added up in playDuration from start and pause timestamps
 * and sent on pause, on completion and on leaving the page, and actions that needed login are
 * replayed in trackLoginResult.
 */
package cn.garbevel.lanvabex.discover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.arouter.pageforward.PageForwarder;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.share.ShareManager;
import cn.garbevel.common.share.ShareWidget;
import cn.garbevel.common.stats.album.PageStatsReporter;
import cn.garbevel.common.widget.ToastUtil;
import cn.lanvabex.lib.collect.EventTracker;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.ObjectUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.XngApplication;
import cn.garbevel.lanvabex.constant.AppConstants;
import cn.garbevel.lanvabex.discover.adapter.CommentShowEnableHolder;
import cn.garbevel.lanvabex.discover.adapter.PlayerDetailHeadHolder;
import cn.garbevel.lanvabex.discover.adapter.PlayerDetailParCommentHolder;
import cn.garbevel.lanvabex.discover.adapter.PlayerDetailTailHolder;
import cn.garbevel.lanvabex.discover.bean.CommentDeatilBean;
import cn.garbevel.lanvabex.discover.bean.CommentMoreBean;
import cn.garbevel.lanvabex.discover.bean.UserTrendsBean;
import cn.garbevel.lanvabex.discover.manager.PlayRecordManager;
import cn.garbevel.lanvabex.discover.presenter.DetailPresenter;
import cn.garbevel.lanvabex.me.LoginActivity;
import cn.garbevel.lanvabex.me.PersonMainActivity;
import app.account.UserSession;
import cn.garbevel.lanvabex.produce.MaterialActivity;
import cn.garbevel.lanvabex.produce.ProductEntryActivity;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.produce.utils.ProductModuleType;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.widget.CommentOptionWidget;
import cn.garbevel.lanvabex.widget.FollowWidget;
import cn.garbevel.lanvabex.widget.InputCommentwidget;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.widget.NiceIconView;
import cn.garbevel.lanvabex.widget.PlayCompleteWidget;
import cn.garbevel.lanvabex.widget.PlayErrorWidget;
import cn.garbevel.lanvabex.widget.ThumbUpWidget;
import cn.garbevel.lanvabex.widget.player.PlayerDetailControlView;
import cn.garbevel.lanvabex.widget.player.PlayerDetailController;
import cn.garbevel.lanvabex.widget.player.XngPrepareView;
import cn.lanvabex.lib.collect.utils.CommonUtils;
import cn.lanvabex.lib.video.util.TemplateUtils;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bonree.agent.android.engine.external.ActivityInfo;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.bugly.crashreport.CrashReport;

import shared.util.log.error.ErrorLogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@Route(path = "/discover/detail")
public class PlayerDetailActivity extends BaseActivity implements DetailPresenter.PlayerDetailView {
    ThumbUpWidget mAlbumThumbUp;
    TextView mCommentCountTv;
    LinearLayout mCommentLineray;
    LinearLayout mShareLineray;
    LinearLayout mThumbLineray;
    View mHeadAnchorView;
    ImageView mRightCommentIv;
    TextView mCommentShowTv;
    ImageView mShareImage;
    CardView mBottomEditComment;
    TextView mShareCountTv;
    TextView mThumbCountTv;
    NiceIconView playerDetailBottomNiceIcon;
    CoordinatorLayout mRootView;
    AppBarLayout mAppBarLayout;
    XngPrepareView mPlayerPrepareView;
    FrameLayout mPlayerContainer;
    RecyclerView mRecyclerView;
    NavigationBar mNavigationBar;
    TextView mTitleTv;
    FollowWidget mBottomFolloWidget;
    FollowWidget mTopFolloWidget;
    ConstraintLayout mBottomTitleBar;
    protected PlayCompleteWidget completeWidget;
    protected VideoView videoView;
    protected PlayerDetailController videoController;
    /**
     * Mirrors the player controls' visibility as reported by controlListener. onOffsetChanged
     * reads it to decide whether the bottom action bars need resetting.
     */
    private boolean bottomVisible = true;
    private long videoId = 0;
    private long userMid = 0;
    /**
     * Package-private so HeadHolderCallback can open the report page. It stays 0 until the Intent
     * supplies an id, and getAlbumId falls back to the loaded detail's id while it is not
     * positive.
     */
    long albumId = 0;
    private long tplId = 0;
    /**
     * Half the title bar height in pixels, set in initView. onOffsetChanged compares the app bar
     * offset with this value and with three times it.
     */
    long titleBarHeight = 0;
    DetailPresenter presenter;
    private MultiTypeAdapter adapter;
    /**
     * Replaced by the loaded detail's share info in bindDetail. share() and the copy-link menu
     * entry do nothing while it is null.
     */
    ShareInfo shareInfo;
    /**
     * The tail row, shown only when the presenter reports no more comments. It is kept as one
     * instance so onCommentsLoaded can remove it and add it back at the end.
     */
    private CommentMoreBean moreComment;
    private PlayDetailBean.PlayerDetail playerDetail;
    private ExtensionBean extension;
    private String playerFrom;
    private String playerSign;
    private String playerTopic;
    private String fromPage;
    private String fromPosition;
    private String serialId;
    private String deviceUuid;
    private HashMap playerAbtest;
    /**
     * True when the page was opened by startWithTransition. In that mode the VideoView is taken
     * from VideoViewManager under the playerFrom key instead of being created here. A failed
     * detail load then shows neither the loading toast nor the error widget.
     */
    boolean seamlessPlay;
    private UserTrendsBean.DataBean.VideoInfo videoInfo;
    private PlayDetailBean.PlayerDetail.TopicBean topic;
    private boolean jumpComment;
    private boolean fromRecommend;
    private boolean fromNiceComment;
    /**
     * Set only when onPause paused a playing video. onResume resumes only in that case, and
     * onOffsetChanged does not auto-resume while it is set.
     */
    private boolean paused;
    /**
     * Holds the app argument of the last makeAlike call, so case 6 of trackLoginResult can repeat
     * the call after login.
     */
    private boolean makeAlikeFlag;
    /**
     * Milliseconds played, added from (pauseTime - playStartTime) each time playback stops; every
     * restart resets playStartTime so the next stop adds only the new stretch. Example: start at
     * 1000, pause at 6000, resume at 9000 and pause at 10000 gives 5000 + 1000 = 6000.
     */
    private long playDuration;
    /**
     * snapPosition, maxPosition and duration are the position snapshot, the furthest position
     * reached and the total length sent with trackPlay. saveProgress refreshes all three.
     */
    private long snapPosition;
    private long maxPosition;
    private long duration;
    private long playStartTime;
    private long pauseTime;
    /**
     * The player position captured in onPause when the page is finishing. It is used once the
     * VideoView has been released or dropped.
     */
    private long lastPosition;
    /**
     * The adapter's backing list. The PlayerDetail head is at index 1 when presenter.hasTopItem()
     * is true, and at index 0 otherwise.
     */
    private Items items = new Items();
    private PlayerDetailParCommentHolder parCommentHolder;
    /**
     * Whether the video was playing when the user last tapped play or pause. While it is true,
     * onOffsetChanged neither pauses nor resumes the video on scroll.
     */
    private boolean wasPlaying = false;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_player_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getResources() != null) {
            // Half the title_height dimension, used as the scroll threshold in onOffsetChanged.
            titleBarHeight = getResources().getDimensionPixelSize(com.talmevo.jsbridge.R.dimen.title_height) / 2;
        }

        // Gives the player container a transition name that shared element enter transitions can
        // match.
        ViewCompat.setTransitionName(mPlayerContainer, "player_container");
        Intent intent = getIntent();
        if (intent != null) {
            seamlessPlay = intent.getBooleanExtra("seamless_play", false);
            jumpComment = intent.getBooleanExtra("jump_comment", false);
            playerFrom = intent.getStringExtra("player_from");
            playerSign = intent.getStringExtra("player_sign");
            playerTopic = intent.getStringExtra("player_topic");
            fromPage = intent.getStringExtra("from_page");
            fromPosition = intent.getStringExtra("from_position");
            serialId = intent.getStringExtra("serial_id");
            playerAbtest = (HashMap) intent.getSerializableExtra("player_abtest");
            fromRecommend = intent.getBooleanExtra("from_recommend", false);
            fromNiceComment = intent.getBooleanExtra("isFromNiceComment", false);
            // player_album_msg is the four-string array that launch writes, in the order video id,
            // user mid, album id, tpl id. Long.parseLong throws on an entry that is not a number.
            String[] songAlbumParams = intent.getStringArrayExtra("player_album_msg");
            if (songAlbumParams != null) {
                videoId = Long.parseLong(songAlbumParams[0]);
                userMid = Long.parseLong(songAlbumParams[1]);
                albumId = Long.parseLong(songAlbumParams[2]);
                tplId = Long.parseLong(songAlbumParams[3]);
            }
            // With a VideoInfo extra, as sent by startWithTransition, the ids come from it and
            // replace any values from the array. The album user's mid is preferred, and the user's
            // mid is used otherwise.
            if (intent.getSerializableExtra("player_video_detail") != null) {
                videoInfo = (UserTrendsBean.DataBean.VideoInfo)
                    intent.getSerializableExtra("player_video_detail");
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
        }

        // The top padding keeps the follow widget and the navigation bar below the status bar,
        // which is made transparent further down.
        mTopFolloWidget.setPadding(0, SystemBarUtils.getStatusHeight() + (int) ListUtils.dp2px(6f), 0, 0);
        mNavigationBar.setPadding(0, SystemBarUtils.getStatusHeight(), 0, 0);
        mNavigationBar.setOnBackClickListener(view -> onBackPressed());
        // Taps on the bar are checked for a quick second tap in onNavigationClick.
        mNavigationBar.setOnClickListener(this::onNavigationClick);

        // The presenter gets the ids read above and answers through this activity's
        // PlayerDetailView methods, so it has to be built after the Intent is read.
        presenter = new DetailPresenter(this, videoId, userMid, albumId, tplId, playerFrom, this);
        adapter = new MultiTypeAdapter(items);
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // Rows are typed by class: PlayerDetail is the head, CommentDetail a comment,
        // CommentMoreBean the tail, and a String the notice shown when comments are hidden.
        adapter.register(PlayDetailBean.PlayerDetail.class, new PlayerDetailHeadHolder(headHolderListener));
        parCommentHolder = new PlayerDetailParCommentHolder(videoId, userMid, commentListener,
            albumId, fromRecommend, serialId, playerSign);
        parCommentHolder.setAbtest(playerAbtest);
        parCommentHolder.setFromInfo(fromPage, fromPosition);
        adapter.register(CommentDeatilBean.DataBean.CommentDetail.class, parCommentHolder);
        adapter.register(CommentMoreBean.class, new PlayerDetailTailHolder(getTrackLoginInfo(2),
                getPageName()));
        adapter.register(String.class, new CommentShowEnableHolder());
        mRecyclerView.setAdapter(adapter);
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) this::onOffsetChanged);
        mRecyclerView.addOnScrollListener(scrollListener);
        mBottomEditComment.setOnClickListener(this::showInputComment);
        SystemBarUtils.setStatusBarTransparent(this, false);
        TrackLoginInfo trackLoginInfo = getTrackLoginInfo(4);
        mBottomFolloWidget.setPageName(getPageName());
        mBottomFolloWidget.setTrackLoginInfo(trackLoginInfo);
        mTopFolloWidget.setTrackLoginInfo(trackLoginInfo);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        deviceUuid = CommonUtils.getDeviceUuid();
        // Counting play time starts here, before any player exists.
        playStartTime = System.currentTimeMillis();
        // On Lollipop and later, the player waits for the shared element enter transition if the
        // window has one. Otherwise, and on older versions, initPlayer runs at once. initPlayer
        // only does anything in seamless mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition transition = getWindow().getSharedElementEnterTransition();
            boolean initialed = false;
            if (transition != null) {
                // the player is set up once the shared element transition is done
                transition.addListener(new PlayerEnterTransitionListener(this));
                initialed = true;
            }
            if (!initialed) {
                initPlayer();
            }
        } else {
            initPlayer();
        }

        // The title and the featured badge come from the passed VideoInfo, so they show before the
        // detail loads. Integer.parseInt throws if featured_type is not a number.
        if (videoInfo != null) {
            if (videoInfo.getFeatured_info() != null) {
                PlayDetailBean.PlayerDetail.FeaturedInfo la = videoInfo.getFeatured_info();
                playerDetailBottomNiceIcon.setState(Integer.parseInt(la.getFeatured_type()),
                    la.getDesc());
                playerDetailBottomNiceIcon.setLabelText(mTitleTv, videoInfo.getTitle());
            } else {
                mTitleTv.setText(videoInfo.getTitle());
            }
        }

        // A placeholder head filled from the VideoInfo, or left empty without one. bindDetail
        // replaces it with the loaded detail.
        PlayDetailBean.PlayerDetail playerDetail = new PlayDetailBean.PlayerDetail();
        if (videoInfo != null) {
            playerDetail.setViews(videoInfo.getViews());
            playerDetail.setTitle(videoInfo.getTitle());
            playerDetail.setT(videoInfo.getT());
            playerDetail.setTpl_title(videoInfo.getTpl_title());
            playerDetail.setS(videoInfo.getS());
        }

        items.add(playerDetail);
        // The tail row starts in the list and is only dropped when more comments are reported.
        moreComment = new CommentMoreBean("没有更多评论了", true, 1);
        items.add(moreComment);
        adapter.notifyDataSetChanged();
        // In seamless mode the video is already on screen, so the loading toast is shown only for
        // a fresh start. onPlayerDetailLoaded dismisses it.
        if (!seamlessPlay) {
            ToastProgressDialog.showLoading(this);
        }

        // Both requests start here, and their results come back through onPlayerDetailLoaded and
        // onCommentsLoaded.
        presenter.loadDetail(playerAbtest, playerSign, playerTopic);
        presenter.loadComments(false);
        PageStatsReporter.reportEnter(videoId, albumId, userMid, "dynamicSharePage");
        //网络变化通知
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, connected -> {
            onNetworkChanged(connected);
        });
    }

    private void share() {
        // Sharing needs share info and a loaded album. When the extension turns sharing off, its
        // tip is shown instead.
        if (shareInfo == null || presenter == null || presenter.getAlbum() == null) {
            return;
        }
        if (extension != null && !extension.isShare_enabled()) {
            ToastUtil.showToast(extension.getShare_tip());
            return;
        }

        // The ids are written into the shared ShareInfo object before the widget opens, so the
        // widget gets getAlbumId's fallback value.
        shareInfo.setAlbum_id(getAlbumId());
        shareInfo.setId(videoId);

        ShareWidget.showShare(this, getLifecycle(), shareInfo, userMid, "dynamicSharePage",
            playerSign, playerTopic, playerAbtest, serialId, fromRecommend, fromPage, fromPosition, "");
    }

    private long getAlbumId() {
        // Returns the Intent's album id when it is positive, and the loaded detail's id otherwise.
        // For example, albumId 0 with a detail album id of 42 gives 42. Before the detail loads it
        // returns albumId, even when that is 0.
        if (playerDetail == null) {
            return albumId;
        }
        return albumId <= 0 ? playerDetail.getAlbum_id() : albumId;
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        // instance state is not saved
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to ShareManager after the base class has handled it.
        ShareManager.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The VideoView sees the back press first, and the activity handles it only when there is
        // no player or the player did not consume it.
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player unless onPause already dropped the reference in seamless mode. In
        // that case the player taken over from the calling page is not released here.
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }

        // The leave report uses lastPosition, which onPause fills only when the page is finishing.
        PageStatsReporter.reportLeave(videoId, albumId, userMid, lastPosition, "dynamicSharePage");
        // The play record is synced only for a loaded detail with positive s that was opened from
        // recommend. Failures are printed and not rethrown.
        if (playerDetail != null && playerDetail.getS() > 0 && fromRecommend) {
            long duration = playDuration;
            try {
                PlayRecordManager.getInstance().syncPlayRecord(videoId, duration);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (presenter != null) {
            presenter.release(false);
        }
    }

    @Override
    protected void onPause() {
        // pauseActivity and endPauseActivity mark the start and end of this method for the
        // ActivityInfo agent.
        ActivityInfo.pauseActivity(PlayerDetailActivity.class.getName());
        // When finishing, the controller and its listener are detached from the player. In
        // seamless mode, the time of a still-playing video is added and the reference is dropped,
        // so the pause below and the release in onDestroy both skip that player.
        if (isFinishing()) {
            if (videoView != null) {
                lastPosition = videoView.getCurrentPosition();
                videoView.setVideoController(null);
                videoController.setControlListener((PlayerDetailControlView.ControlListener) null);
                if (seamlessPlay) {
                    if (videoView != null && videoView.isPlaying()) {
                        pauseTime = System.currentTimeMillis();
                        playDuration += pauseTime - playStartTime;
                    }
                    videoView = null;
                }
            }
        }
        super.onPause();
        // Otherwise a playing video is paused and its stretch is added to playDuration. The paused
        // flag lets onResume restart it.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            paused = true;
            pauseTime = System.currentTimeMillis();
            playDuration += pauseTime - playStartTime;
        }

        // Progress is captured and a play event is sent on every pause, not only when leaving the
        // page.
        saveProgress();
        EventTracker.trackPlay(getAlbumId(), videoId, playDuration, playerSign, playerAbtest,
            deviceUuid, snapPosition, maxPosition, duration, serialId, fromRecommend, fromPage,
            fromPosition);
        ActivityInfo.endPauseActivity(PlayerDetailActivity.class.getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(PlayerDetailActivity.class.getName());
        super.onResume();
        // Resumes only a video that onPause paused, and restarts the play timer.
        if (videoView != null && paused) {
            videoView.resume();
            paused = false;
            playStartTime = System.currentTimeMillis();
        }
        ActivityInfo.endResumeTrace(PlayerDetailActivity.class.getName());
    }

    private long getDuration() {
        // The loaded detail's du is used first, then the VideoInfo's, and 0 when neither exists.
        return playerDetail != null ? playerDetail.getDu()
            : videoInfo != null ? videoInfo.getDu() : 0;
    }

    private void saveProgress() {
        // Reads the live player when there is one, and otherwise the position saved in onPause.
        // maxPosition only grows: with maxPosition at 8000 and the current position at 5000 it
        // stays 8000.
        snapPosition = videoView != null ? videoView.getCurrentPosition() : lastPosition;
        duration = getDuration();
        maxPosition = videoView != null ? Math.max(maxPosition, videoView.getCurrentPosition()) :
            Math.max(maxPosition, lastPosition);
    }

    final void initPlayer() {
        // Seamless mode only. It takes the VideoView stored under playerFrom, detaches it from its
        // old parent and attaches a detail controller. The controller copies the player's current
        // play and player states, so the on-screen controls match a video that is already running.
        // initDate or the enter transition calls this, and bindDetail calls it again.
        if (seamlessPlay) {
            videoView = VideoViewManager.instance().get(playerFrom);
            ListUtils.removeFromParent(videoView);
            mPlayerContainer.addView(videoView);
            videoController = new PlayerDetailController(this, null);
            videoController.setTitle(videoInfo == null ? "" : videoInfo.getTitle());
            completeWidget = new PlayCompleteWidget(this);
            completeWidget.setDetailMode(true);
            completeWidget.setFromInfo(fromRecommend, fromPage, fromPosition);
            videoController.addControlComponent(completeWidget, false);
            videoView.setVideoController(videoController);
            videoController.setPlayState(videoView.getCurrentPlayState());
            videoController.setPlayerState(videoView.getCurrentPlayerState());
            videoController.setControlListener(controlListener);
            videoView.start();
            videoView.setMute(false);
            playStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Builds a new player for a non-seamless start. bindDetail passes the detail's url as coverUrl
     * and its v_url as the stream.
     */
    private void playVideo(String title, String coverUrl, String videoUrl) {
        GlideUtils.loadImage(mPlayerPrepareView.getThumbView(), coverUrl);
        videoView = new VideoView<>(this);
        mPlayerContainer.addView(videoView);
        videoController = new PlayerDetailController(this, null);
        videoController.setControlListener(controlListener);
        videoView.setVideoController(videoController);
        videoController.setTitle(title);
        // The prepare view, whose thumbnail was loaded above, is added as a control component
        // before the complete widget is.
        videoController.addControlComponent(mPlayerPrepareView, true);
        completeWidget = new PlayCompleteWidget(this);
        completeWidget.setDetailMode(true);
        completeWidget.setFromInfo(fromRecommend, fromPage, fromPosition);
        videoController.addControlComponent(completeWidget, false);
        videoView.setUrl(videoUrl);
        videoView.start();
        videoView.setMute(false);
        playStartTime = System.currentTimeMillis();
    }

    private void showCommentPlaceholder(Object object) {
        // Rebuilds the list as the top item (if the presenter has one), then the given object,
        // then a notice string. The notice is the extension's tip, or the default string when the
        // tip is empty. For example, with a top item the list becomes top, detail, notice.
        // extension must not be null; both callers check this first.
        Object parse = null;
        if (presenter.hasTopItem()) {
            parse = items.get(0);
        }
        items.clear();
        if (parse != null) items.add(parse);
        items.add(object);
        items.add(TextUtils.isEmpty(extension.getComment_show_tip()) ? XngApplication.getInstance().getString(R.string.add_comment_notice) : extension.getComment_show_tip());
        adapter.notifyDataSetChanged();
    }

    /**
     * Handles comment rows. Option 0 copies the text. Option 1 either deletes the user's own
     * comment after a confirmation, or opens a reply to someone else's comment.
     */
    private PlayerDetailParCommentHolder.CommentListener commentListener = new PlayerDetailParCommentHolder.CommentListener() {
        @Override
        public void onCommentClick(CommentDeatilBean.DataBean.CommentDetail bean) {
            // v is true when the comment belongs to the signed-in user. It picks which options the
            // widget offers and what option 1 does.
            boolean v = UserSession.getMid() == bean.getUser().getMid();
            CommentOptionWidget widget = CommentOptionWidget.create(PlayerDetailActivity.this, v);
            widget.setOnOptionClickListener(option -> {
                if (option == 0) {
                    Util.putStrToClipBoard(PlayerDetailActivity.this, bean.getTxt());
                    ToastUtil.showToast("已复制到剪贴板");
                    if (!isFinishing()) widget.dismiss();
                } else if (option == 1) {
                    if (!isFinishing()) widget.dismiss();
                    if (v) {
                        ConfirmDialog dialog = new ConfirmDialog(PlayerDetailActivity.this,
                            "删除", "确认删除这条评论吗?");
                        dialog.showDialog();
                        dialog.setOnConfirmListener(view -> {
                            dialog.close();
                            // The presenter answers through onCommentDeleted, which lowers the
                            // count and reloads the comments.
                            presenter.deleteComment(bean.getId());
                        });
                    } else {
                        // Replying needs login. In that case the login page is opened and no reply
                        // box is shown.
                        if (!UserSession.isLogin()) {
                            LoginActivity.startWithSource(PlayerDetailActivity.this, getPageName(),
                                "comment");
                            return;
                        }
                        InputCommentwidget w = InputCommentwidget.showInput(PlayerDetailActivity.this, "",
                            "dynamicSharePage");
                        // The comment's id is passed as the parent so the reply goes under it.
                        // showInputComment passes 0 for a top-level comment.
                        w.setCommentParams(videoId, userMid, bean.getId(), getAlbumId(), serialId,
                            fromRecommend, playerSign, playerAbtest, fromPage, fromPosition);
                        if (bean.getUser() != null) {
                            w.setHint("回复 " + bean.getUser().getNick());
                        }
                        w.setInputListener(new ReplyCommentListener(this));
                    }
                }
            });
        }

        @Override
        public void onAvatarClick(long userMid) {
            // A non-positive mid is ignored.
            if (userMid > 0)
                PersonMainActivity.startWithFrom(
                    PlayerDetailActivity.this, userMid, getPageName(), "commentProfile"
                );
        }

        @Override
        public void onCommentLongClick(CommentDeatilBean.DataBean.CommentDetail bean) {

        }
    };

    private void onNavigationClick(View view) {
        // Two taps within 2000 ms expand the app bar and scroll the list to the top, and the first
        // tap only records its time. Because a hit does not reset the time, a third tap still
        // within 2000 ms of the first also scrolls.
        if (Util.getCurrentTimeStamp() - lastBackClickTime < 2000) {
            if (mAppBarLayout != null && mRecyclerView != null) {
                mAppBarLayout.setExpanded(true, true);
                mRecyclerView.scrollToPosition(0);
            }
        } else {
            lastBackClickTime = Util.getCurrentTimeStamp();
        }
    }

    private long lastBackClickTime = 0;
    private void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset is negative as the bar collapses upward, so its absolute value is the
        // distance scrolled.
        int offset = Math.abs(i);
        // The bottom title bar hides once the scroll passes half the title height. Below that it
        // shows, unless controlListener has tagged it false.
        if (offset >= titleBarHeight) {
            mBottomTitleBar.setVisibility(View.INVISIBLE);
        } else if (mBottomTitleBar.getTag() == null || (boolean) mBottomTitleBar.getTag()){
            mBottomTitleBar.setVisibility(View.VISIBLE);
        } else {
            mBottomTitleBar.setVisibility(View.INVISIBLE);
        }

        // The threshold is the screen height minus three half-title heights; for example, a 2000
        // px screen with a half-title of 60 gives 1820. Past it, a playing video is paused and the
        // bars are shown. This pause leaves paused false, so scrolling back resumes the video. A
        // user pause (wasPlaying) skips both the auto pause and the auto resume.
        if (!wasPlaying && (offset >= ListUtils.getScreenSize().y - titleBarHeight * 3)) {
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                pauseTime = System.currentTimeMillis();
                playDuration += pauseTime - playStartTime;
            }
            // Bars are changed only when the controls are hidden or the title bar carries a tag.
            if (!bottomVisible || mBottomTitleBar.getTag() != null) {
                setBottomBarsVisible(true);
            }
        } else {
            if (!paused && !wasPlaying && videoView != null && !videoView.isPlaying() && mBottomTitleBar.getTag() == null) {
                videoView.resume();
                playStartTime = System.currentTimeMillis();
            }
            if (!bottomVisible || mBottomTitleBar.getTag() != null) {
                setBottomBarsVisible(false);
            }
        }

        // The bottom comment box appears once the app bar has scrolled half the screen height.
        if (offset >= ListUtils.getScreenSize().y / 2) {
            mBottomEditComment.setVisibility(View.VISIBLE);
        } else {
            mBottomEditComment.setVisibility(View.GONE);
        }
    }

    final void updateCommentCount(int deta) {
        // Adds deta to the head's comment_count and refreshes the bottom counter and the head row;
        // for example, a count of 12 with deta -1 gives 11. The head is at index 1 with a top item
        // and 0 otherwise. If that slot holds anything else, nothing changes, and any exception is
        // logged.
        try {
            int commentPos = presenter.hasTopItem() ? 1 : 0;
            Object object = items.get(commentPos);
            if (object instanceof PlayDetailBean.PlayerDetail) {
                long count = ((PlayDetailBean.PlayerDetail) object).getComment_count() + deta;
                ((PlayDetailBean.PlayerDetail) object).setComment_count(count);
                mCommentCountTv.setText(DurationFormatter.formatCount((int) ((PlayDetailBean.PlayerDetail) object).getComment_count()));
                adapter.notifyItemChanged(commentPos);
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.builder("string to int error:"), "PlayerDetailActivity");
        }
    }

    /**
     * Handles the thumb, comment and share areas of the bottom bar. trackLoginResult also calls it
     * with mThumbLineray to retry a thumb after login.
     */
    protected void onWidgetOnclick(View view) {
        if (view.getId() == R.id.bottom_thumb_lineray) {
            if (Util.isFastDoubleClick()) {
                return;
            }
            if (!UserSession.isLogin()) {
                LoginActivity.startWithTrackInfo(this, "dynamicSharePage", "favor", getTrackLoginInfo(1));
                return;
            }
            if (extension != null && !extension.isPraise_enabled()) {
                ToastUtil.showToast(extension.getPraise_tip());
                return;
            }

            // Which action runs depends on the widget's current state. Counts change only when the
            // request reports success.
            if (mAlbumThumbUp.isThumbUp()) {
                mAlbumThumbUp.cancelThumbUp("dynamicSharePage", videoId, userMid,
                    success -> {
                        if (!success) return;
                        try {
                            // The count is stepped down but written back only when it stays at 0
                            // or above, so a total of 0 stays 0. The favor event is tracked either
                            // way.
                            int count = (int) playerDetail.getFavor().getTotal();
                            count--;
                            if (count >= 0) {
                                playerDetail.getFavor().setHas_favor(0);
                                playerDetail.getFavor().setTotal(count);
                                mThumbCountTv.setText(DurationFormatter.formatCount(count));
                                updateThumbCount(count);
                            }

                            EventTracker.trackFavor("favor", "dynamicSharePage", "album",
                                albumId, videoId, serialId, playerSign, playerAbtest, fromRecommend,
                                false, albumId, fromPage, fromPosition);
                        } catch (Exception e) {
                            ErrorLogUtil.logError(e, ErrorLogUtil.builder("string to int error:"), "PlayerDetailActivity");
                        }
                    });
            } else {
                // reportFavor is sent before the request, whatever its result.
                PageStatsReporter.reportFavor(videoId, albumId, "dynamicSharePage");
                mAlbumThumbUp.thumbUp("dynamicSharePage", videoId, userMid,
                    success -> {
                        if (!success) return;
                        try {
                            // Steps the total up by one, marks the detail as favored, and
                            // refreshes both the bottom counter and the head row.
                            int count = (int) playerDetail.getFavor().getTotal();
                            count++;
                            playerDetail.getFavor().setHas_favor(1);
                            playerDetail.getFavor().setTotal(count);
                            mThumbCountTv.setText(DurationFormatter.formatCount(count));
                            updateThumbCount(count);

                            EventTracker.trackFavor("favor", "dynamicSharePage", "album",
                                albumId, videoId, serialId, playerSign, playerAbtest, fromRecommend,
                                true, albumId, fromPage, fromPosition);
                        } catch (Exception e) {
                            ErrorLogUtil.logError(e, ErrorLogUtil.builder("string to int error:"), "PlayerDetailActivity");
                        }
                    });
            }
        } else if (view.getId() == R.id.bottom_comment_lineray) {
            // When the extension turns comments off, its tip is shown and nothing scrolls.
            if (extension != null && !extension.isComment_enabled()) {
                ToastUtil.showToast(extension.getComment_tip());
                return;
            }
            jumpToComment();
        } else if (view.getId() == R.id.bottom_share_lineray) {
            share();
        }
    }

    private void jumpToComment() {
        try {
            // Scrolls by feeding half a screen height of pre-scroll into the app bar's behavior as
            // a non-touch nested scroll, which collapses the bar toward the comments. Errors, such
            // as a failed layout params cast, are logged.
            if (mAppBarLayout != null) {
                CoordinatorLayout.Behavior behavior =
                    ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
                if (behavior != null) {
                    behavior.onNestedPreScroll(mRootView, mAppBarLayout,
                        mRecyclerView, 0, ListUtils.getScreenSize().y / 2,
                        new int[]{0, 0}, ViewCompat.TYPE_NON_TOUCH);
                }
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.builder("jumpComment error:"), "PlayerDetailActivity");
        }
    }

    private void updateThumbCount(long count) {
        // Writes the count into the head's favor total and refreshes that row. A head without a
        // favor object, or a slot holding another type, is left unchanged.
        try {
            int thumbPos = presenter.hasTopItem() ? 1 : 0;
            Object object = items.get(thumbPos);
            if (object instanceof PlayDetailBean.PlayerDetail) {
                if (((PlayDetailBean.PlayerDetail) object).getFavor() != null) {
                    ((PlayDetailBean.PlayerDetail) object).getFavor().setTotal(count);
                    adapter.notifyItemChanged(thumbPos);
                }
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.builder("refreshHeadThumbCount error:"), "PlayerDetailActivity");
        }
    }

    /**
     * When scrolling stops with the last item fully visible, the next comment page is requested.
     * Nothing is requested when the extension hides comments.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                if (extension != null && !extension.isComment_show_enabled()) {
                    return;
                }
                if (presenter != null) {
                    presenter.loadComments(false);
                }
            }
        }
    };

    final void makeAlike(boolean app) {
        // The app flag is stored before the login check, so the replay after login uses it.
        makeAlikeFlag = app;
        if (!UserSession.isLogin()) {
            LoginActivity.startWithTrackInfo(this, getPageName(), "makeAlike", getTrackLoginInfo(6));
            return;
        }
        if (presenter.getAlbum() == null) {
            return;
        }
        // Video templates go to the product entry page instead of a draft.
        if (TemplateUtils.isVideoTemplate(presenter.getAlbum().getTpl_id())) {
            ProductModuleType.setModuleType(ProductModuleType.VIDEO);
            ProductEntryActivity.startWithFromPage(this, "dynamicSharePage");
            return;
        }
        // When app is false, the presenter's album object gets its tpl_id set to 100000 before the
        // draft is opened.
        if (!app) {
            presenter.getAlbum().setTpl_id(100000L);
        }
        TransmitModel model = createTransmitModel();
        model.setFromPage(getPageName());
        model.setFromPosition("makeAlike");
        MaterialActivity.startDraft(this, presenter.getAlbum(), model);
    }

    @Override
    protected String getPageName() {
        return "dynamicSharePage";
    }

    @Override
    public void onPlayerDetailLoaded(boolean success, PlayDetailBean.PlayerDetail playerDetail) {
        // The detail is stored even when the load failed, when it may be null. Errors while
        // binding are logged, so the page stays up. A failed load shows the error widget only
        // outside seamless mode, where no video is already playing.
        ToastProgressDialog.dismissLoading();
        this.playerDetail = playerDetail;
        if (success) {
            try {
                bindDetail(playerDetail);
            } catch (Exception e) {
                ErrorLogUtil.logError(e, ErrorLogUtil.builder("fetchPlayerDetailData error:"),
                    "PlayerDetailActivity");
            }
        } else {
            if (!seamlessPlay) {
                PlayErrorWidget.show(this);
            }
        }
    }

    private void bindDetail(PlayDetailBean.PlayerDetail playerDetail) {
        // A detail with an empty url shows the error widget and returns before the player or the
        // list is touched.
        if (this.playerDetail != null && TextUtils.isEmpty(this.playerDetail.getUrl())) {
            // 视频不存在
            PlayErrorWidget.show(this).setMessage("视频不存在");
            return;
        }

        this.extension = playerDetail.getExtension();
        if (extension != null) {
            // A card with play turned off shows its play tip and stops here.
            if (extension.getCard() != null && !extension.getCard().isPlay_enabled()) {
                ExtensionBean.CardBean card = extension.getCard();
                PlayErrorWidget.show(this).setMessage(card.getPlay_tip());
                return;
            }
        }

        try {
            // A fresh player is built outside seamless mode, and initPlayer runs again in seamless
            // mode. An OutOfMemoryError from player setup is reported to crash reporting instead
            // of being rethrown.
            if (!seamlessPlay) {
                playVideo(playerDetail.getTitle(), playerDetail.getUrl(), playerDetail.getV_url());
            } else {
                initPlayer();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            CrashReport.postCatchedException(new RuntimeException("init ijkplayer error", e));
        }
        // The recommend tracking ids are copied into the detail before it is handed to the
        // complete widget.
        if (fromRecommend) {
            playerDetail.setSerial_id(serialId);
            playerDetail.setSign(playerSign);
        }
        // completeWidget was created by playVideo or initPlayer just above.
        completeWidget.setData(playerDetail, completeListener);
        completeWidget.setAbtest(playerAbtest);
        completeWidget.setReplayTrackLoginInfo(getTrackLoginInfo(7));
        completeWidget.setMakeAlikeTrackLoginInfo(getTrackLoginInfo(8));
        if (playerDetail.getFeatured_info() != null) {
            PlayDetailBean.PlayerDetail.FeaturedInfo l = playerDetail.getFeatured_info();
            playerDetailBottomNiceIcon.setState(Integer.parseInt(l.getFeatured_type()), l.getDesc());
            mTitleTv.setText(playerDetail.getTitle());
        } else {
            mTitleTv.setText(playerDetail.getTitle());
        }


        // The loaded detail replaces the placeholder head, at index 1 with a top item and at 0
        // otherwise.
        if (presenter.hasTopItem()) {
            items.set(1, playerDetail);
            adapter.notifyItemChanged(1);
        } else {
            items.set(0, playerDetail);
            adapter.notifyItemChanged(0);
        }

        if (playerDetail.getFavor() != null) {
            mThumbCountTv.setText(DurationFormatter.formatCount((int)playerDetail.getFavor().getTotal()));
            if (playerDetail.getFavor().getHas_favor() == 1) {
                mAlbumThumbUp.showThumbUp();
            } else {
                mAlbumThumbUp.showUnThumbUp();
            }
        }

        // With comments turned off, the counter shows a fixed label and the comment controls are
        // dimmed; alpha 77 of 255 is about 30%.
        if (extension != null && !extension.isComment_enabled()) {
            mCommentCountTv.setText("评论");
            mCommentCountTv.setTextColor(Color.parseColor("#4dffffff"));
            mRightCommentIv.setImageAlpha(77);
            mCommentShowTv.setTextColor(Color.parseColor("#CCCCCC"));
            mCommentShowTv.setCompoundDrawablesWithIntrinsicBounds(XngApplication.getInstance()
                .getResources().getDrawable(R.drawable.comment_edit_icon_disable), null, null, null);
        } else {
            mCommentCountTv.setText(DurationFormatter.formatCount((int)playerDetail.getComment_count()));
            mCommentCountTv.setTextColor(Color.parseColor("#ffffffff"));
            mRightCommentIv.setImageAlpha(255);
            mCommentShowTv.setTextColor(Color.parseColor("#ff888888"));
            mCommentShowTv.setCompoundDrawablesWithIntrinsicBounds(XngApplication.getInstance()
                .getResources().getDrawable(com.talmevo.jsbridge.R.drawable.comment_edit_icon), null, null, null);
        }
        mShareCountTv.setText(DurationFormatter.formatCount((int)playerDetail.getShare()));
        // The follow buttons are hidden on one's own work. The check uses userMid from the Intent,
        // not the detail's user.
        if (userMid == UserSession.getMid()) {
            mBottomFolloWidget.setVisibility(View.GONE);
            mTopFolloWidget.setVisibility(View.GONE);
        } else {
            if (playerDetail.getUser() != null) {
                PlayDetailBean.PlayerDetail.UserBean user_ = playerDetail.getUser();
                mBottomFolloWidget.setVip(user_.getVip());
                mTopFolloWidget.setVip(user_.getVip());
                mBottomFolloWidget.setUserInfo(user_.getMid(), user_.getHurl(), playerDetail.getIs_follow());
                mTopFolloWidget.setUserInfo(user_.getMid(), user_.getHurl(), playerDetail.getIs_follow());
                mBottomFolloWidget.setFollowStateListener(followListener);
                mTopFolloWidget.setFollowStateListener(followListener);
            }
        }

        // The comment holder gets the detail's id and its user's mid, which is 0 when the detail
        // has no user.
        parCommentHolder.setAlbumInfo(playerDetail.getId(), getUserMid(playerDetail));
        shareInfo = playerDetail.getShare_info();
        // With comments hidden by the extension, the list shrinks to the head and the notice.
        if (extension != null && !extension.isComment_show_enabled()) {
            showCommentPlaceholder(playerDetail);
        }

        // The first subject becomes a topic chip at the bottom left of the player, 8 dp in from
        // the edge. A show event is reported now and a click event on each tap. The click reads
        // the topic field at the time of the tap.
        if (!ListUtils.isEmpty(playerDetail.getSubjects())) {
            topic = playerDetail.getSubjects().get(0);
            if (topic != null) {
                DurationFormatter.reportTopic("show", topic.getId(), String.valueOf(albumId));
                String topicName = topic.getName();
                View topicView = LayoutInflater.from(this).inflate(R.layout.layout_play_hot_topic, null);
                TextView topicTv = topicView.findViewById(R.id.tv_hot_topic);
                if (!TextUtils.isEmpty(topicName)) {
                    topicTv.setText(String.format("# %s", topicName));
                }
                topicView.setOnClickListener(v -> {
                    if (topic != null) {
                        PageForwarder.forward(PlayerDetailActivity.this, topic.getPage_url());
                        DurationFormatter.reportTopic("click", topic.getId(), String.valueOf(albumId));
                    }
                });
                FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(ViewGroup.LayoutParams
                    .MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                fl.gravity = Gravity.BOTTOM | Gravity.LEFT;
                fl.leftMargin = (int) ListUtils.dp2px(8f);
                videoController.addTopicView(topicView, fl);
            }
        }

        try {
            // When opened from a nice-comment page with the flag set, the app bar is pre-scrolled
            // by two thirds of the screen height.
            if (!ObjectUtils.isEmpty(playerFrom) && fromNiceComment && mAppBarLayout != null) {
                if (TextUtils.equals(AppConstants.PageNames.FROM_NICE_COMMENT, playerFrom) || TextUtils.equals(AppConstants.PageNames.FROM_NICE_COMMENT_LIST, playerFrom)) {
                    CoordinatorLayout.Behavior behavior =
                        ((CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams()).getBehavior();
                    if (behavior != null) {
                        behavior.onNestedPreScroll(mRootView, mAppBarLayout,
                            mRecyclerView, 0, ListUtils.getScreenSize().y / 3 * 2,
                            new int[]{0, 0}, ViewCompat.TYPE_NON_TOUCH);
                    }
                }
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.builder("jumpComment error:"), "PlayerDetailActivity");
        }
    }

    @Override
    public void onRecommendListLoaded(boolean success, List<PlayDetailBean.PlayerDetail> data, long total, HashMap abtest) {
    }

    @Override
    public void onCommentsLoaded(boolean update, boolean success, boolean hasMore, List<CommentDeatilBean.DataBean.CommentDetail> list) {
        // While comments are hidden, any result only rebuilds the placeholder from the head row.
        if (extension != null && !extension.isComment_show_enabled()
                && items.size() > 0) {
            showCommentPlaceholder(items.get(presenter.hasTopItem() ? 1 : 0));
            return;
        }
        // Only an update changes the list. On success the list is cut back to the top item and the
        // head, so the new page replaces old comments. The tail row is then moved to the end, or
        // dropped if more pages remain. Example: top, head, three comments and tail, reloaded with
        // two comments and no more pages, gives top, head, two comments, tail.
        if (update) {
            if (success) {
                Object parse = null;
                Object detai = null;
                if (presenter.hasTopItem()) {
                    parse = items.get(0);
                    detai = items.get(1);
                    items.clear();
                    items.add(parse);
                    items.add(detai);
                } else {
                    parse = items.get(0);
                    items.clear();
                    items.add(parse);
                }
            }
            items.addAll(list);
            items.remove(moreComment);
            if (!hasMore) {
                items.add(moreComment);
            }
            adapter.notifyDataSetChanged();
        }
        // A jump to comments asked for at launch runs once, after the first comment result.
        if (jumpComment) {
            jumpComment = false;
            jumpToComment();
        }
    }

    private void setBottomBarsVisible(boolean setting) {
        // INVISIBLE keeps the space of the three areas, so the bar's layout does not shift when
        // they hide.
        if (setting) {
            mShareLineray.setVisibility(View.VISIBLE);
            mCommentLineray.setVisibility(View.VISIBLE);
            mThumbLineray.setVisibility(View.VISIBLE);
        } else {
            mShareLineray.setVisibility(View.INVISIBLE);
            mCommentLineray.setVisibility(View.INVISIBLE);
            mThumbLineray.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCommentDeleted(boolean loaddata) {
        // After a delete, the count drops by one and the comments reload as an update.
        if (loaddata) {
            updateCommentCount(-1);
            presenter.loadComments(true);
        }
    }

    private void showInputComment(View v) {
        // Needs a loaded album. The input box is prefilled with the current hint text, which
        // onTextChanged keeps in step with the draft.
        if (presenter.getAlbum() == null) {
            return;
        }
        if (extension != null && !extension.isComment_enabled()) {
            ToastUtil.showToast(extension.getComment_tip());
            return;
        }
        InputCommentwidget commentwidget = InputCommentwidget.showInput(PlayerDetailActivity.this,
            mCommentShowTv.getText().toString(), "dynamicSharePage");
        commentwidget.setCommentParams(videoId, userMid, 0L, getAlbumId(), serialId, fromRecommend, playerSign,
            playerAbtest, fromPage, fromPosition);
        commentwidget.setInputListener(new InputCommentwidget.InputListener() {
            @Override
            public void onCommentResult(boolean isSuccess) {
                // A posted comment raises the count by one and reloads the list as an update.
                if (isSuccess) {
                    updateCommentCount(1);
                    presenter.loadComments(true);
                }
            }

            @Override
            public void onTextChanged(String txt) {
                if (TextUtils.isEmpty(txt)) {
                    mCommentShowTv.setText(XngApplication.getInstance().getString(com.talmevo.jsbridge.R.string.add_comment_hit));
                } else {
                    mCommentShowTv.setText(txt);
                }
            }
        });
    }

    public long getUserMid(PlayDetailBean.PlayerDetail playerDetail) {
        // Returns 0 when there is no detail or it has no user.
        if (playerDetail != null && playerDetail.getUser() != null) {
            return playerDetail.getUser().getMid();
        }
        return 0;
    }

    private FollowWidget.FollowStateListener followListener = new FollowWidget.FollowStateListener() {
        @Override
        public void onFollowStateChanged(boolean result, boolean follow) {
            // After a successful change both follow widgets get the same state, and the follow
            // event is tracked once a detail has loaded.
            if (result) {
                mBottomFolloWidget.setFollowState(follow ? 1 : 0);
                mTopFolloWidget.setFollowState(follow ? 1 : 0);

                if (playerDetail != null)
                    EventTracker.trackFollow("follow", "dynamicSharePage",
                            getFollowAction(follow), getUserMid(playerDetail), serialId, playerSign, playerAbtest, fromRecommend, fromPage, fromPosition);
            }
        }
    };

    public String getFollowAction(boolean follow) {
        return follow ? "follow" : "unfollow";
    }

    private PlayerDetailControlView.ControlListener controlListener = new PlayerDetailControlView.ControlListener() {
        @Override
        public void onControlVisibilityChanged(boolean bVisiable) {
            // Records the controls' visibility for onOffsetChanged and mirrors it on the bottom
            // bars.
            bottomVisible = bVisiable;
            setBottomBarsVisible(bVisiable);
        }

        @Override
        public void onBarsReset() {
            // Clearing the tag lets onOffsetChanged show the bottom title bar again.
            mBottomTitleBar.setTag(null);
            setBottomBarsVisible(true);
        }

        @Override
        public void onPlayClick(View view) {
            // Reads the state before the tap takes effect. If the video is playing, the tap is a
            // pause and the stretch is added; otherwise it is a play and the timer restarts.
            wasPlaying = videoView != null && videoView.isPlaying();
            if (wasPlaying) {
                pauseTime = System.currentTimeMillis();
                playDuration += (pauseTime - playStartTime);
            } else {
                playStartTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onBarsHidden() {
            // A false tag keeps the bottom title bar hidden in onOffsetChanged until onBarsReset
            // clears it.
            mBottomTitleBar.setTag(false);
            setBottomBarsVisible(false);
        }

        @Override
        public void onProgressChanged(long pos) {
            // Keeps the furthest position reached for the play report.
            maxPosition = Math.max(maxPosition, pos);
        }
    };

    /**
     * Created at construction, before initView registers it with the head holder.
     */
    private HeadHolderCallback headHolderListener = new HeadHolderCallback(this);

    private PlayCompleteWidget.CompleteListener completeListener = new PlayCompleteWidget.CompleteListener() {
        @Override
        public void onReplay() {
            // A replay restarts the play timer, so the next stop counts from the new start.
            if (videoView != null) {
                videoView.replay(true);
                playStartTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onPlayComplete() {
            // The last stretch is added to playDuration. All three position values are then set to
            // the full length, overwriting what saveProgress wrote.
            saveProgress();
            pauseTime = System.currentTimeMillis();
            playDuration += (pauseTime - playStartTime);
            maxPosition = getDuration();
            snapPosition = getDuration();
            duration = getDuration();
            EventTracker.trackPlay(getAlbumId(), videoId, playDuration, playerSign, playerAbtest,
                deviceUuid, getDuration(), getDuration(), getDuration(), serialId, fromRecommend,
                fromPage, fromPosition);
        }

        @Override
        public void onShare() {
            share();
        }
    };

    private void onNetworkChanged(Boolean connected) {
        // Warns about data use when the connection returns on a network that is not wifi.
        if (Boolean.TRUE.equals(connected) && !NetworkUtil.getNetworkType().equals("wifi")) {
            ToastUtil.showToast("当前非WiFi环境 请注意流量使用");
        }
    }

    @Override
    protected Map<String, String> setCollectData() {
        // Page collect data always has the page name. The from fields are added only when they are
        // non-empty.
        Map<String, String> pageData = new HashMap<>();
        pageData.put("page", getPageName());
        if (!TextUtils.isEmpty(fromPage)) {
            pageData.put("from_page", fromPage);
        }
        if (!TextUtils.isEmpty(fromPosition)) {
            pageData.put("from_position", fromPosition);
        }
        return pageData;

    }

    @Override
    protected Map<String, String> setLeaveCollectData() {
        Map<String, String> pageData = new HashMap<>();
        pageData.put("page", getPageName());

        if (!TextUtils.isEmpty(fromPage)) {
            pageData.put("from_page", fromPage);
        }
        if (!TextUtils.isEmpty(fromPosition)) {
            pageData.put("from_position", fromPosition);
        }
        return pageData;
    }

    @Override
    public boolean trackLoginResult(TrackLoginInfo info) {
        // Null info returns true without reloading or replaying anything.
        if (info == null) {
            return true;
        }

        if (presenter != null) {
            // The comments reload as an update after any login.
            presenter.loadComments(true);
        }

        // The codes match those this class and HeadHolderCallback pass to getTrackLoginInfo: 1
        // thumb, 4 follow, 5 report, 6 make alike, 7 replay, 8 make alike from the complete
        // widget. Case 3 opens the comment box.
        switch (info.getOperation_type()) {
            case 1:
                onWidgetOnclick(mThumbLineray);
                break;
            case 3:
                showInputComment(mBottomEditComment);
                break;
            case 4:
                mBottomFolloWidget.performFollow(mBottomFolloWidget);
                break;
            case 5:
                ReportActivity.start(this, albumId);
                break;
            case 6:
                makeAlike(makeAlikeFlag);
                break;
            case 7:
                if (completeWidget != null) {
                    completeWidget.performReplay();
                }
                break;
            case 8:
                if (completeWidget != null) {
                    completeWidget.performMakeAlike();
                }
                break;
            default:
                break;
        }
        return true;
    }

    public static void start(Context context, long videoId, long userMid, long albumId, long tplId,
            String playerFrom, boolean jumpComment, String fromPage, String fromPosition) {
        // A plain launch with no sign, topic, subject, abtest or serial id.
        launch(context, videoId, userMid, albumId, tplId, playerFrom, "", "", "", null, jumpComment,
            fromPage, fromPosition, "", false);
    }

    public static void startWithSubject(Context context, long videoId, long userMid, long albumId, long tplId,
            String playerFrom, String subjectId, boolean jumpComment, String fromPage, String fromPosition) {
        launch(context, videoId, userMid, albumId, tplId, playerFrom, "", "", subjectId, null, jumpComment,
            fromPage, fromPosition, "", false);
    }

    public static void launch(Context context, long videoId, long userMid, long albumId, long tplId,
            String playerFrom, String playerSign, String playerTopic, String subjectId, HashMap abtest,
            boolean jumpComment, String fromPage, String fromPosition, String serialId, boolean fromRecommend) {
        // Non-seamless launch. The ids go as a four-string array that initView parses back. Sign,
        // topic and abtest are put only when set, so initView reads null for them otherwise.
        Intent intent = new Intent(context, PlayerDetailActivity.class);
        intent.putExtra("seamless_play", false);
        intent.putExtra("player_album_msg", new String[]{String.valueOf(videoId), String.valueOf(userMid),
            String.valueOf(albumId), String.valueOf(tplId)});
        intent.putExtra("player_from", playerFrom);
        intent.putExtra("jump_comment", jumpComment);
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(playerSign)) {
            intent.putExtra("player_sign", playerSign);
        }
        if (!TextUtils.isEmpty(playerTopic)) {
            intent.putExtra("player_topic", playerTopic);
        }
        if (abtest != null) {
            intent.putExtra("player_abtest", abtest);
        }
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("serial_id", serialId);
        intent.putExtra("from_recommend", fromRecommend);
        context.startActivity(intent);
    }

    public static void launchFromNiceComment(Context context, long videoId, long userMid, long albumId, long tplId,
            String playerFrom, String playerSign, String playerTopic, String subjectId, HashMap abtest,
            boolean jumpComment, String fromPage, String fromPosition, String serialId, boolean fromRecommend,
            boolean fromNiceComment) {
        // The same extras as launch, plus isFromNiceComment. Together with a nice-comment
        // playerFrom, that flag makes bindDetail pre-scroll to the comments.
        Intent intent = new Intent(context, PlayerDetailActivity.class);
        intent.putExtra("seamless_play", false);
        intent.putExtra("player_album_msg", new String[]{String.valueOf(videoId), String.valueOf(userMid),
            String.valueOf(albumId), String.valueOf(tplId)});
        intent.putExtra("player_from", playerFrom);
        intent.putExtra("jump_comment", jumpComment);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(playerSign)) {
            intent.putExtra("player_sign", playerSign);
        }
        if (!TextUtils.isEmpty(playerTopic)) {
            intent.putExtra("player_topic", playerTopic);
        }
        if (abtest != null) {
            intent.putExtra("player_abtest", abtest);
        }
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);
        intent.putExtra("subject_id", subjectId);
        intent.putExtra("serial_id", serialId);
        intent.putExtra("from_recommend", fromRecommend);
        intent.putExtra("isFromNiceComment", fromNiceComment);
        context.startActivity(intent);
    }

    public static void startWithTransition(Activity activity, View view, UserTrendsBean.DataBean.VideoInfo info,
            String playerFrom, boolean jumpComment, String fromPage, String fromPosition, String playerSign,
            String serialId, boolean fromRecommend, HashMap abtest) {
        // Seamless launch. It passes the VideoInfo instead of the id array and scales up from the
        // centre of the tapped view. initPlayer takes over the VideoView stored in
        // VideoViewManager under playerFrom.
        Intent intent = new Intent(activity, PlayerDetailActivity.class);
        intent.putExtra("seamless_play", true);
        intent.putExtra("player_video_detail", info);
        intent.putExtra("player_from", playerFrom);
        intent.putExtra("jump_comment", jumpComment);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);
        if (!TextUtils.isEmpty(playerSign)) {
            intent.putExtra("player_sign", playerSign);
        }
        if (abtest != null) {
            intent.putExtra("player_abtest", abtest);
        }
        intent.putExtra("serial_id", serialId);
        intent.putExtra("from_recommend", fromRecommend);
        ContextCompat.startActivity(activity, intent,
            ActivityOptionsCompat.makeScaleUpAnimation(view, view.getWidth() / 2, view.getHeight() / 2, 0, 0)
                .toBundle());
    }
}
