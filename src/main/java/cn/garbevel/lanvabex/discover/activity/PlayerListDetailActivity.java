package cn.garbevel.lanvabex.discover.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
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
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.RequestListener2;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.UserTrendsBean;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.share.ShareHelper;
import cn.garbevel.common.share.ShareWidget;
import cn.garbevel.common.utils.ScreenUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.AlbumActionSheet;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lib.emoji.bean.AddCommentBean;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.album.DownActivity;
import cn.garbevel.lanvabex.album.bean.SimpleListBean;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.bean.CommentDeatilBean;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;
import cn.garbevel.lanvabex.discover.bean.PlayerAutoMiddleHideBean;
import cn.garbevel.lanvabex.discover.bean.PlayerCommentGuideBean;
import cn.garbevel.lanvabex.discover.bean.PlayerCommentSwitcherEventBean;
import cn.garbevel.lanvabex.discover.bean.PlayerEndPageBean;
import cn.garbevel.lanvabex.discover.bean.PlayerListDetailBean;
import cn.garbevel.lanvabex.discover.bean.PlayerOutCommentBean;
import cn.garbevel.lanvabex.discover.manager.ViewPagerLayoutManager;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.garbevel.lanvabex.widget.PlayErrorWidget;
import cn.garbevel.lanvabex.widget.player.PlayerListDetailControlView;
import cn.garbevel.lanvabex.widget.player.PlayerListDetailController;
import cn.lanvabex.lib.collect.model.AbTestListMode;
import cn.lanvabex.lib.collect.utils.CommonUtils;
import cn.lanvabex.lib.collect.utils.LogUtils;
import cn.lanvabex.lib.widget.dialog.bean.PopupViewBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.bugly.crashreport.CrashReport;


import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.abtest.CollectManager;
import app.account.UserApi;
import app.account.UserSession;
import app.discover.PlayerListDetailAdapter;
import callback.ResultListener;
import collect.FirstCollectSuccessDialog;
import share.ShareRequest;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import comment.CommentController;
import config.AppSettings;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import app.discover3.CommentAbTestHelper;
import app.discover3.DiscoverApi;
import app.discover3.RecommendExtManager;
import launcher.ActivityLauncher;
import app.draft.MiscUtils;
import app.preload.PreloadManager;
import app.presenter.CommentPresenter;
import app.presenter.PlayerDetailPresenter;
import app.rx2.RequestHelper;
import statistics.report.StatisticsReporter;
import analytics.Analytics;
import tracker.CommentTracker;
import app.home.util.CollectRedCircleManager;
import app.home.util.ViewUtil2;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import xyz.doikki.videoplayer.player.VideoView;

@Route(path = "/discover/detail/new")
public class PlayerListDetailActivity extends BaseActivity implements PlayerDetailPresenter.PlayerDetailView,
        PlayerListDetailAdapter.DetailHost, ShareWidget.ShareCallback {

    public static final int DEFAULT_INDEX = 0;

    /**
     * Detail of the page being played. bindDetail and both load callbacks set it; isSelfDetail,
     * getDuration, getAbMap and the comment code read it, so it must follow currentIndex.
     */
    private PlayDetailBean.PlayerDetail playerDetail;
    /**
     * Despite its name, this is true once the current video has played to its end. onCompletion
     * sets it; onStart, replay and page changes clear it. It makes stats report the full duration
     * and lets the end-page title show.
     */
    private boolean playStarted;
    private String playerFrom;
    /**
     * Looping up-and-down bounce of the end page's bottom arrow. It is cancelled before being
     * replaced, so only one runs at a time.
     */
    private ObjectAnimator shareAnimator;
    private String playerSign;
    /**
     * One-shot timer that hides the middle controls on small screens. It is disposed before each
     * reschedule and on every page change.
     */
    private Disposable autoHideDisposable;
    private String playerTopic;
    /**
     * Set by onResumeTrack and cleared by onPauseTrack. onTrackTick does not count out-comment
     * time while it is false.
     */
    private boolean pageResumed;
    /**
     * List-level AB parameters. They come first from the intent and are then replaced by each
     * loaded batch; getAbMap falls back to them when the current detail has none.
     */
    private HashMap abTestMap;
    /**
     * Device id sent with play reports; it is fetched again on each page selection.
     */
    private String deviceUuid;
    CommentController commentController;
    /**
     * Player position in ms, captured just before each report.
     */
    private long playPosition;
    /**
     * Furthest position reached on this page. It grows through captureProgress and seekToPosition
     * and is reset to 0 when the page changes.
     */
    private long maxPlayPosition;
    private long durationValue;
    /**
     * Wall-clock ms of playback on the current page, summed as pauseTime - resumeTime spans. It is
     * reported and then zeroed on each page change.
     */
    private long playTime;
    private String serialId;
    /**
     * Start of the current play span. Every path that adds a span to playTime re-stamps it
     * afterwards; without that the same span would be counted twice.
     */
    private long resumeTime;
    private long pauseTime;
    private boolean fromRecommend;
    private long visitMid;
    /**
     * Whether the store card is hidden for the current page. onPageSelected saves it per page in
     * hiddenStates and restores it.
     */
    boolean controlsHidden;
    private long stplId;
    private ViewPagerLayoutManager layoutManager;
    private ObjectAnimator guideAnimator;
    private int topicId;
    private String topicName;
    private long tagId;
    /**
     * Blocks overlapping list requests in loadPlayerList; both load callbacks clear it.
     */
    private boolean loading;
    /**
     * Set by onFullScreenStateChanged; while true, onTrackTick stops counting toward the
     * out-comment switcher.
     */
    boolean commentDialogShowing;
    private ShareInfo shareInfo;
    /**
     * Set only when onPauseTrack paused a playing video, so onResumeTrack resumes only what it
     * paused itself.
     */
    private boolean resumeNeeded;
    /**
     * True from initData until the first load callback. That first callback calls
     * notifyDataSetChanged and starts page 0 instead of inserting a range.
     */
    private boolean initialLoad;
    /**
     * Player position saved in onPause when the screen is finishing. onDestroy reports it, and
     * captureProgress uses it when there is no player.
     */
    private long lastPosition;
    /**
     * Comment id from the launch intent. A positive value makes bindPlayerItem add a one-time
     * layout listener that jumps to that comment.
     */
    long commentId;
    private String fromPage;
    /**
     * Single-detail mode: one detail is loaded through loadPlayDetail, paging is switched off and
     * the swipe guide is skipped.
     */
    private boolean oneStyle;
    private String fromPosition;
    /**
     * Once true, bindPlayerItem stops adding jump-to-comment layout listeners.
     */
    boolean commentJumpHandled;
    private AlbumBean.DataBean.ListBean listBean;
    private boolean douyinShareEnabled;
    AnimatorSet animatorSet;
    /**
     * True while the comment-guide marquee is running. It stops showCommentGuide from starting a
     * second run.
     */
    boolean guideShown;
    private boolean commentGuideEnabled;
    private PlayerCommentGuideBean commentGuideBean;
    private Disposable shareTimerDisposable;
    private boolean firstFrameEnabled;
    @BindView(R.id.guide_container)
    RelativeLayout mGuideContainer;
    @BindView(R.id.guide_finger)
    ImageView mGuideFinger;
    @BindView(R.id.exo_play_list_detail)
    RecyclerView mPlayListRecyclerView;
    @BindView(R.id.root_view)
    CoordinatorLayout mRootView;
    @BindView(R.id.smart_refresh_player_list)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * AB flag for the end page (finish frame, arrow, title after completion).
     */
    private boolean endPageEnabled;
    PlayerListDetailAdapter adapter;
    private PlayerEndPageBean endPageBean;
    /**
     * Index into items of the selected page. onPageSelected changes it only after the outgoing
     * page's hidden state is saved.
     */
    int currentIndex;
    private boolean progressBarEnabled;
    protected VideoView videoView;
    private PlayerAutoMiddleHideBean autoHideBean;
    protected PlayerListDetailController controller;
    boolean commentSwitcherEnabled;
    PlayerOutCommentBean outCommentBean;
    /**
     * Every launcher shown puts false here; initController does nothing unless it is true.
     */
    boolean seamlessPlay;
    private CommentPresenter commentPresenter;
    private UserTrendsBean.DataBean.VideoInfo videoInfo;
    private Disposable trackTimerDisposable;
    /**
     * Whether the out-comment switcher is on screen for the current page. onTrackTick sets it, and
     * switcher event 1 or removing the last comment clears it.
     */
    private boolean switcherVisible;
    private PlayerDetailPresenter playerPresenter;
    boolean commentInputShowing;
    /**
     * True while the share icon's scale pulse runs; startShareAnimation returns early when it is
     * set.
     */
    boolean shareAnimating = false;
    /**
     * True after the share dialog is opened from the icon. It stops the pulse for the rest of the
     * page and is cleared on page change.
     */
    boolean shareShowing = false;
    /**
     * Ms of playback counted by tickPlayTime. The share pulse starts once this passes 2000 for the
     * user's own work or 10000 otherwise.
     */
    private long shareAnimTicks = 0L;
    /**
     * initData hands this same list object to the adapter and the exposure tracker, so loads add
     * to it in place and then notify the adapter.
     */
    private ArrayList items = new ArrayList<>();
    private long playId = 0L;
    private long userMid = 0L;
    private long albumId = 0L;
    private long tplId = 0L;
    /**
     * Per page index: whether the store card was hidden, restored when the user returns to that
     * page. Unseen pages read as false.
     */
    SparseBooleanArray hiddenStates = new SparseBooleanArray();
    /**
     * Paging cursor returned by the last list load and sent with the next one; it is -1 until the
     * intent or a load sets it.
     */
    private long nextT = -1L;
    /**
     * Comments shown by the out-comment switcher, in rotation order. addFilteredComments leaves
     * out entries with first_d == 1.
     */
    List<CommentParentBean.DataBean.CommentParentItem> commentItems = new ArrayList<>();
    /**
     * Ms the video actually played on this page. It is sent, in whole seconds, as "duration" in
     * comment events and reset on page change.
     */
    private long playTickCount = 0L;
    /**
     * Ms counted toward showing the switcher. Controls, seeking, full screen, pause and resume
     * reset it, so the switcher shows only after an undisturbed stretch.
     */
    private long outCommentTicks = 0L;
    /**
     * Position of the comment removed by switcher event 4, or -1 when no match was found.
     */
    private int removedIndex = -1;

    // 控制栏按钮和触摸状态的统一分发
    private PlayerListDetailControlView.ControlCallback controlCallback =
            new PlayerListDetailControlView.ControlCallback() {
        // The order matters: the flag is set first because showTitleIfReady checks it. Stats are
        // then flushed with the full duration, and the share pulse starts only under the
        // douyinShareEnabled experiment.
        @Override
        public final void onCompletion() {
            PlayerListDetailActivity activity = PlayerListDetailActivity.this;
            activity.playStarted = true;
            activity.setFinishFrameVisible(true);
            PlayerListDetailActivity.showTitleIfReady(activity);
            PlayerListDetailActivity.refreshShareIcon(activity);
            PlayerListDetailActivity.flushPlayStats(activity);
            if (!activity.douyinShareEnabled) {
                return;
            }
            activity.startShareAnimation();
        }

        // A new start clears the completed flag and restarts the 100 ms share-pulse counter from
        // zero.
        @Override
        public final void onStart() {
            PlayerListDetailActivity activity = PlayerListDetailActivity.this;
            activity.playStarted = false;
            PlayerListDetailActivity.startShareTimer(activity);
        }

        // Called after play/pause flips; syncPlayTimer closes or opens a play span to match the
        // new state.
        @Override
        public final void onPlayToggle() {
            PlayerListDetailActivity.syncPlayTimer(PlayerListDetailActivity.this);
        }

        // With the switcher showing, controls and out-comment row take turns: visible controls
        // hide the row. Otherwise the store card is hidden while controls are visible, and the
        // out-comment countdown restarts.
        @Override
        public final void onControlsVisible(boolean visible) {
            PlayerListDetailActivity activity = PlayerListDetailActivity.this;
            if (activity.commentSwitcherEnabled) {
                if (activity.switcherVisible) {
                    activity.showOutCommentRow(!visible);
                } else {
                    PlayerListDetailActivity.setControlsHidden(activity, visible);
                    PlayerListDetailActivity.resetOutCommentTicks(activity);
                }
            } else {
                PlayerListDetailActivity.setControlsHidden(activity, visible);
            }
        }

        // Runs only on API 22 and lower with a positive height. The margin is stored in the
        // adapter for later binds, then posted so it reaches the current store card after the
        // pending layout.
        @Override
        public final void onHeightChanged(int height) {
            if (Build.VERSION.SDK_INT <= 22 && height > 0) {
                PlayerListDetailActivity activity = PlayerListDetailActivity.this;
                if (activity.adapter != null) {
                    activity.adapter.setBottomMargin(height);
                }
                new Handler().post(() -> {
                    PlayerListDetailAdapter.PlayerDetailViewHolder holder = activity.getItemHolder(activity.currentIndex);
                    if (holder != null && activity.adapter != null) {
                        activity.adapter.applyBottomMargin(holder.storeCard);
                    }
                });
            }
        }

        // While tracking is true the page's rows are hidden so they don't cover the video. When
        // the switcher shows, the out-comment row and bottom row swap instead of the store card.
        @Override
        public final void onTrackingChanged(boolean tracking) {
            PlayerListDetailActivity activity = PlayerListDetailActivity.this;
            if (activity.commentSwitcherEnabled) {
                PlayerListDetailActivity.resetOutCommentTicks(activity);
                if (activity.switcherVisible) {
                    activity.showOutCommentRow(!tracking);
                    PlayerListDetailActivity.setBottomRowVisible(activity, tracking);
                } else {
                    PlayerListDetailActivity.setStoreRowsVisible(activity, tracking);
                }
            } else {
                PlayerListDetailActivity.setStoreRowsVisible(activity, tracking);
            }
        }

        // Auto-rotation of out comments stops in full screen and resumes when leaving it; the
        // countdown restarts either way.
        @Override
        public final void onFullScreenChanged() {
            PlayerListDetailActivity activity = PlayerListDetailActivity.this;
            if (activity.commentSwitcherEnabled) {
                activity.setAutoSwitch(!PlayerListDetailActivity.isControllerFullScreen(activity));
                PlayerListDetailActivity.resetOutCommentTicks(activity);
            }
        }

        // User interaction on the video is forwarded as a favor click on the current page's
        // holder.
        @Override
        public final void onUserInteraction() {
            PlayerListDetailActivity.triggerFavorClick(PlayerListDetailActivity.this);
        }

        // Seeks can only raise maxPlayPosition; seeking back leaves the furthest point unchanged.
        @Override
        public final void seekToPosition(long position) {
            PlayerListDetailActivity activity = PlayerListDetailActivity.this;
            activity.maxPlayPosition = Math.max(activity.maxPlayPosition, position);
        }
    };
    /**
     * Collect record id that the add_collect popup action sends to cancelCollect; with 0 no
     * request is made.
     */
    long collectItemId = 0L;

    /**
     * Shows the end page's arrow and text unless the single style or the switcher is on. It then
     * restarts the arrow's bounce: 0 to 30 px and back over 2 s, repeating without end.
     */
    static void refreshShareIcon(PlayerListDetailActivity activity) {
        if (activity.endPageEnabled) {
            PlayerListDetailAdapter.PlayerDetailViewHolder holder = activity.getItemHolder(activity.currentIndex);
            if (holder != null && activity.adapter != null) {
                boolean showArrow = !activity.oneStyle && !activity.commentSwitcherEnabled;
                ImageView arrow = holder.finishBottomArrow;
                if (arrow != null && holder.finishBottomText != null) {
                    arrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
                    holder.finishBottomText.setVisibility(showArrow ? View.VISIBLE : View.GONE);
                }
                ImageView arrow1 = holder.finishBottomArrow;
                if (arrow1 != null && activity.endPageEnabled && !activity.oneStyle && !activity.commentSwitcherEnabled) {
                    Animator animator = activity.shareAnimator;
                    if (animator != null) {
                        animator.cancel();
                    }
                    activity.shareAnimator = ObjectAnimator.ofFloat(arrow1, "translationY", 0.0F, 30.0F, 0.0F);
                    activity.shareAnimator.setDuration(2000L);
                    activity.shareAnimator.setRepeatCount(-1);
                    activity.shareAnimator.start();
                }
            }
        }
    }

    /**
     * Called on completion. Position, max position and duration are all set to the full duration,
     * so a finished video reports as fully watched. resumeTime is re-stamped so a later pause does
     * not add the same span again.
     */
    static void flushPlayStats(PlayerListDetailActivity activity) {
        if (activity.hasValidItem()) {
            activity.captureProgress();
            activity.pauseTime = System.currentTimeMillis();
            activity.playTime += activity.pauseTime - activity.resumeTime;
            activity.maxPlayPosition = activity.getDuration();
            activity.playPosition = activity.getDuration();
            activity.durationValue = activity.getDuration();
            StatisticsReporter.reportVideoPlay(activity.albumId, activity.playId, activity.playTime,
                    activity.playerSign, activity.getAbMap(), activity.deviceUuid, activity.getDuration(),
                    activity.getDuration(), activity.getDuration(), activity.serialId,
                    activity.fromRecommend, activity.fromPage, activity.fromPosition);
            activity.resumeTime = System.currentTimeMillis();
        }
    }

    /**
     * maxPlayPosition never decreases here. Without a player, lastPosition stands in for the
     * current position.
     */
    private void captureProgress() {
        playPosition = videoView != null ? videoView.getCurrentPosition() : 0L;
        durationValue = getDuration();
        maxPlayPosition = Math.max(maxPlayPosition,
                videoView != null ? videoView.getCurrentPosition() : lastPosition);
    }

    /**
     * Only for seamless play: it detaches the existing player from its old parent and gives it a
     * fresh controller. The current play and player states are copied over, so the controls match
     * a video that is already running.
     */
    final void initController() {
        if (seamlessPlay) {
            ViewUtil2.removeFromParent(videoView);
            (this.controller = new PlayerListDetailController(this, null)).addComponents("");
            this.controller.setListener(controlCallback);
            videoView.setVideoController(this.controller);
            this.controller.setPlayState(videoView.getCurrentPlayState());
            this.controller.setPlayerState(videoView.getCurrentPlayerState());
            videoView.setMute(false);
            videoView.setLooping(false);
            if (controller != null) {
                controller.setKeepPlaying(endPageEnabled, progressBarEnabled);
            }
        }
    }

    /**
     * True only when the current detail's user is the logged-in user. Out comments, comment guides
     * and the share threshold depend on this.
     */
    final boolean isSelfDetail() {
        return playerDetail != null
                && playerDetail.getUser() != null
                && playerDetail.getUser().getMid() == UserSession.getMid();
    }

    /**
     * Guards dialogs and dismissals against a finishing or destroyed activity.
     */
    final boolean isAlive() {
        return !this.isFinishing() && !this.isDestroyed();
    }

    /**
     * tpl_id is tracked before it may be overwritten, so the tracking event always carries the
     * item's own template. When keepTemplate is false, the list entry's detail gets tpl_id 100000
     * for the launch only. bindDetail takes playerDetail from that same list entry.
     */
    private void makeAlike(boolean keepTemplate) {
        // Logged-out users go to login instead. Tag 6 records which action started the login.
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startWithTrackInfo(this, "", "albumMake", getLoginTrackInfo(6));
            return;
        }
        long tplId = ((PlayerListDetailBean.TypePlayerDetail) items.get(currentIndex)).getPlayerDetail().getTpl_id();
        ActivityLauncher.recordTemplateId(tplId);
        if (!keepTemplate) {
            ((PlayerListDetailBean.TypePlayerDetail) items.get(currentIndex)).getPlayerDetail().setTpl_id(100000L);
        }
        TransmitModel model = new TransmitModel();
        model.setFromPage("dynamicSharePage");
        model.setFromPosition("makeAlike");
        ActivityLauncher.startMakeAlike(this, playerDetail, model);
        ((PlayerListDetailBean.TypePlayerDetail) items.get(currentIndex)).getPlayerDetail().setTpl_id(tplId);
    }

    /**
     * Restarts the out-comment countdown from zero.
     */
    static void resetOutCommentTicks(PlayerListDetailActivity activity) {
        activity.outCommentTicks = 0L;
    }

    /**
     * INVISIBLE rather than GONE keeps the row's space, so the layout does not jump during
     * tracking.
     */
    static void setBottomRowVisible(PlayerListDetailActivity activity, boolean tracking) {
        PlayerListDetailAdapter.PlayerDetailViewHolder holder = activity.getItemHolder(activity.currentIndex);
        if (holder != null) {
            if (tracking) {
                holder.bottomRow.setVisibility(View.INVISIBLE);
            } else {
                holder.bottomRow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides or shows both the store card and bottom row together; nothing happens if the page view
     * is not attached.
     */
    static void setStoreRowsVisible(PlayerListDetailActivity activity, boolean isTracking) {
        PlayerListDetailAdapter.PlayerDetailViewHolder holder = activity.getItemHolder(activity.currentIndex);
        if (holder != null) {
            if (isTracking) {
                holder.storeCard.setVisibility(View.INVISIBLE);
                holder.bottomRow.setVisibility(View.INVISIBLE);
            } else {
                holder.storeCard.setVisibility(View.VISIBLE);
                holder.bottomRow.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Forwards to the holder's favor handling for the current detail; without an attached holder
     * the tap is dropped.
     */
    static void triggerFavorClick(PlayerListDetailActivity activity) {
        PlayerListDetailAdapter.PlayerDetailViewHolder holder = activity.getItemHolder(activity.currentIndex);
        if (holder != null) {
            holder.onFavorClick(activity.playerDetail);
        }
    }

    /**
     * The flag changes only when a holder is found, so it stays in step with what the card
     * actually shows.
     */
    static void setControlsHidden(PlayerListDetailActivity activity, boolean hidden) {
        PlayerListDetailAdapter.PlayerDetailViewHolder holder = activity.getItemHolder(activity.currentIndex);
        if (holder != null) {
            activity.controlsHidden = hidden;
            if (hidden) {
                holder.storeCard.setVisibility(View.INVISIBLE);
            } else {
                holder.storeCard.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reports false when no controller exists.
     */
    static boolean isControllerFullScreen(PlayerListDetailActivity activity) {
        PlayerListDetailController controller = activity.controller;
        return controller != null ? controller.isFullScreenMode() : false;
    }

    /**
     * Flips every collect entry in the popup menu. The type names the next action: in
     * onPopupItemClick, add_collect cancels a collect and cancel_collect collects. So after a
     * successful collect (isCollect true) the entry becomes add_collect, and its title depends on
     * the entry's enabled flag.
     */
    static void updatePopupCollectStatus(PlayerListDetailActivity activity, PlayDetailBean.PlayerDetail detail,
            boolean isCollect) {
        for (PopupViewBean bean : detail.getExtension().getPopup_view()) {
            if ((bean != null && TextUtils.equals(bean.getType(), "cancel_collect"))
                    || (bean != null && TextUtils.equals(bean.getType(), "add_collect"))) {
                if (isCollect) {
                    bean.setType("add_collect");
                    bean.setTitle(bean.isEnable() ? "\u5df2\u6536\u85cf" : "\u6536\u85cf");
                } else {
                    bean.setType("cancel_collect");
                    bean.setTitle("\u6536\u85cf");
                }
            }
        }
    }

    /**
     * A play span is added only if the video was actually playing. Progress is then reported;
     * after completion the full duration is sent as the position.
     */
    private void onPauseTrack() {
        pageResumed = false;
        outCommentTicks = 0L;
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            resumeNeeded = true;
            pauseTime = System.currentTimeMillis();
            playTime += pauseTime - resumeTime;
        }
        outCommentTicks = 0L;
        setAutoSwitch(false);
        if (!hasValidItem()) {
            return;
        }
        captureProgress();
        StatisticsReporter.reportVideoPlay(albumId, playId,
                playTime,
                playerSign, getAbMap(), deviceUuid,
                playStarted ? getDuration() : playPosition,
                maxPlayPosition, durationValue, serialId,
                fromRecommend, fromPage, fromPosition);
    }

    /**
     * Reads the entry at position but checks hasValidItem, which looks at currentIndex, so callers
     * set currentIndex to position first. For a non-video entry the ids are zeroed, so stats and
     * comments for that page carry 0.
     */
    private void bindDetail(int position) {
        if (items != null && items.size() > position && items.get(position) != null
                && ((PlayerListDetailBean.TypePlayerDetail) items.get(position)).getPlayerDetail() != null) {
            ((PlayerListDetailBean.TypePlayerDetail) items.get(position)).getRec_type();
            if (!hasValidItem()) {
                ((PlayerListDetailBean.TypePlayerDetail) items.get(position)).getPlayerDetailAdBean();
                userMid = UserSession.getMid();
                playId = 0L;
                albumId = 0L;
                tplId = 0L;
                return;
            }
            playerDetail = ((PlayerListDetailBean.TypePlayerDetail) items.get(position)).getPlayerDetail();
            playId = playerDetail.getId();
            albumId = playerDetail.getAlbum_id();
            tplId = playerDetail.getTpl_id();
            serialId = playerDetail.getSerial_id();
            playerSign = playerDetail.getSign();
            if (playerDetail.getUser() != null) {
                userMid = playerDetail.getUser().getMid();
            }
            // The comment controller and presenter are re-pointed at the new play id, so comments
            // load and post for the page on screen.
            if (commentController != null) {
                commentController.bindPlayerData(playId, userMid, albumId, playerSign, serialId,
                        playerDetail.getExtension());
            }
            if (commentPresenter != null) {
                commentPresenter.setTargetId(playId);
                commentPresenter.setTargetType(userMid);
            }
        }
        // The comment list is rebound and refreshed for every video page. With the switcher on the
        // controller is also re-enabled, since switcher event 2 may have disabled it.
        if (commentController != null && hasValidItem()) {
            commentController.bindDetail(playerDetail);
            commentController.refresh();
            if (commentSwitcherEnabled) {
                commentController.setEnabled(true);
            }
        }
    }

    /** A pull down has nothing to reload here: the list only grows at its end. */
    static void finishPull(PlayerListDetailActivity activity) {
        if (activity.mSmartRefreshLayout != null) {
            activity.mSmartRefreshLayout.closeHeaderOrFooter();
        }
    }

    /** Names the shared dispatchers call: load more (CallbackAdapter 2). */
    public static void handleLoadMore(PlayerListDetailActivity activity) {
        loadMoreIfNeeded(activity);
    }

    /** Pull down (FolderCallbackDispatcher 2). */
    public static void openCommentFromOutside(PlayerListDetailActivity activity) {
        finishPull(activity);
    }

    /** The comment switcher bus (ObserverDispatcher 3). */
    public static void onCommentSwitcherChanged(PlayerListDetailActivity activity, PlayerCommentSwitcherEventBean bean) {
        handleSwitcherEvent(activity, bean);
    }

    /** The 100 ms tracking tick (ConsumerAdapter). */
    public static void onTick(PlayerListDetailActivity activity) {
        onTrackTick(activity);
    }

    /** The auto hide timer (SwitchListenerAdapter 1). */
    public static void onEventReceived(PlayerListDetailActivity activity) {
        hideControlsIfIdle(activity);
    }

    /** The swipe guide's tap (DiscoverClickListener 3). */
    public static void handleClick(PlayerListDetailActivity activity) {
        hideGuideView(activity);
    }

    /**
     * Always asks for the next batch; loadPlayerList ignores the call while a request is in
     * flight.
     */
    public static void loadMoreIfNeeded(PlayerListDetailActivity activity) {
        activity.loadPlayerList(true);
    }

    /**
     * Resumes only a video that onPauseTrack paused, and opens a new play span at that moment.
     */
    private void onResumeTrack() {
        outCommentTicks = 0L;
        pageResumed = true;
        if (videoView != null && resumeNeeded) {
            videoView.resume();
            resumeNeeded = false;
            resumeTime = System.currentTimeMillis();
        }
        setAutoSwitch(true);
    }

    /**
     * Only a successful unfavor updates the switcher item and the comment panel's copy; on failure
     * both views stay as they were.
     */
    public static void onFavorRemoved(PlayerListDetailActivity activity, PlayerListDetailAdapter.PlayerDetailViewHolder holder,
            CommentParentBean.DataBean.CommentParentItem item, boolean success) {
        if (success) {
            PlayerVerticalCommentSwitcher switcher = holder.commentSwitcher;
            if (switcher != null) {
                switcher.removeFavor(item);
            }
            CommentController controller = activity.commentController;
            if (controller != null) {
                controller.updateCommentFavor(item.getId(), false);
            }
        }
    }

    /**
     * Shown at most 3 times, at least 24 h apart. For example, count 2 with the last showing 25 h
     * ago passes, the count becomes 3, and the guide never shows again. The finger rises 150 px
     * and returns over 3 s, starting after 300 ms and repeating 3 more times.
     */
    private void showGuideIfNeeded() {
        if (oneStyle) return;
        int showCount = Analytics.getInt("PLAYER_LIST_GUIDE_COUNT");
        long lastShowTime = Analytics.getLong("PLAYER_LIST_GUIDE_TIME");
        long currentTime = System.currentTimeMillis();
        long oneDay = 24 * 60 * 60 * 1000;
        if (showCount < 3 && (currentTime - lastShowTime) >= oneDay) {
            setGuideContainerVisible(true);
            Analytics.put("PLAYER_LIST_GUIDE_COUNT", showCount + 1);
            Analytics.put("PLAYER_LIST_GUIDE_TIME", System.currentTimeMillis());
            if (mGuideFinger != null) {
                guideAnimator = ObjectAnimator.ofFloat(mGuideFinger, "translationY", 0, -150, 0);
                guideAnimator.setDuration(3000);
                guideAnimator.setRepeatCount(3);
                guideAnimator.setStartDelay(300);
                guideAnimator.start();
            }
        }
    }

    public static void hideGuideView(PlayerListDetailActivity activity) {
        activity.setGuideContainerVisible(false);
    }

    /**
     * Rotation runs only when the switcher is enabled, visible and not on the user's own work.
     * Otherwise the call does nothing.
     */
    final void setAutoSwitch(boolean autoStart) {
        if (commentSwitcherEnabled && !isSelfDetail() && switcherVisible) {
            PlayerListDetailAdapter.PlayerDetailViewHolder holder = getItemHolder(currentIndex);
            if (holder != null && holder.commentSwitcher != null) {
                if (autoStart) {
                    holder.commentSwitcher.startAutoSwitch();
                } else {
                    holder.commentSwitcher.stopAutoSwitch();
                }
            }
        }
    }

    /**
     * Moves the single player into the page at index. A non-video entry only gets the player
     * released and detached. For a video, the player is released and removed from its old frame
     * before being added to the new one, because a view can have only one parent.
     */
    public static void bindPlayerItem(PlayerListDetailActivity activity, int index) {
        if (!activity.hasValidItem()) {
            VideoView videoView = activity.videoView;
            if (videoView != null) {
                videoView.release();
                View view = activity.videoView;
                if (view != null) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeView(view);
                    }
                }
            }
        } else if (activity.videoView != null && activity.items != null && activity.mPlayListRecyclerView != null) {
            PlayerListDetailAdapter.PlayerDetailViewHolder holder = activity.getItemHolder(index);
            if (holder != null) {
                activity.videoView.release();
                View view = activity.videoView;
                if (view != null) {
                    ViewParent parent = view.getParent();
                    if (parent instanceof FrameLayout) {
                        ((FrameLayout) parent).removeView(view);
                    }
                }
                if (activity.items != null && activity.items.size() > index) {
                    PlayDetailBean.PlayerDetail detail = ((PlayerListDetailBean.TypePlayerDetail) activity.items.get(index))
                            .getPlayerDetail();
                    if (detail != null) {
                        // An empty url, or a card whose play flag is off, leaves the page with
                        // only its prepare view and no playback.
                        boolean playForbidden = TextUtils.isEmpty(detail.getUrl());
                        if (!playForbidden && detail.getExtension() != null && detail.getExtension().getCard() != null) {
                            ExtensionBean.CardBean cardBean = detail.getExtension().getCard();
                            if (cardBean != null && !cardBean.isPlay_enabled()) {
                                playForbidden = true;
                            }
                        }
                        if (playForbidden) {
                            activity.controller.addControlComponent(holder.prepareView, true);
                            return;
                        }
                        if (activity.controller != null) {
                            // The full-screen button is offered only for landscape videos, where
                            // vw exceeds vh.
                            activity.controller.setFullScreenButtonEnabled(detail.getVw() > detail.getVh());
                        }
                        // The preload manager may hand back a cached address for v_url, so pages
                        // already buffered start from local data.
                        String playUrl = PreloadManager.getInstance(activity).getCachedUrl(detail.getV_url());
                        activity.videoView.setUrl(playUrl);
                        activity.controller.addControlComponent(holder.prepareView, true);
                        boolean allowComment = detail.getExtension() == null
                                || detail.getExtension().isComment_show_enabled();
                        // The jump to a launch comment is set up only when comments are allowed on
                        // this detail and the jump has not yet run.
                        if (allowComment && !activity.commentJumpHandled && activity.commentId > 0L) {
                            View videoView = activity.videoView;
                            if (videoView != null) {
                                videoView.getViewTreeObserver()
                                        .addOnGlobalLayoutListener(new GlobalLayoutListener(activity));
                            }
                        }
                        // Index 0 places the video beneath the page's other children, so overlays
                        // stay on top.
                        holder.container.addView(activity.videoView, 0);
                        if (activity.controller != null) {
                            activity.controller.setListMode(activity.controlsHidden, true);
                            if (detail.getExtension() != null) {
                                activity.controller.doubleTapEnabled = detail.getExtension().isPraise_enabled();
                            }
                        }
                        // resumeTime is stamped right after start, so the first play span of this
                        // page begins here.
                        activity.videoView.start();
                        activity.resumeTime = System.currentTimeMillis();
                        // 小屏设备上按配置延时自动隐藏中间控件
                        Point screenSize = ViewUtil2.getScreenSize();
                        // Auto-hide runs only under the progress-bar experiment, and only on
                        // screens at most 720 by 1208 px.
                        if (screenSize != null
                                && activity.progressBarEnabled
                                && ViewUtil2.getScreenSize().x <= 720
                                && ViewUtil2.getScreenSize().y <= 1208) {
                            if (activity.autoHideDisposable != null && !activity.autoHideDisposable.isDisposed()) {
                                activity.autoHideDisposable.dispose();
                            }
                            // A configured delay in seconds must be within 0 to 998; otherwise no
                            // timer is set. For example, 5 hides the middle controls 5 s after
                            // playback starts, unless the user toggled them first.
                            if (activity.autoHideBean != null
                                    && activity.autoHideBean.getDelayTime() < 999L
                                    && activity.autoHideBean.getDelayTime() >= 0L) {
                                activity.autoHideDisposable = activity.subscribeTicks(Observable.timer(
                                        activity.autoHideBean != null ? activity.autoHideBean.getDelayTime() : 3L,
                                        TimeUnit.SECONDS), tick -> hideControlsIfIdle(activity));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Works only under the end-page experiment: it shows or hides the current page's finish frame.
     */
    final void setFinishFrameVisible(boolean isShow) {
        if (!endPageEnabled) {
            return;
        }
        PlayerListDetailAdapter.PlayerDetailViewHolder holder = getItemHolder(currentIndex);
        if (holder != null && adapter != null) {
            if (holder.finishFrame != null) {
                holder.finishFrame.setVisibility(isShow ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Ends the footer's load-more state as successful.
     */
    public static void refreshSmartRefresh(PlayerListDetailActivity activity) {
        if (activity.mSmartRefreshLayout != null) {
            activity.mSmartRefreshLayout.finishLoadMore(true);
        }
    }

    /**
     * After this, no further jump-to-comment listeners are added for later pages.
     */
    static void markCommentJumpHandled(PlayerListDetailActivity activity) {
        activity.commentJumpHandled = true;
    }

    /**
     * Hiding the guide also stops the finger animation, so it does not keep running behind a gone
     * view.
     */
    private void setGuideContainerVisible(boolean isShow) {
        if (mGuideContainer == null) return;
        mGuideContainer.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (!isShow && guideAnimator != null) {
            guideAnimator.cancel();
        }
    }

    /**
     * Handles events posted on the player_comment_switcher bus; exceptions inside are swallowed. 1
     * hides the switcher, 2 loads more comments and disables the controller, 4 removes a comment,
     * 5 opens a reply, 6 and 7 swap the follow rows, 8 opens the editor, 9 toggles a favor and 10
     * syncs favor state.
     */
    public static void handleSwitcherEvent(PlayerListDetailActivity activity, PlayerCommentSwitcherEventBean bean) {
        if (bean != null && activity.commentSwitcherEnabled && !activity.isFinishing()) {
            try {
                int type = bean.getType();
                boolean expand = true;
                switch (type) {
                    // Hiding the switcher brings the store card back and restarts the countdown,
                    // so it can reappear later.
                    case 1: {
                        activity.switcherVisible = false;
                        activity.showOutCommentRow(false);
                        PlayerListDetailAdapter.PlayerDetailViewHolder holder = activity.getItemHolder(activity.currentIndex);
                        if (holder != null) {
                            holder.storeCard.setVisibility(View.VISIBLE);
                        }
                        activity.outCommentTicks = 0L;
                        break;
                    }
                    // Asks for the next page of comments rather than the first, and turns the
                    // comment controller off.
                    case 2: {
                        activity.loadCommentsState(false);
                        CommentController controller = activity.commentController;
                        if (controller != null) {
                            controller.setEnabled(false);
                        }
                        break;
                    }
                    // Removes the comment and keeps the visible one steady. With [A,B,C] showing B
                    // (index 1): removing A sets the index to 0, still B; removing B shows index
                    // 1, now C. Removing the last entry, or the only one, hides the switcher and
                    // brings back the store card.
                    case 4:
                        activity.removedIndex = -1;
                        if (bean.getModel() != null) {
                            if (activity.commentItems != null && activity.commentItems.size() > 0) {
                                for (int i = 0; i < activity.commentItems.size(); i++) {
                                    if (bean.getModel().getId() == activity.commentItems.get(i).getId()) {
                                        activity.removedIndex = i;
                                        activity.commentItems.remove(i);
                                        break;
                                    }
                                }
                                int removed = activity.removedIndex;
                                if (removed > -1 && removed < activity.commentItems.size()
                                        && activity.commentItems.size() > 0) {
                                    PlayerListDetailAdapter.PlayerDetailViewHolder holder = activity.getItemHolder(activity.currentIndex);
                                    if (holder != null) {
                                        int current = holder.getSwitcherIndex();
                                        if (activity.removedIndex == current) {
                                            if (holder.commentSwitcher != null) {
                                                holder.commentSwitcher.showItem(current);
                                            }
                                            break;
                                        }
                                        if (activity.removedIndex < current && current > 0) {
                                            int previous = current - 1;
                                            if (holder.commentSwitcher != null) {
                                                holder.commentSwitcher.setIndex(previous);
                                            }
                                        }
                                    }
                                } else {
                                    if (activity.commentItems.size() != 0
                                            && activity.removedIndex != activity.commentItems.size()) {
                                        break;
                                    }
                                    activity.switcherVisible = false;
                                    activity.showOutCommentRow(false);
                                    PlayerListDetailAdapter.PlayerDetailViewHolder holder = activity.getItemHolder(activity.currentIndex);
                                    if (holder != null) {
                                        holder.storeCard.setVisibility(View.VISIBLE);
                                    }
                                    activity.outCommentTicks = 0L;
                                }
                            }
                        }
                        break;
                    case 5:
                        activity.onOutCommentClick(bean.getModel());
                        break;
                    // 6 shows followRow and hides unfollowRow; 7 does the reverse.
                    case 6:
                    case 7: {
                        PlayerListDetailAdapter.PlayerDetailViewHolder holder = activity.getItemHolder(activity.currentIndex);
                        if (holder != null) {
                            if (bean.getType() != 6) {
                                expand = false;
                            }
                            View collapsed = holder.unfollowRow;
                            if (collapsed != null && holder.followRow != null) {
                                if (expand) {
                                    collapsed.setVisibility(View.GONE);
                                    holder.followRow.setVisibility(View.VISIBLE);
                                    break;
                                }
                                collapsed.setVisibility(View.VISIBLE);
                                holder.followRow.setVisibility(View.GONE);
                            }
                        }
                        break;
                    }
                    // Opens the comment editor for the current detail and records a switcher click
                    // with the page's stat params.
                    case 8: {
                        PlayerListDetailAdapter.PlayerDetailViewHolder holder = activity.getItemHolder(activity.currentIndex);
                        if (holder != null) {
                            holder.openCommentEditor(activity.playerDetail, true);
                        }
                        CommentTracker.trackSwitcherClick(activity.albumId, activity.playId, activity.serialId,
                                activity.playerSign, activity.getAbMap(), activity.fromRecommend,
                                activity.fromPage, activity.fromPosition);
                        break;
                    }
                    case 9:
                        activity.reportCommentClick2(bean.getModel());
                        break;
                    case 10:
                        activity.updateFavorState(bean.getModel());
                        break;
                    default:
                        break;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Each item gets its own new map, so a later change to one item's map does not reach the
     * others. The first item of the first load takes firstAbTest (the intent's map); other items
     * take the batch map. Without a batch map they are left untouched.
     */
    private void applyAbToItems(List<PlayerListDetailBean.TypePlayerDetail> data,
                                HashMap abTestMap, boolean isFirst, HashMap firstAbTest) {
        if (data == null) {
            return;
        }
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                HashMap resultAbMap = new HashMap();
                if (i == 0 && isFirst && firstAbTest != null) {
                    resultAbMap.putAll(firstAbTest);
                    if (data.get(i) != null && data.get(i).getPlayerDetail() != null) {
                        data.get(i).getPlayerDetail().setAb(resultAbMap);
                    }
                } else if (abTestMap != null) {
                    resultAbMap.putAll(abTestMap);
                    if (data.get(i) != null && data.get(i).getPlayerDetail() != null) {
                        data.get(i).getPlayerDetail().setAb(resultAbMap);
                    }
                }
            }
        }
    }

    // 每100ms计时，满足间隔后展示外露评论轮播
    public static void onTrackTick(PlayerListDetailActivity activity) {
        if (activity.videoView != null && activity.videoView.isPlaying()) {
            activity.playTickCount += 100L;
        }
        if (activity.hasValidItem() && activity.commentSwitcherEnabled && !activity.switcherVisible
                && !activity.commentDialogShowing && !activity.isSelfDetail() && !activity.controlsHidden
                && !activity.commentInputShowing) {
            PlayDetailBean.PlayerDetail detail = activity.playerDetail;
            boolean commentClosed = detail != null && detail.getExtension() != null
                    && !activity.playerDetail.getExtension().isComment_show_enabled();
            if (!commentClosed && activity.pageResumed) {
                PlayerListDetailController controller = activity.controller;
                if (controller != null ? !controller.isFullScreenMode() : true) {
                    long ticks = activity.outCommentTicks += 100L;
                    PlayerOutCommentBean config = activity.outCommentBean;
                    // Both intervals in the config are in seconds and are turned into ms here and
                    // for the rotation interval.
                    if (config != null && ticks >= config.getShowTimeInterval() * 1000L) {
                        if (activity.commentItems != null && activity.commentItems.size() > 0) {
                            // The switcher is filled with this page's ids, stat params and
                            // comments before it is shown in place of the store card.
                            activity.switcherVisible = true;
                            PlayerListDetailAdapter.PlayerDetailViewHolder holder = activity.getItemHolder(activity.currentIndex);
                            if (holder != null) {
                                PlayerVerticalCommentSwitcher switcher = holder.commentSwitcher;
                                if (switcher != null) {
                                    switcher.setOutComment(activity.outCommentBean);
                                    switcher.setGroupId(activity.playId);
                                    switcher.setStatParams(activity.albumId, activity.playId, activity.serialId,
                                            activity.playerSign, activity.getAbMap(), activity.fromRecommend,
                                            activity.fromPage, activity.fromPosition);
                                    switcher.setComments(activity.commentItems);
                                    switcher.setInterval(activity.outCommentBean.getScrollTimeInterval() * 1000L);
                                }
                            }
                            PlayerListDetailAdapter.PlayerDetailViewHolder currentHolder = activity.getItemHolder(activity.currentIndex);
                            if (currentHolder != null) {
                                currentHolder.storeCard.setVisibility(View.INVISIBLE);
                            }
                            activity.showOutCommentRow(true);
                            return;
                        }
                    }
                    return;
                }
            }
        }
        activity.outCommentTicks = 0L;
    }

    /**
     * Ignored when no holder is attached, the switcher is off, or the work is the user's own.
     */
    private void showOutCommentRow(boolean show) {
        PlayerListDetailAdapter.PlayerDetailViewHolder holder = getItemHolder(currentIndex);
        if (holder != null && commentSwitcherEnabled && !isSelfDetail()) {
            holder.showOutComment(show);
        }
    }

    /**
     * Dismisses the sheet and then runs the picked menu action; nothing happens once the activity
     * is finishing.
     */
    public static void onPopupItemClick(PlayerListDetailActivity activity, AlbumActionSheet sheet,
            PlayDetailBean.PlayerDetail detail, String type) {
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            sheet.dismiss();
            switch (type) {
                // Despite the name, this cancels an existing collect (see
                // updatePopupCollectStatus). A ban of 1 or 3 blocks the action and shows a toast
                // instead.
                case "add_collect":
                    if (detail == null) {
                        break;
                    }
                    if (detail.getBan() != 1 && detail.getBan() != 3) {
                        MiscUtils.collectAlbumShare("uncollect", activity.albumId, activity.playId, activity.playerSign,
                                activity.serialId, activity.fromRecommend, activity.fromPage, activity.fromPosition);
                        long collectId = activity.collectItemId;
                        if (collectId != 0L) {
                            Long id = collectId;
                            ArrayList list = new ArrayList<>();
                            list.add(id);
                            UserApi.cancelCollect(list, new CancelCollectCallback(detail));
                        }
                        break;
                    }
                    ToastUtils2.showShortToast("\u8be5\u5f71\u96c6\u6d89\u5acc\u8fdd\u89c4\uff0c\u4e0d\u53ef\u6536\u85cf");
                    break;
                // The message depends on whether the work joined a topic. Otherwise the notice is
                // filled with one of two labels chosen by tpl_id 600003. Confirming shows a
                // loading toast and asks the server to change the album's status.
                case "delete": {
                    String notice = activity.getString(R.string.album_del_notice);
                    List<PlayDetailBean.PlayerDetail.TopicBean> subjects = detail.getSubjects();
                    String message = !Util.isEmpty(subjects) && detail.getSubjects().get(0) != null
                            ? "\u5220\u9664\u540e\uff0c\u5df2\u5206\u4eab\u7684\u5f71\u96c6\u94fe\u63a5\u5c06\u65e0\u6cd5\u64ad\u653e\uff0c\u540c\u65f6\u4ece\u5df2\u53c2\u52a0\u7684\u8bdd\u9898\u4e2d\u5220\u9664\uff0c\u662f\u5426\u7ee7\u7eed\uff1f"
                            : String.format(notice,
                            detail.getTpl_id() == 600003L ? "\u4f5c\u54c1" : "\u5f71\u96c6");
                    ConfirmDialog confirmDialog = new ConfirmDialog(activity, "\u63d0\u793a", message);
                    confirmDialog.setNegativeButton("\u53d6\u6d88");
                    confirmDialog.setPositiveButton("\u786e\u5b9a", v -> {
                        ToastProgressDialog.showLoading(activity);
                        UserApi.updateAlbumStatus(detail.getAlbum_id(), detail.getAlbum_type(),
                                new DeleteAlbumCallback(activity, confirmDialog, detail));
                    });
                    if (!activity.isAlive()) {
                        break;
                    }
                    confirmDialog.show();
                    break;
                }
                // Both types toggle: s <= 0 makes the work public and anything above makes it
                // private. Works that joined a topic are refused with a toast.
                case "set_public":
                case "set_private": {
                    boolean toPublic = detail.getS() <= 0;
                    List<PlayDetailBean.PlayerDetail.TopicBean> subjects = detail.getSubjects();
                    if (!Util.isEmpty(subjects) && detail.getSubjects().get(0) != null) {
                        ToastUtils2.showShortToast("\u53c2\u4e0e\u8bdd\u9898\u7684\u4f5c\u54c1\u4e0d\u652f\u6301\u79c1\u5bc6\u72b6\u6001\u54e6");
                        break;
                    }
                    UserApi.setAlbumPublic(toPublic, detail.getId(), detail.getAlbum_id(),
                            new PrivacyToggleCallback(activity, detail, toPublic));
                    break;
                }
                // Only informs: each disabled mixing entry shows its own tip.
                case "mixing": {
                    List<PopupViewBean> popupViews = detail.getExtension().getPopup_view();
                    if (popupViews != null && popupViews.size() > 0) {
                        for (int i = 0; i < popupViews.size(); i++) {
                            PopupViewBean bean = popupViews.get(i);
                            if (bean != null && !TextUtils.isEmpty(bean.getType())
                                    && TextUtils.equals(bean.getType(), "mixing") && !bean.isEnable()) {
                                ToastUtils2.showShortToast(bean.getTip());
                            }
                        }
                    }
                    break;
                }
                // Logged-out users go to login tagged 5, and shouldObserveLogin opens the report
                // page once login completes.
                case "report":
                    if (!UserSession.isLoggedIn()) {
                        LoginActivity.startWithTrackInfo(activity, "dynamicSharePage", "report",
                                activity.getLoginTrackInfo(5));
                        break;
                    }
                    ReportActivity.start(activity, detail != null ? detail.getAlbum_id() : activity.albumId);
                    break;
                // Shows the share link in a dialog whose button copies it; nothing happens until
                // shareInfo exists from an earlier share.
                case "copy_url":
                    if (activity.shareInfo != null && activity.isAlive()) {
                        View view = LayoutInflater.from(activity).inflate(R.layout.fragment_copy_link_layout, null);
                        TextView linkText = (TextView) view.findViewById(R.id.tv_album_link);
                        Button copyButton = (Button) view.findViewById(R.id.btn_copy);
                        linkText.setText(activity.shareInfo.getWx_url());
                        Dialog dialog = new AlertDialog.Builder(activity).setView(view).create();
                        dialog.show();
                        copyButton.setOnClickListener(v -> copyWxUrl(activity, (AlertDialog) dialog));
                    }
                    break;
                // Skipped for tpl_id 600003 when the screen was opened with a list bean; otherwise
                // a lifecycle-bound request prepares the edit.
                case "modify_album":
                    if (detail != null && detail.getTpl_id() == 600003L && activity.listBean != null) {
                        break;
                    }
                    ToastProgressDialog.showLoading(activity);
                    RequestHelper.subscribeEmitter(activity.getLifecycle(), new ProductLifecycleAction(activity, detail));
                    break;
                // Despite the name, this collects the album. Login is tagged 9 so
                // shouldObserveLogin can finish the collect afterwards.
                case "cancel_collect":
                    if (detail == null) {
                        break;
                    }
                    if (detail.getBan() != 1 && detail.getBan() != 3) {
                        MiscUtils.collectAlbumShare("collect", activity.albumId, activity.playId, activity.playerSign,
                                activity.serialId, activity.fromRecommend, activity.fromPage, activity.fromPosition);
                        if (!UserSession.isLoggedIn()) {
                            LoginActivity.startWithTrackInfo(activity, "dynamicSharePage", "",
                                    activity.getLoginTrackInfo(9));
                            break;
                        }
                        UserApi.collectAlbum(detail.getAlbum_id(), new CollectCallback(activity, detail));
                        break;
                    }
                    ToastUtils2.showShortToast("\u8be5\u5f71\u96c6\u6d89\u5acc\u8fdd\u89c4\uff0c\u4e0d\u53ef\u6536\u85cf");
                    break;
                case "copy_redo":
                    UserApi.copyRedo(detail.getId(), detail.getAlbum_id(), new CopyDraftCallback(activity));
                    break;
                case "download": {
                    // As the works page's menu: the download page saves the album's video.
                    if (detail == null) {
                        break;
                    }
                    // du and tpl_id are narrowed to int for the download bean.
                    SimpleListBean album = new SimpleListBean();
                    album.du = (int) detail.getDu();
                    album.title = detail.getTitle();
                    album.tpl_id = (int) detail.getTpl_id();
                    album.url = detail.getUrl();
                    album.v_url = detail.getV_url();
                    album.vid = detail.getVid();
                    DownActivity.start(activity, album);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Restores the plain 24 dp icon, ends any pulse and zeroes the tick count, so the pulse needs
     * a full threshold again before it can restart.
     */
    private void resetShareIcon() {
        PlayerListDetailAdapter.PlayerDetailViewHolder holder = getItemHolder(currentIndex);
        if (holder != null && holder.shareIcon != null) {
            holder.shareIcon.setImageResource(R.drawable.play_detail_share_icon);
            ViewGroup.LayoutParams iconParams = holder.shareIcon.getLayoutParams();
            iconParams.width = ScreenUtils.dip2px(this, 24.0F);
            holder.shareIcon.setLayoutParams(iconParams);
            if (animatorSet != null && shareAnimating) {
                animatorSet.end();
                animatorSet = null;
            }
            shareAnimating = false;
            shareAnimTicks = 0L;
        }
    }

    /**
     * Clears the flag and lets the adapter restore the normal comment hint once the marquee
     * finishes.
     */
    public static void onCommentGuideFinished(PlayerListDetailActivity activity, PlayerListDetailAdapter.PlayerDetailViewHolder holder) {
        activity.guideShown = false;
        activity.adapter.updateCommentHint(holder, true, false);
    }

    /**
     * Skipped when a pulse already runs, when the share dialog was opened on this page, or when
     * the detail is private (s == 0) or cannot be shared. The icon switches to the alternate 26 dp
     * image and scales 0.96 to 1.1 and back every 2 s, repeating without end.
     */
    private void startShareAnimation() {
        if (shareAnimating) {
            return;
        }
        if (shareShowing) {
            return;
        }
        if (items != null && items.size() > 0) {
            PlayDetailBean.PlayerDetail detail = ((PlayerListDetailBean.TypePlayerDetail) items.get(currentIndex))
                    .getPlayerDetail();
            if (detail.getS() == 0
                    || detail.getExtension() != null && !detail.getExtension().isShare_enabled()) {
                return;
            }
        }
        PlayerListDetailAdapter.PlayerDetailViewHolder holder = getItemHolder(currentIndex);
        if (holder == null) {
            return;
        }
        if (holder.shareIcon == null) {
            return;
        }
        holder.shareIcon.setImageResource(R.drawable.player_list_detail_share_wx);
        ViewGroup.LayoutParams iconParams = holder.shareIcon.getLayoutParams();
        iconParams.width = ScreenUtils.dip2px(this, 26.0F);
        holder.shareIcon.setLayoutParams(iconParams);

        animatorSet = new AnimatorSet();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(holder.shareIcon, "scaleX", 0.96f, 1.1f, 0.96f);
        scaleX.setDuration(2000);
        scaleX.setRepeatCount(-1);

        ObjectAnimator scaleY = ObjectAnimator.ofFloat(holder.shareIcon, "scaleY", 0.96f, 1.1f, 0.96f);
        scaleY.setDuration(2000);
        scaleY.setRepeatCount(-1);

        animatorSet.play(scaleX).with(scaleY);
        animatorSet.start();
        shareAnimating = true;
    }

    /**
     * Hides the middle controls only if they are showing and the user has not toggled them. The
     * store card is hidden with them; exceptions are printed.
     */
    public static void hideControlsIfIdle(PlayerListDetailActivity activity) {
        try {
            PlayerListDetailController controller = activity.controller;
            if (controller != null && !controller.controlsToggled && controller.isShowing()) {
                PlayerListDetailAdapter.PlayerDetailViewHolder holder = activity.getItemHolder(activity.currentIndex);
                if (holder != null) {
                    activity.controlsHidden = true;
                    holder.storeCard.setVisibility(View.INVISIBLE);
                }
                if (activity.controller != null) {
                    activity.controller.setListMode(true, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the action sheet from the detail's popup entries and sends each pick to
     * onPopupItemClick.
     */
    final void showPopupMenu(PlayDetailBean.PlayerDetail detail) {
        if (!isDestroyed() && !isFinishing()) {
            List<PopupViewBean> popupViews = detail.getExtension().getPopup_view();
            AlbumActionSheet sheet = new AlbumActionSheet(this, popupViews);
            sheet.setListener(type -> onPopupItemClick(this, sheet, detail, type));
        }
    }

    /**
     * Resizes the video while a panel is dragged. rate = (max - height) / (max - min): 0 at full
     * height, 1 at the smallest. Example: max 1000, min 400, height 700 gives 0.5. A 1920x1080
     * video at 240 dp = 720 px is 1280 wide; with base 1080 the extra is 200, so the width is
     * 1180.
     */
    public static void layoutVideoForDrag(PlayerListDetailActivity activity, int baseWidth, int baseTopMargin,
                                          int height, int minHeight, int maxHeight) {
        PlayerListDetailAdapter.PlayerDetailViewHolder holder = activity.getCurrentHolder();
        if (activity.videoView != null
                && activity.controller != null
                && holder != null) {
            float changeRate = (maxHeight - height) * 1.0F / (maxHeight - minHeight);
            int videoWidth = activity.videoView.getVideoSize()[0];
            int videoHeight = activity.videoView.getVideoSize()[1];
            int changeWidth = videoWidth > videoHeight
                    ? Math.max((int) (videoWidth * 1.0F / videoHeight * ScreenUtils.dip2px(activity, 240.0F)) - baseWidth, 0)
                    : 0;
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) activity.videoView.getLayoutParams();
            if (params != null) {
                params.width = (int) (changeWidth * changeRate + baseWidth);
                params.height = height;
                params.gravity = Gravity.CENTER_HORIZONTAL;
                params.topMargin = (int) (changeRate * baseTopMargin);
                activity.videoView.setLayoutParams(params);
            }
            // Below full height the controller and secondary prepare view are hidden, and the
            // title stays only for a finished video on the end page. At full height all three
            // return.
            if (height < maxHeight) {
                View titleLayout = holder.titleContainer;
                if (titleLayout != null) {
                    if (activity.playStarted && activity.endPageEnabled) {
                        titleLayout.setVisibility(View.VISIBLE);
                    } else {
                        titleLayout.setVisibility(View.GONE);
                    }
                }
                View commentLayout = holder.prepareViewSecondary;
                if (commentLayout != null) {
                    commentLayout.setVisibility(View.GONE);
                }
                activity.controller.setVisibility(View.GONE);
            } else {
                View titleLayout = holder.titleContainer;
                if (titleLayout != null) {
                    titleLayout.setVisibility(View.VISIBLE);
                }
                View commentLayout = holder.prepareViewSecondary;
                if (commentLayout != null) {
                    commentLayout.setVisibility(View.VISIBLE);
                }
                activity.controller.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Runs only under the comment-guide experiment, on an attached page, and not while a guide is
     * already running. The marquee shows the like tip or the share tip, loops as many times as
     * configured, and hands back to the normal hint when done.
     */
    private void showCommentGuide(boolean likeAnimation) {
        if (!commentGuideEnabled) {
            return;
        }
        PlayerListDetailAdapter.PlayerDetailViewHolder holder = getItemHolder(currentIndex);
        if (holder == null || holder.commentMarquee == null) {
            return;
        }
        if (guideShown) {
            return;
        }
        guideShown = true;
        adapter.updateCommentHint(holder, false, true);
        if (commentGuideBean == null) {
            commentGuideBean = CommentAbTestHelper.getCommentGuideConfig();
        }
        if (commentGuideBean != null) {
            holder.commentMarquee.setMaxLoops(commentGuideBean.getRepeatCount());
            holder.commentMarquee.resetLoopCount();
            holder.commentMarquee.setText(likeAnimation ? commentGuideBean.getLikeTip() :
                    commentGuideBean.getShareTip());
        }
        holder.commentMarquee.setOnFinishListener(() -> onCommentGuideFinished(this, holder));
        holder.commentMarquee.start();
    }

    /**
     * Only a successful favor updates the switcher item and the comment panel's copy.
     */
    public static void onFavorAdded(PlayerListDetailActivity activity, PlayerListDetailAdapter.PlayerDetailViewHolder holder,
            CommentParentBean.DataBean.CommentParentItem item, boolean success) {
        if (success) {
            PlayerVerticalCommentSwitcher switcher = holder.commentSwitcher;
            if (switcher != null) {
                switcher.addFavor(item);
            }
            CommentController controller = activity.commentController;
            if (controller != null) {
                controller.updateCommentFavor(item.getId(), true);
            }
        }
    }

    static void clearCommentDialogShowing(PlayerListDetailActivity activity) {
        activity.commentDialogShowing = false;
    }

    /**
     * Runs bindPlayerItem on a later pass of the main loop instead of inside the current callback,
     * after the page change has been handled.
     */
    private void postPlayItem(int position) {
        try {
            mPlayListRecyclerView.postDelayed(() -> bindPlayerItem(this, position), 0L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the share link to the clipboard, then closes the dialog if the screen is still alive;
     * failures are logged.
     */
    public static void copyWxUrl(PlayerListDetailActivity activity, AlertDialog dialog) {
        try {
            ((ClipboardManager) activity.getSystemService("clipboard"))
                    .setPrimaryClip(ClipData.newPlainText("Label", activity.shareInfo.getWx_url()));
            ToastUtils2.showShortToast("\u590d\u5236\u6210\u529f\uff01");
            if (activity.isAlive()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("albumLink error:"), "PlayerListDetail");
        }
    }

    /**
     * Opens a single-detail page (is_one_style) that can jump to commentId. NEW_TASK lets a
     * context that is not an activity start it. The four ids travel as a string array that
     * initView parses back to longs.
     */
    public static void launch(Context context, long playId,
            long userMid, long albumId, long tplId, String playerFrom, boolean jumpComment,
            String fromPage, String fromPosition, long commentId) {
        Intent intent = new Intent(context, PlayerListDetailActivity.class);
        intent.putExtra("seamless_play", false);
        intent.putExtra("player_album_msg",
                new String[]{String.valueOf(playId), String.valueOf(userMid),
                        String.valueOf(albumId), String.valueOf(tplId)
                });
        intent.putExtra("player_from", playerFrom);
        intent.putExtra("jump_comment", jumpComment);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("player_sign", "");
        intent.putExtra("player_topic", "");
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);
        intent.putExtra("subject_id", "");
        intent.putExtra("serial_id", "");
        intent.putExtra("from_recommend", false);
        intent.putExtra("visit_mid", 0L);
        intent.putExtra("next_t", 0L);
        intent.putExtra("stpl_id", 0L);
        intent.putExtra("topic_id", 0);
        intent.putExtra("topic_name", "");
        intent.putExtra("tag_id", 0L);
        intent.putExtra("comment_id", commentId);
        intent.putExtra("is_one_style", true);
        context.startActivity(intent);
    }

    /**
     * Counts 100 ms per tick while playing. Example: on the user's own work the limit is 2000, so
     * the pulse starts on the 21st playing tick; otherwise it starts after more than 10 s of
     * playback.
     */
    public static void tickPlayTime(PlayerListDetailActivity activity) {
        if (activity.videoView != null && activity.videoView.isPlaying()) {
            activity.shareAnimTicks += 100L;
        }
        long limit = (activity.playerDetail != null && activity.playerDetail.getUser() != null
                && activity.playerDetail.getUser().getMid() == UserSession.getMid()) ? 2000L : 10000L;
        if (activity.shareAnimTicks > limit) {
            activity.startShareAnimation();
        }
    }

    static void clearGuideShown(PlayerListDetailActivity activity) {
        activity.guideShown = false;
    }

    /**
     * Full list launch. abTest is added only when present, and initView reads it back as
     * player_abtest.
     */
    public static void startPlayerListDetail(FragmentActivity activity, long playId,
            long userMid, long albumId, long tplId, String playerFrom, String playerSign,
            String playerTopic, HashMap abTest, boolean jumpComment, String fromPage,
            String fromPosition, String serialId, boolean fromRecommend,
            long visitMid, long nextT, long stplId, int topicId, String topicName, long tagId) {
        Intent intent = new Intent(activity, PlayerListDetailActivity.class);
        intent.putExtra("seamless_play", false);
        intent.putExtra("player_album_msg",
                new String[]{String.valueOf(playId), String.valueOf(userMid),
                        String.valueOf(albumId), String.valueOf(tplId)
                });
        intent.putExtra("player_from", playerFrom);
        intent.putExtra("jump_comment", jumpComment);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("player_sign", playerSign);
        intent.putExtra("player_topic", playerTopic);
        if (abTest != null) {
            intent.putExtra("player_abtest", abTest);
        }
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);
        intent.putExtra("subject_id", "");
        intent.putExtra("serial_id", serialId);
        intent.putExtra("from_recommend", fromRecommend);
        intent.putExtra("visit_mid", visitMid);
        intent.putExtra("next_t", nextT);
        intent.putExtra("stpl_id", stplId);
        intent.putExtra("topic_id", topicId);
        intent.putExtra("topic_name", topicName);
        intent.putExtra("tag_id", tagId);
        activity.startActivity(intent);
    }

    /**
     * List launch without sign, topic, AB map, serial, topic id or tag.
     */
    public static void startPlayer(
            FragmentActivity context,
            long playId, long userMid, long albumId, long tplId,
            String playerFrom, boolean jumpComment,
            String fromPage, String fromPosition, long visitMid, long nextT, long stplId) {
        startPlayerListDetail(context, playId, userMid, albumId, tplId, playerFrom, "", "",
                null, jumpComment, fromPage, fromPosition, "", false, visitMid, nextT, stplId, 0, "", 0L);
    }

    /**
     * Builds a local comment from the logged-in user and the new comment id, then places it into
     * the switcher list; a failed insert is ignored.
     */
    final void appendLocalComment(String content, AddCommentBean bean) {
        if (bean != null && bean.isSuccess() && bean.getData() != null) {
            CommentParentBean.DataBean.CommentParentItem commentItem = new CommentParentBean.DataBean.CommentParentItem();
            UserTrendsBean.DataBean.VideoInfo.CommentsBean.UserBeanX user = new UserTrendsBean.DataBean.VideoInfo.CommentsBean.UserBeanX();
            if (UserSession.getUser() != null) {
                user.setMid(UserSession.getUser().getMid());
                user.setNick(UserSession.getUser().getNick());
                user.setHurl(UserSession.getUser().getHurl());
            }
            commentItem.setUser(user);
            commentItem.setTxt(content);
            commentItem.setId(bean.getData().getProfile_cid());
            try {
                insertComment(commentItem);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Sends the VideoInfo instead of the id array, and initView derives the ids from it. The
     * screen scales up from the centre of the tapped view.
     */
    public static void startSeamlessPlayer(
            FragmentActivity context, View view,
            UserTrendsBean.DataBean.VideoInfo videoInfo, String playerFrom,
            boolean jumpComment, String fromPage, String fromPosition,
            long visitMid, long nextT) {
        Intent intent = new Intent(context, PlayerListDetailActivity.class);
        intent.putExtra("seamless_play", false);
        intent.putExtra("player_video_detail", videoInfo);
        intent.putExtra("player_from", playerFrom);
        intent.putExtra("jump_comment", jumpComment);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);
        intent.putExtra("player_sign", "");
        intent.putExtra("serial_id", "");
        intent.putExtra("from_recommend", false);
        intent.putExtra("visit_mid", visitMid);
        intent.putExtra("next_t", nextT);
        intent.putExtra("topic_id", 0);
        intent.putExtra("topic_name", "");
        intent.putExtra("tag_id", 0L);
        ContextCompat.startActivity(context,
                intent, ActivityOptionsCompat.makeScaleUpAnimation(view,
                        view.getWidth() / 2, view.getHeight() / 2, 0, 0)
                        .toBundle());
    }

    /**
     * Skips null entries and those with first_d == 1, appending the rest in order.
     */
    static void addFilteredComments(PlayerListDetailActivity activity, List data) {
        if (data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i) != null
                        && ((CommentParentBean.DataBean.CommentParentItem) data.get(i)).getFirst_d() != 1) {
                    activity.commentItems.add((CommentParentBean.DataBean.CommentParentItem) data.get(i));
                }
            }
        }
    }

    /**
     * Stops the running marquee through the adapter; the flag is cleared only when a holder could
     * be found.
     */
    final void hideCommentGuideIfShown() {
        if (guideShown) {
            PlayerListDetailAdapter.PlayerDetailViewHolder holder = getItemHolder(currentIndex);
            if (holder != null && holder.commentMarquee != null && adapter != null) {
                adapter.hideMarquee(holder);
                guideShown = false;
            }
        }
    }

    static void cancelAnimator(PlayerListDetailActivity activity) {
        if (activity.shareAnimator != null) {
            activity.shareAnimator.cancel();
        }
    }

    /**
     * Sends a comment event. The type is "comment" when commentId is positive, else "album", and
     * target_id follows the same choice. Serial and sign go only with recommended plays. Times are
     * whole seconds, for example a playTickCount of 12345 becomes "12".
     */
    final void reportCommentClick(long commentId) {
        if (videoView != null) {
            playPosition = videoView.getCurrentPosition();
        } else {
            playPosition = 0L;
        }
        durationValue = getDuration();
        String type = commentId > 0L ? "comment" : "album";
        long albumId = this.albumId;
        long playId = this.playId;
        String serialId = this.serialId;
        String playerSign = this.playerSign;
        HashMap abTestMap = getAbMap();
        boolean fromRecommend = this.fromRecommend;
        String fromPage = this.fromPage;
        String fromPosition = this.fromPosition;
        long duration = playTickCount;
        long playDur = playStarted ? durationValue : playPosition;
        long videoDur = durationValue;
        try {
            HashMap<String, String> map = new HashMap<>(10);
            map.put("page", "dynamicSharePage");
            map.put("type", type);
            if (!TextUtils.isEmpty(fromPage)) {
                map.put("from_page", fromPage);
            }
            if (!TextUtils.isEmpty(fromPosition)) {
                map.put("from_position", fromPosition);
            }
            map.put("target_id", String.valueOf(commentId > 0L ? commentId : albumId));
            if (albumId > 0L) {
                map.put("aid", String.valueOf(albumId));
            }
            if (playId > 0L) {
                map.put("cid", String.valueOf(playId));
            }
            if (fromRecommend) {
                map.put("serial_id", serialId);
                map.put("sign", playerSign);
            }
            map.put("duration", String.valueOf(duration / 1000L));
            map.put("playdur", String.valueOf(playDur / 1000L));
            map.put("videodur", String.valueOf(videoDur / 1000L));
            CollectManager.sendEvent("comment", map, abTestMap, false);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("comment"), "a");
        }
    }

    static void ensureHiddenStates(PlayerListDetailActivity activity) {
        if (activity.hiddenStates == null) {
            activity.hiddenStates = new SparseBooleanArray();
        }
    }

    /**
     * The click is tracked before the login check, so taps by logged-out users are counted too.
     * The reply then targets the tapped comment, opening the panel with the switcher on and the
     * input sheet without it.
     */
    private void onOutCommentClick(CommentParentBean.DataBean.CommentParentItem item) {
        long albumId = this.albumId;
        long playId = this.playId;
        String serialId = this.serialId;
        String playerSign = this.playerSign;
        HashMap abTestMap = getAbMap();
        boolean fromRecommend = this.fromRecommend;
        String fromPage = this.fromPage;
        String fromPosition = this.fromPosition;
        try {
            HashMap<String, String> map = new HashMap<>(10);
            map.put("page", "dynamicSharePage");
            map.put("type", "button");
            if (!TextUtils.isEmpty(fromPage)) {
                map.put("from_page", fromPage);
            }
            if (!TextUtils.isEmpty(fromPosition)) {
                map.put("from_position", fromPosition);
            }
            if (albumId > 0L) {
                map.put("aid", String.valueOf(albumId));
            }
            if (playId > 0L) {
                map.put("cid", String.valueOf(playId));
            }
            if (fromRecommend) {
                map.put("serial_id", serialId);
                map.put("sign", playerSign);
            }
            map.put("name", "out_comment");
            CollectManager.sendEvent("click", map, abTestMap, false);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("outCommentClick"), "a");
        }
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(this, "dynamicSharePage", "comment");
            return;
        }
        if (playerDetail == null) {
            return;
        }
        if (playerDetail.getExtension() != null && !playerDetail.getExtension().isComment_show_enabled()) {
            ToastUtils2.showShortToast(playerDetail.getExtension().getComment_show_tip());
            return;
        }
        if (commentController != null && item != null) {
            commentController.setReplyTarget(item.getId());
            commentController.setCommentMode(0);
            if (commentSwitcherEnabled) {
                commentController.showCommentPanel();
            } else {
                commentController.showInputSheet(true);
            }
        }
    }

    /**
     * Toggles the favor on a switcher comment, un-favoring when has_favor is 1. A comment id below
     * 1 uses the album call without a comment id. Login is tagged 10, so shouldObserveLogin
     * retries on the comment then showing.
     */
    private void reportCommentClick2(CommentParentBean.DataBean.CommentParentItem commentItem) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startWithTrackInfo(this, "dynamicSharePage",
                    "comment", getLoginTrackInfo(10));
            return;
        }
        if (commentItem == null || !commentSwitcherEnabled) {
            return;
        }
        PlayerListDetailAdapter.PlayerDetailViewHolder holder = getItemHolder(currentIndex);
        if (holder == null || commentItem.getFavor() == null) {
            return;
        }
        if (commentItem.getFavor().getHas_favor() == 1) {
            long aid = playId;
            long mid = userMid;
            long id = commentItem.getId();
            ResultListener listener = result -> onFavorRemoved(this, holder, commentItem, result);
            if (id < 1L) {
                DiscoverApi.favorAlbum("dynamicSharePage",
                        false, aid, mid, listener);
            } else {
                DiscoverApi.favorAlbumWithTotal("dynamicSharePage",
                        false, aid, mid, id, listener);
            }
        } else {
            long aid = playId;
            long mid = userMid;
            long id = commentItem.getId();
            ResultListener listener = result -> onFavorAdded(this, holder, commentItem, result);
            if (id < 1L) {
                DiscoverApi.favorAlbum("dynamicSharePage",
                        true, aid, mid, listener);
            } else {
                DiscoverApi.favorAlbumWithTotal("dynamicSharePage",
                        true, aid, mid, id, listener);
            }
        }
    }

    /**
     * Places a new comment in the switcher list. Empty list: it becomes the only entry and the
     * index resets to -1. Otherwise it goes right after the shown entry if that is at or past the
     * first guide comment. With more than 3 entries it goes at 3, e.g. [A,B,G,C] showing A becomes
     * [A,B,G,new,C]. Otherwise it goes before the guide, e.g. [A,G,B] showing A becomes
     * [A,new,G,B].
     */
    private void insertComment(CommentParentBean.DataBean.CommentParentItem item) {
        PlayerListDetailAdapter.PlayerDetailViewHolder holder = getItemHolder(currentIndex);
        if (holder == null) {
            return;
        }
        if (commentItems != null && commentItems.size() == 0) {
            if (holder.commentSwitcher != null) {
                holder.commentSwitcher.setIndex(-1);
            }
            commentItems.add(item);
            return;
        }
        int switchIndex = holder.getSwitcherIndex();
        if (commentItems != null && switchIndex >= -1
                && commentItems.size() > switchIndex) {
            int guideIndex = -1;
            for (int j = 0; j < commentItems.size(); j++) {
                if (commentItems.get(j).getGuide_comment() == 1) {
                    guideIndex = j;
                    break;
                }
            }
            if (switchIndex >= guideIndex) {
                commentItems.add(switchIndex + 1, item);
            } else if (commentItems.size() > 3) {
                if (switchIndex < 3) {
                    commentItems.add(3, item);
                } else {
                    commentItems.add(switchIndex + 1, item);
                }
            } else if (commentItems.size() > 0) {
                if (switchIndex < guideIndex) {
                    commentItems.add(guideIndex, item);
                } else {
                    commentItems.add(switchIndex + 1, item);
                }
            }
        }
    }

    /**
     * Clears the switcher state for a page, so comments from the previous page are not shown on
     * the new one.
     */
    static void resetCommentSwitcher(PlayerListDetailActivity activity, PlayerListDetailAdapter.PlayerDetailViewHolder holder) {
        if (activity.commentSwitcherEnabled) {
            activity.switcherVisible = false;
            activity.outCommentTicks = 0L;
            if (activity.commentItems != null) {
                activity.commentItems.clear();
            }
            activity.commentInputShowing = false;
            if (holder != null) {
                try {
                    if (activity.commentSwitcherEnabled && !activity.isSelfDetail()) {
                        holder.showOutComment(false);
                        if (holder.commentSwitcher != null) {
                            holder.commentSwitcher.setIndex(-1);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Fills shareInfo with the detail's ids before sharing. On success it shows the comment guide,
     * bumps the visible share count and reports the share; the report's result is ignored. The
     * pulse is reset right away, without waiting for the share result.
     */
    private void shareDetail(PlayDetailBean.PlayerDetail detail, boolean timeline) {
        if (detail == null) {
            return;
        }
        if (detail.getExtension() != null && !detail.getExtension().isShare_enabled()) {
            ToastUtils2.showShortToast("\u8be5\u5185\u5bb9\u7684\u5206\u4eab\u529f\u80fd\u5df2\u5173\u95ed");
            return;
        }
        shareInfo = detail.getShare_info();
        if (shareInfo == null) {
            shareInfo = new ShareInfo();
        }
        shareInfo.setAlbum_id(detail.getAlbum_id());
        shareInfo.setId(detail.getId());
        Lifecycle lifecycle = getLifecycle();
        final ShareInfo info = shareInfo;
        ShareHelper.getInstance().shareWebpageToWeChat(this, lifecycle, timeline, info, (msg, success) -> {
            ToastUtils2.showShortToast(msg);
            if (success) {
                onShareSuccess();
                addShareCount();
                new ShareRequest("dynamicSharePage", userMid, info.getId(), info.getAlbum_id(), playerSign, playerTopic,
                        getAbMap(), new NetCallback() {
                    @Override
                    public void onSuccess(Object data) {
                    }

                    @Override
                    public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                    }
                }).runPost();
            }
        });
        resetShareIcon();
    }

    /**
     * The order matters. The outgoing page's hidden state is saved before currentIndex changes,
     * and its stats are reported before bindDetail overwrites the ids. Counters are then reset and
     * the new page is bound and played. Landing on the second-to-last of more than 2 items fetches
     * more, e.g. index 8 of 10.
     */
    static void onPageSelected(PlayerListDetailActivity activity, int position) {
        activity.playStarted = false;
        if (activity.autoHideDisposable != null && !activity.autoHideDisposable.isDisposed()) {
            activity.autoHideDisposable.dispose();
        }
        activity.resetShareIcon();
        activity.shareShowing = false;
        if (activity.controller != null) {
            activity.controller.controlsToggled = false;
        }
        if (activity.hiddenStates == null) {
            activity.hiddenStates = new SparseBooleanArray();
        }
        SparseBooleanArray states = activity.hiddenStates;
        if (states != null) {
            states.put(activity.currentIndex, activity.controlsHidden);
            activity.controlsHidden = activity.hiddenStates.get(position);
        }
        if (activity.adapter != null) {
            activity.adapter.resetLoading();
        }
        // The comment controller and presenter are pointed at the new entry directly from items,
        // before bindDetail runs.
        if (activity.commentController != null) {
            activity.commentController.onPlayChanged(
                    ((PlayerListDetailBean.TypePlayerDetail) activity.items.get(position)).getPlayerDetail().getId());
        }
        activity.playerPresenter.setTarget(
                ((PlayerListDetailBean.TypePlayerDetail) activity.items.get(position)).getPlayerDetail().getId(),
                ((PlayerListDetailBean.TypePlayerDetail) activity.items.get(position)).getPlayerDetail().getAlbum_id());
        activity.currentIndex = position;
        setControlsHidden(activity, activity.controlsHidden);
        activity.pauseTime = System.currentTimeMillis();
        if (activity.hasValidItem()) {
            if (activity.videoView != null && activity.videoView.isPlaying()) {
                activity.playTime += activity.pauseTime - activity.resumeTime;
            }
            activity.captureProgress();
            StatisticsReporter.reportVideoPlay(activity.albumId, activity.playId, activity.playTime,
                    activity.playerSign, activity.getAbMap(), activity.deviceUuid, activity.playPosition,
                    activity.maxPlayPosition, activity.durationValue, activity.serialId,
                    activity.fromRecommend, activity.fromPage, activity.fromPosition);
        }
        activity.playTickCount = 0L;
        PlayDetailBean.PlayerDetail detail = activity.playerDetail;
        // For recommended public works, the page's play time is passed to the recommend manager
        // before playTime is zeroed.
        if (detail != null && detail.getS() > 0 && activity.fromRecommend) {
            long recPlayTime = activity.playTime;
            try {
                if (activity.hasValidItem()) {
                    RecommendExtManager.getInstance().recordPlayed(activity.playId, recPlayTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        activity.resumeTime = System.currentTimeMillis();
        activity.playTime = 0L;
        activity.maxPlayPosition = 0L;
        activity.bindDetail(position);
        activity.deviceUuid = CommonUtils.getDeviceUuid();
        activity.loadCommentsState(true);
        activity.postPlayItem(position);
        if (activity.items != null && activity.items.size() > 2 && position == activity.items.size() - 2) {
            activity.loadPlayerList(true);
        }
    }

    /**
     * Loads comments for the switcher only when it applies: switcher on, someone else's work, and
     * a video page.
     */
    private void loadCommentsState(boolean isFirstPage) {
        if (commentSwitcherEnabled && !isSelfDetail() && hasValidItem()) {
            if (commentPresenter != null) {
                commentPresenter.refresh(isFirstPage);
            }
        }
    }

    /**
     * Runs after the state has flipped: not playing now closes the span into playTime, playing now
     * starts a new span.
     */
    static void syncPlayTimer(PlayerListDetailActivity activity) {
        boolean playing = activity.videoView != null && activity.videoView.isPlaying();
        if (!playing) {
            activity.pauseTime = System.currentTimeMillis();
            activity.playTime += activity.pauseTime - activity.resumeTime;
        } else {
            activity.resumeTime = System.currentTimeMillis();
        }
    }

    // 优先从布局管理器取，取不到时退回到 RecyclerView 的子 View
    final PlayerListDetailAdapter.PlayerDetailViewHolder getItemHolder(int position) {
        // A holder is stored as its item view's tag. The fallback treats position as a child index
        // and, failing that, uses the first attached child; null comes back when no view is found.
        LinearLayoutManager manager = layoutManager;
        View view;
        if (manager != null && manager.findViewByPosition(position) != null) {
            view = layoutManager.findViewByPosition(position);
        } else if (mPlayListRecyclerView != null) {
            if (mPlayListRecyclerView.getChildAt(position) != null) {
                view = mPlayListRecyclerView.getChildAt(position);
            } else if (mPlayListRecyclerView.getChildAt(0) != null) {
                view = mPlayListRecyclerView.getChildAt(0);
            } else {
                view = null;
            }
        } else {
            view = null;
        }
        if (view == null) {
            return null;
        }
        return (PlayerListDetailAdapter.PlayerDetailViewHolder) view.getTag();
    }

    /**
     * Duration comes from the loaded detail, then the launch VideoInfo, then 0.
     */
    private long getDuration() {
        if (playerDetail != null) {
            return playerDetail.getDu();
        } else if (videoInfo != null) {
            return videoInfo.getDu();
        } else {
            return 0L;
        }
    }

    /**
     * Restarts the 100 ms counter for the share pulse from zero, but only under the
     * douyinShareEnabled experiment and on a video page.
     */
    static void startShareTimer(PlayerListDetailActivity activity) {
        if (activity.douyinShareEnabled && activity.hasValidItem()) {
            activity.shareAnimTicks = 0L;
            if (activity.shareTimerDisposable != null && !activity.shareTimerDisposable.isDisposed()) {
                activity.shareTimerDisposable.dispose();
            }
            activity.shareTimerDisposable = activity.subscribeTicks(
                    Observable.interval(100L, 100L, TimeUnit.MILLISECONDS), tick -> tickPlayTime(activity));
        }
    }

    /**
     * Shows the title on the end page only after the video finished.
     */
    static void showTitleIfReady(PlayerListDetailActivity activity) {
        if (activity.endPageEnabled) {
            PlayerListDetailAdapter.PlayerDetailViewHolder holder = activity.getItemHolder(activity.currentIndex);
            if (holder != null) {
                View titleContainer = holder.titleContainer;
                if (titleContainer != null && activity.playStarted && activity.endPageEnabled) {
                    titleContainer.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Single style reloads the one detail on every call and switches paging off, ignoring the
     * loading flag. List mode sends fromPosition instead of fromPage when the source page is
     * meIndexPage.
     */
    private void loadPlayerList(boolean isFlipping) {
        if (oneStyle && playerPresenter != null) {
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
            playerPresenter.loadPlayDetail(abTestMap, playerSign, playerTopic);
            return;
        }
        if (playerPresenter != null && !loading) {
            loading = true;
            playerPresenter.addComment(abTestMap, playerSign, playerTopic,
                    TextUtils.equals(fromPage, "meIndexPage") ? fromPosition : fromPage,
                    visitMid, nextT, stplId, isFlipping, topicId, topicName, tagId, serialId);
        }
    }

    /**
     * Unlike getItemHolder this ignores currentIndex and returns the tag of the first attached
     * child.
     */
    public final PlayerListDetailAdapter.PlayerDetailViewHolder getCurrentHolder() {
        if (mPlayListRecyclerView == null) {
            return null;
        }
        int childCount = mPlayListRecyclerView.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = mPlayListRecyclerView.getChildAt(i);
            if (view != null) {
                return (PlayerListDetailAdapter.PlayerDetailViewHolder) view.getTag();
            }
        }
        return null;
    }

    /**
     * Only an entry whose rec_type is neither 0 nor 1 counts as not playable, and callers treat
     * such a page as having no video. A null list, an out-of-range index or a null entry all count
     * as valid.
     */
    public final boolean hasValidItem() {
        return items == null || items.size() <= currentIndex || items.get(currentIndex) == null
                || (((PlayerListDetailBean.TypePlayerDetail) items.get(currentIndex)).getRec_type() == 1
                || ((PlayerListDetailBean.TypePlayerDetail) items.get(currentIndex)).getRec_type() == 0);
    }

    /**
     * nextT moves forward on success or whenever data came back. The first load starts page 0;
     * later loads insert a range, e.g. 5 items plus 4 new gives notifyItemRangeInserted(5, 4). On
     * failure the error widget appears only on a first load without data, and an empty cursor (0)
     * marks no more data.
     */
    @Override
    public final void onPlayerListLoaded(boolean success, List<PlayerListDetailBean.TypePlayerDetail> data,
                                         long nextTime, HashMap abTestMap) {
        if (isFinishing()) {
            return;
        }
        loading = false;
        mSmartRefreshLayout.finishLoadMore(success);
        ToastProgressDialog.dismissInstance();
        if (success || data != null) {
            nextT = nextTime;
        }
        if (success && data != null && data.size() > 0) {
            try {
                if (items == null) {
                    items = new ArrayList<>();
                }
                // The previous list-level map is passed as the first-item map, so on the first
                // load item 0 keeps the intent's AB params.
                applyAbToItems(data, abTestMap, initialLoad, this.abTestMap);
                this.abTestMap = abTestMap;
                int prevSize = items.size();
                items.addAll(data);
                adapter.setAbMap(abTestMap);
                if (currentIndex == 0 && initialLoad) {
                    initialLoad = false;
                    adapter.notifyDataSetChanged();
                    playerDetail = ((PlayerListDetailBean.TypePlayerDetail) items.get(0)).getPlayerDetail();
                    bindDetail(currentIndex);
                    showGuideIfNeeded();
                    postPlayItem(0);
                    loadCommentsState(true);
                } else {
                    adapter.notifyItemRangeInserted(prevSize, data.size());
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.logD("PlayerListDetail", "fetchPlayerListDetailData error:" + e.toString());
            }
        } else {
            try {
                if (initialLoad && data == null && currentIndex == 0) {
                    PlayErrorWidget.attachTo(this);
                } else if (data != null && nextTime == 0L) {
                    mSmartRefreshLayout.setNoMoreData(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Cleared on every path, so a failed first load is not treated as first again.
        initialLoad = false;
    }

    public final void onEndPageMakeAlike(boolean keepTemplate) {
        makeAlike(keepTemplate);
    }

    /**
     * type is matched against three fixed labels. The first replays from the start, hiding the
     * finish frame and opening a new play span. The other two share with timeline set to true and
     * to false.
     */
    public final void onShareClick(PlayDetailBean.PlayerDetail detail, String type) {
        if (!TextUtils.isEmpty(type) && detail != null) {
            switch (type) {
                case "\u91cd\u64ad":
                    if (videoView != null) {
                        setFinishFrameVisible(false);
                        videoView.replay(true);
                        resumeTime = System.currentTimeMillis();
                        playStarted = false;
                    }
                    break;
                case "\u670b\u53cb\u5708":
                    shareDetail(detail, true);
                    break;
                case "\u5fae\u4fe1\u597d\u53cb":
                    shareDetail(detail, false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * -1 as the reply target makes the new comment a top-level one.
     */
    public final void onSendComment(PlayDetailBean.PlayerDetail detail) {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.start(this, "dynamicSharePage", "comment");
            return;
        }
        if (detail == null) {
            return;
        }
        if (detail.getExtension() != null && !detail.getExtension().isComment_show_enabled()) {
            ToastUtils2.showShortToast(detail.getExtension().getComment_show_tip());
            return;
        }
        if (commentController != null) {
            commentController.setReplyTarget(-1L);
            commentController.setCommentMode(0);
            if (commentSwitcherEnabled) {
                commentController.showCommentPanel();
            } else {
                commentController.showInputSheet(true);
            }
        }
    }

    /**
     * Closing the input lets out comments rotate again and clears the flag that blocks
     * onTrackTick.
     */
    public final void onCommentInputClosed() {
        commentInputShowing = false;
        setAutoSwitch(true);
    }

    /**
     * The guide shows only for someone else's work whose favor state is set.
     */
    public final void onPraised(PlayDetailBean.PlayerDetail detail) {
        if (detail != null && detail.getUser() != null && detail.getUser().getMid() != UserSession.getMid()
                && detail.getFavor() != null && detail.getFavor().getHas_favor() != 0) {
            showCommentGuide(true);
        }
    }

    public final void onAlikeClick(boolean keepTemplate) {
        makeAlike(keepTemplate);
    }

    /**
     * When logged in and the menu has a collect entry, the album's collect state is checked first
     * and handed to CollectAlbumCallback. Otherwise the menu opens at once.
     */
    public final void changeCollectState(PlayDetailBean.PlayerDetail detail) {
        if (detail == null) {
            return;
        }
        if (UserSession.isLoggedIn()) {
            boolean hasCollectItem = false;
            for (PopupViewBean popupViewBean : detail.getExtension().getPopup_view()) {
                if ("cancel_collect".equalsIgnoreCase(popupViewBean.getType())
                        || "add_collect".equalsIgnoreCase(popupViewBean.getType())) {
                    hasCollectItem = true;
                    break;
                }
            }
            if (hasCollectItem) {
                UserApi.isCollectAlbum(detail.getAlbum_id(), new CollectAlbumCallback(this, detail));
                return;
            }
        }
        showPopupMenu(detail);
    }

    /**
     * Replaces the list with one entry of rec_type 1 holding the detail. The same map is passed as
     * the batch map and the first-item map, and paging is switched off whatever the outcome.
     */
    @Override
    public final void onPlayDetailLoaded(PlayDetailBean.PlayerDetail detail, boolean success) {
        if (isFinishing()) {
            return;
        }
        try {
            loading = false;
            mSmartRefreshLayout.finishLoadMore(success);
            ToastProgressDialog.dismissInstance();
            if (success && detail != null) {
                if (this.items == null) {
                    this.items = new ArrayList<>();
                }
                items.clear();
                PlayerListDetailBean.TypePlayerDetail bean = new PlayerListDetailBean.TypePlayerDetail();
                bean.setRec_type(1);
                bean.setPlayerDetail(detail);
                items.add(bean);
                applyAbToItems(items, abTestMap, initialLoad, abTestMap);
                adapter.setAbMap(abTestMap);
                if (currentIndex == 0 && initialLoad) {
                    initialLoad = false;
                    adapter.notifyDataSetChanged();
                    this.playerDetail = ((PlayerListDetailBean.TypePlayerDetail) items.get(0)).getPlayerDetail();
                    bindDetail(currentIndex);
                    showGuideIfNeeded();
                    postPlayItem(0);
                    loadCommentsState(true);
                }
            } else {
                PlayErrorWidget.attachTo(this);
            }
            initialLoad = false;
            mSmartRefreshLayout.setEnableRefresh(false);
            mSmartRefreshLayout.setEnableLoadMore(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_player_list_deatil_layout;
    }

    /**
     * Full screen reuses commentDialogShowing, so out-comment counting pauses while it lasts.
     */
    public final void onFullScreenStateChanged(boolean isFullScreen) {
        commentDialogShowing = isFullScreen;
        if (isFullScreen && commentSwitcherEnabled) {
            outCommentTicks = 0L;
        }
        if (controller != null) {
            controller.setFullScreenBtnHidden(isFullScreen);
        }
    }

    @Override
    protected final String getPageName() {
        return "dynamicSharePage";
    }

    /**
     * Comment mode goes back to 1 for a reply and 0 otherwise, before the new comment is handed to
     * the panel. Switcher copies are added only for other users' works, and the event is sent only
     * when the server reported success.
     */
    public final void onCommentSuccess(String content, AddCommentBean bean) {
        ToastUtils2.showShortToast("\u8bc4\u8bba\u6210\u529f");
        hideCommentGuideIfShown();
        if (commentController != null) {
            commentController.setCommentMode(commentController.isReplyMode() ? 1 : 0);
            commentController.onCommentAdded(content, bean);
        }
        if (!isSelfDetail() && commentSwitcherEnabled) {
            appendLocalComment(content, bean);
        }
        if (bean != null && bean.isSuccess()) {
            reportCommentClick(0L);
        }
    }

    /**
     * Opening the dialog sets shareShowing, which keeps the pulse off until the next page.
     */
    public final void onShareIconClick(PlayDetailBean.PlayerDetail detail) {
        if (detail == null) {
            return;
        }
        if (detail.getExtension() != null && !detail.getExtension().isShare_enabled()) {
            ToastUtils2.showShortToast("\u8be5\u5185\u5bb9\u7684\u5206\u4eab\u529f\u80fd\u5df2\u5173\u95ed");
            return;
        }
        shareInfo = detail.getShare_info();
        if (shareInfo == null) {
            shareInfo = new ShareInfo();
        }
        shareInfo.setAlbum_id(detail.getAlbum_id());
        shareInfo.setId(detail.getId());
        ShareWidget.showDynamicShareDialog(this, getLifecycle(), shareInfo,
                userMid, playerSign, playerTopic, getAbMap(), serialId, fromRecommend,
                this, fromPage, fromPosition);
        shareShowing = true;
        resetShareIcon();
    }

    @Override
    public final void onDeleteResult(boolean status) {
    }

    public final void onStatusChanged(boolean status) {
    }

    /**
     * After a share, the guide shows only on someone else's work.
     */
    public final void onShareSuccess() {
        if (playerDetail != null && playerDetail.getUser() != null
                && playerDetail.getUser().getMid() != UserSession.getMid()) {
            showCommentGuide(false);
        }
    }

    /**
     * Each AB flag is on only when its experiment's version equals a fixed value; end-page and
     * auto-hide configs are parsed only when their flag is on. The adapter and exposure tracker
     * get the shared items list, and the first list load starts with isFlipping false.
     */
    @Override
    protected final void initData(Bundle savedInstanceState) {
        deviceUuid = CommonUtils.getDeviceUuid();
        resumeTime = System.currentTimeMillis();
        playTickCount = 0L;
        ToastProgressDialog.showLoading(this);
        AbTestListMode.DataBean.ExpsBean projectVersion
                = CollectManager.getAbConfig2(TextUtils.isEmpty("") ? "app_playpage_douyin_share" : "");
        douyinShareEnabled
                = projectVersion != null && TextUtils.equals(projectVersion.getVersion(), "douyin_share");
        projectVersion = CollectManager.getAbConfig2(TextUtils.isEmpty("") ? "comment_guide" : "");
        commentGuideEnabled = projectVersion != null && TextUtils.equals(projectVersion.getVersion(), "comment_guide");
        commentGuideBean = CommentAbTestHelper.getCommentGuideConfig();
        projectVersion = CollectManager.getAbConfig2(TextUtils.isEmpty("") ? "play_first_frame" : "");
        firstFrameEnabled = (projectVersion != null && TextUtils.equals(projectVersion.getVersion(), "first_frame"));
        projectVersion = CollectManager.getAbConfig2(TextUtils.isEmpty("") ? "app_playpage_endpage" : "");
        endPageEnabled = projectVersion != null && TextUtils.equals(projectVersion.getVersion(), "end_page");
        projectVersion = CollectManager.getAbConfig2(TextUtils.isEmpty("") ? "app_playpage_endpage" : "");
        endPageBean = null;
        if (projectVersion != null && TextUtils.equals(projectVersion.getVersion(), "end_page")) {
            endPageBean = PlayerEndPageBean.changeToModel(projectVersion.getConfig());
        }
        projectVersion = CollectManager.getAbConfig2(TextUtils.isEmpty("") ? "app_playpage_progressbar" : "");
        progressBarEnabled = (projectVersion != null
                && TextUtils.equals(projectVersion.getVersion(), "progress_bar"));
        projectVersion = CollectManager.getAbConfig2(TextUtils.isEmpty("") ? "app_playpage_progressbar" : "");
        autoHideBean = null;
        if (projectVersion != null && TextUtils.equals(projectVersion.getVersion(), "progress_bar")) {
            autoHideBean = PlayerAutoMiddleHideBean.changeToModel(projectVersion.getConfig());
        }
        commentSwitcherEnabled = CommentAbTestHelper.isOutCommentEnabled();
        outCommentBean = CommentAbTestHelper.getOutCommentConfig();
        adapter = new PlayerListDetailAdapter(items, this, this, userMid, fromRecommend, fromPage, fromPosition);
        adapter.setUseFirstFrame(firstFrameEnabled);
        adapter.loadFlags();
        if (endPageBean != null) {
            adapter.setSources(endPageBean.getLeft(), endPageBean.getMiddle(),
                    endPageBean.getRight());
        }
        layoutManager = new ViewPagerLayoutManager(this);
        mPlayListRecyclerView.setLayoutManager(layoutManager);
        mPlayListRecyclerView.setAdapter(adapter);
        AlbumExposureTracker albumExposureTracker = new AlbumExposureTracker(mPlayListRecyclerView, items, fromPage,
                fromPosition, playerSign, serialId, fromRecommend);
        albumExposureTracker.register();
        layoutManager.setOnViewPagerListener(new PageChangeListener(this));
        // 共享元素转换动画
        boolean hasEnterTransition = false;
        // With a shared-element enter transition, initController is left to the transition
        // listener instead of running here.
        Transition shareEnterTrans = getWindow().getSharedElementEnterTransition();
        if (shareEnterTrans != null) {
            shareEnterTrans.addListener(new EnterTransitionListener(this));
            hasEnterTransition = true;
        }
        if (!hasEnterTransition) {
            initController();
        }
        PlayDetailBean.PlayerDetail detail = new PlayDetailBean.PlayerDetail();
        if (videoInfo != null) {
            detail.setViews(videoInfo.getViews());
            detail.setTitle(videoInfo.getTitle());
            detail.setT(videoInfo.getT());
            detail.setTpl_title(videoInfo.getTpl_title());
            detail.setS(videoInfo.getS());
        }
        initialLoad = true;
        // A default player and controller are always built here, with looping off and sound on.
        videoView = new VideoView(this);
        controller = new PlayerListDetailController(this, null);
        controller.setListener(controlCallback);
        controller.addComponents("");
        videoView.setVideoController(controller);
        videoView.setMute(false);
        videoView.setLooping(false);
        if (controller != null) {
            controller.setKeepPlaying(endPageEnabled, progressBarEnabled);
        }
        loadPlayerList(false);
        MiscUtils.reportPlayed("dynamicSharePage", playId, albumId, userMid);
        // Shows a toast when the network comes back on a connection other than wifi.
        LiveEventBus.get("network_change_status", Boolean.class)
                .observe(this, connected -> {
                    if (connected && !"wifi".equals(NetworkUtil.getNetworkType())) {
                        ToastUtils2.showShortToast("\u5f53\u524d\u975eWiFi\u73af\u5883 \u8bf7\u6ce8\u610f\u6d41\u91cf\u4f7f\u7528");
                    }
                });
        LiveEventBus.get("player_comment_switcher", PlayerCommentSwitcherEventBean.class)
                .observe(this, bean -> handleSwitcherEvent(this, bean));
        // The 100 ms tick runs for the screen's lifetime; subscribeTicks ends it with the
        // lifecycle.
        trackTimerDisposable = subscribeTicks(
                Observable.interval(100L, 100L, TimeUnit.MILLISECONDS), tick -> onTrackTick(this));
        if (commentSwitcherEnabled) {
            // The comment presenter exists only when the switcher experiment is on;
            // loadCommentsState checks it for null.
            commentPresenter = new CommentPresenter(playId, userMid, -1L, new CommentListListener(this));
        }
    }

    /**
     * Finds the entry through the adapter position of the first attached child; any failure is
     * logged and the count stays as it was.
     */
    public final void addShareCount() {
        try {
            getCurrentHolder().addShareCount(((PlayerListDetailBean.TypePlayerDetail) items.get(
                    getCurrentHolder().getAdapterPosition())).getPlayerDetail());
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("string to int error:"), "PlayerListDetail");
        }
    }

    /**
     * Reads every launch extra into fields. The id array needs at least four entries; a VideoInfo
     * extra overrides those ids, preferring album_user over user for userMid. The presenter and
     * comment controller are built from the resulting ids.
     */
    @Override
    protected final void initView(Bundle savedInstanceState) {
        if (getResources() != null) {
            int titleHalfHeight = getResources().getDimensionPixelSize(R.dimen.title_height) / 2;
        }
        AppSettings.visible = true;
        Intent intent = getIntent();
        if (intent != null) {
            seamlessPlay = intent.getBooleanExtra("seamless_play", false);
            intent.getBooleanExtra("jump_comment", false);
            playerFrom = intent.getStringExtra("player_from");
            playerSign = intent.getStringExtra("player_sign");
            playerTopic = intent.getStringExtra("player_topic");
            fromPage = intent.getStringExtra("from_page");
            fromPosition = intent.getStringExtra("from_position");
            serialId = intent.getStringExtra("serial_id");
            abTestMap = (HashMap) intent.getSerializableExtra("player_abtest");
            fromRecommend = intent.getBooleanExtra("from_recommend", false);
            visitMid = intent.getLongExtra("visit_mid", -1L);
            stplId = intent.getLongExtra("stpl_id", -1L);
            nextT = intent.getLongExtra("next_t", -1L);
            topicId = intent.getIntExtra("topic_id", 0);
            topicName = intent.getStringExtra("topic_name");
            tagId = intent.getLongExtra("tag_id", 0L);
            oneStyle = intent.getBooleanExtra("is_one_style", false);
            commentId = intent.getLongExtra("comment_id", 0L);
            listBean = (AlbumBean.DataBean.ListBean) intent.getSerializableExtra("listBean");
            String[] albumMsg = intent.getStringArrayExtra("player_album_msg");
            if (albumMsg != null && albumMsg.length > 3) {
                playId = Long.parseLong(albumMsg[0]);
                userMid = Long.parseLong(albumMsg[1]);
                albumId = Long.parseLong(albumMsg[2]);
                tplId = Long.parseLong(albumMsg[3]);
            }
            if (intent.getSerializableExtra("player_video_detail") != null) {
                videoInfo = (UserTrendsBean.DataBean.VideoInfo) intent.getSerializableExtra("player_video_detail");
                if (videoInfo != null) {
                    playId = videoInfo.getId();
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
                RecommendExtManager.getInstance().setCurrentItem(playId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        playerPresenter = new PlayerDetailPresenter(this, playId, userMid, albumId, tplId, playerFrom, this);
        SystemBarUtils.setStatusBarTransparent(this, false);
        mSmartRefreshLayout.setOnLoadMoreListener(layout -> loadMoreIfNeeded(this));
        mSmartRefreshLayout.setOnRefreshListener(layout -> finishPull(this));
        mSmartRefreshLayout.closeHeaderOrFooter();
        mGuideContainer.setOnClickListener(v -> hideGuideView(this));
        int screenWidth = ScreenUtils.getScreenWidth(this);
        int statusBarHeight = ScreenUtils.getStatusBarHeight(this);
        commentController = new CommentController(this, playId, userMid, albumId, playerSign, serialId, fromRecommend,
                abTestMap, fromPage, fromPosition, commentId);
        commentController.init();
        commentController.setPanelListener(new CommentPanelListener(this, screenWidth, statusBarHeight));
        commentController.setSubmitListener(new CommentSubmitListener(this));
        commentController.setStateListener(new CommentStateListener(this));
        if (commentSwitcherEnabled && commentController != null) {
            commentController.setEnabled(true);
        }
    }

    /** While the story panel is open the player's controls step aside, and come back when it closes. */
    public final void setDetailExpanded(boolean expanded) {
        if (controller != null) {
            controller.setVisibility(expanded ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * While the input is open, rotation stops and onTrackTick stops counting.
     */
    public final void onCommentInputOpened() {
        commentInputShowing = true;
        setAutoSwitch(false);
    }

    @Override
    protected final Map<String, String> getResumeParams() {
        HashMap map = android.taobao.windvane.cache.Shorthands.mapOf("page", "dynamicSharePage");
        if (!TextUtils.isEmpty(fromPage)) {
            map.put("from_page", fromPage);
        }
        if (!TextUtils.isEmpty(fromPosition)) {
            map.put("from_position", fromPosition);
        }
        return map;
    }

    @Override
    protected final Map<String, String> getPauseParams() {
        HashMap map = android.taobao.windvane.cache.Shorthands.mapOf("page", "dynamicSharePage");
        if (!TextUtils.isEmpty(fromPage)) {
            map.put("from_page", fromPage);
        }
        if (!TextUtils.isEmpty(fromPosition)) {
            map.put("from_position", fromPosition);
        }
        return map;
    }

    /**
     * Adds the delta to the detail's count and refreshes the label. A formatted count containing a
     * marker character is shown as the server gave it, 0 shows a fixed placeholder, and any other
     * value goes through formatCapped. Returns the new count, or 0 on failure.
     */
    public final long addCommentCount(int commentCount) {
        try {
            PlayerListDetailAdapter.PlayerDetailViewHolder holder = getCurrentHolder();
            PlayDetailBean.PlayerDetail detail = ((PlayerListDetailBean.TypePlayerDetail) items.get(
                    getCurrentHolder().getAdapterPosition())).getPlayerDetail();
            detail.setComment_count(detail.getComment_count() + commentCount);
            if (!TextUtils.isEmpty(detail.getComment_count_f())
                    && detail.getComment_count_f().contains("\u4e07")) {
                holder.commentText.setText(detail.getComment_count_f());
            } else if (detail.getComment_count() == 0L) {
                holder.commentText.setText("\u8bc4\u8bba");
            } else {
                holder.commentText.setText(MiscUtils.formatCapped((int) detail.getComment_count()));
            }
            return detail.getComment_count();
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("string to int error:"), "PlayerListDetail");
            return 0L;
        }
    }

    /**
     * Finishes the action that prompted the login. The types match the numbers passed to
     * getLoginTrackInfo here: 5 report, 9 collect, 10 comment favor on the comment the switcher
     * shows.
     */
    @Override
    public final boolean shouldObserveLogin(TrackLoginInfo info) {
        if (info == null) {
            return true;
        }
        if (info.getOperation_type() == 5) {
            ReportActivity.start(this, albumId);
        } else if (info.getOperation_type() == 9) {
            UserApi.collectAlbum(playerDetail.getAlbum_id(), new RequestListener2() {
                @Override
                public final void onSuccess(Object response) {
                    PlayerListDetailActivity activity = PlayerListDetailActivity.this;
                    activity.showFirstCollectDialog();
                    CollectRedCircleManager.getInstance().addItem(String.valueOf(activity.playerDetail.getAlbum_id()));
                }

                @Override
                public final void onError(String message) {
                    ToastUtils2.showShortToast(message);
                }
            });
        } else if (info.getOperation_type() == 10 && commentSwitcherEnabled) {
            PlayerListDetailAdapter.PlayerDetailViewHolder holder = getItemHolder(currentIndex);
            if (holder != null) {
                int index = holder.getSwitcherIndex();
                if (commentItems != null && commentItems.size() > 0 && index < commentItems.size()) {
                    reportCommentClick2(commentItems.get(index));
                }
            }
        }
        return true;
    }

    /**
     * Applies a favor change to the matching switcher copy. Example: not favored with total 7, a
     * favor event gives total 8 and has_favor 1. Un-favoring applies only while total - 1 stays at
     * 0 or above. The view is redrawn only if that comment is the one shown.
     */
    public final void updateFavorState(CommentParentBean.DataBean.CommentParentItem commentItem) {
        try {
            PlayerListDetailAdapter.PlayerDetailViewHolder holder = getItemHolder(currentIndex);
            if (commentItems != null && commentItems.size() > 0
                    && commentItem != null && commentItem.getFavor() != null) {
                for (int i = 0; i < commentItems.size(); i++) {
                    if (commentItems.get(i) != null && commentItem.getId() == commentItems.get(i).getId()) {
                        CommentParentBean.DataBean.CommentParentItem item = commentItems.get(i);
                        if (commentItem.getFavor().getHas_favor() == 1 && item.getFavor() != null) {
                            if (item.getFavor().getHas_favor() == 1) {
                                return;
                            }
                            long saveTotal = item.getFavor().getTotal() + 1L;
                            item.getFavor().setHas_favor(1);
                            item.getFavor().setTotal(saveTotal);
                            if (holder != null && holder.getSwitcherIndex() == i) {
                                holder.selectCommentFavor(item);
                            }
                            return;
                        }
                        if (commentItem.getFavor().getHas_favor() != 1 && item.getFavor() != null
                                && item.getFavor().getHas_favor() != 0) {
                            long saveTotal = item.getFavor().getTotal() - 1L;
                            if (saveTotal >= 0L) {
                                item.getFavor().setHas_favor(0);
                                item.getFavor().setTotal(saveTotal);
                                if (holder != null && holder.getSwitcherIndex() == i) {
                                    holder.deselectCommentFavor(item);
                                }
                                return;
                            }
                        }
                        return;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * The first collect ever shows a dialog, and later ones a toast. Setting the fragment's shown
     * flags by reflection matches what show() would do; the transaction then adds it, allowing
     * state loss after onSaveInstanceState.
     */
    public final void showFirstCollectDialog() {
        if (!Analytics.getBoolean("not_first_collect")) {
            if (isFinishing() || isDestroyed()) {
                return;
            }
            FirstCollectSuccessDialog dialog = new FirstCollectSuccessDialog();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // 标记为已展示，以便直接通过事务添加
            try {
                Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
                dismissedField.setAccessible(true);
                dismissedField.set(dialog, Boolean.FALSE);
                Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
                shownByMeField.setAccessible(true);
                shownByMeField.set(dialog, Boolean.TRUE);
            } catch (Exception e) {
            }
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(dialog, "FirstCollectSuccessDialog");
            transaction.commitAllowingStateLoss();
            Analytics.put("not_first_collect", Boolean.TRUE);
        } else {
            ToastUtils2.showShortToast("\u6536\u85cf\u6210\u529f\n\u5728\u201c\u6211-\u6536\u85cf\u201d\u67e5\u770b");
        }
    }

    /**
     * 888 is a top-level comment from the editor, 999 a reply, and 777 a comment that may carry a
     * reply. Any other code goes to ShareHelper.handleQqResult.
     */
    @Override
    protected final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        long noParentId = 0L;
        if (requestCode == 888) {
            onCommentInputClosed();
            if (resultCode == RESULT_OK && data != null) {
                String content = data.getStringExtra("content");
                if (data.getBooleanExtra("commitResult", false)) {
                    data.getLongExtra("toCommentId", 0L);
                }
                AddCommentBean bean = (AddCommentBean) data.getSerializableExtra("response");
                if (bean != null) {
                    onCommentSuccess(content, bean);
                }
            }
        } else if (requestCode == 999) {
            if (resultCode == RESULT_OK && data != null) {
                String content = data.getStringExtra("content");
                if (data.getBooleanExtra("commitResult", false)) {
                    reportCommentClick(data.getLongExtra("toCommentId", 0L));
                }
                AddCommentBean bean = (AddCommentBean) data.getSerializableExtra("response");
                if (bean != null) {
                    CommentController.SubmitListener submitListener = commentController.getSubmitListener();
                    CommentParentBean.DataBean.CommentParentItem parentItem = commentController.getReplyItem();
                    if (submitListener != null) {
                        long parentId = parentItem != null ? parentItem.getId() : noParentId;
                        ((CommentSubmitListener) submitListener).onSubmitResult(bean, parentId);
                    }
                    if (parentItem != null) {
                        commentController.addReply(1, content, bean,
                                parentItem.getId(), parentItem.getUser(), null, commentController.getReplyFrom());
                        commentController.notifyReplyAdded();
                    }
                }
            }
        } else if (requestCode == 777) {
            if (resultCode == RESULT_OK && data != null) {
                String content = data.getStringExtra("content");
                if (data.getBooleanExtra("commitResult", false)) {
                    reportCommentClick(data.getLongExtra("toCommentId", 0L));
                }
                AddCommentBean bean = (AddCommentBean) data.getSerializableExtra("response");
                if (bean != null) {
                    CommentController.SubmitListener submitListener = commentController.getSubmitListener();
                    CommentParentBean.DataBean.CommentParentItem parentItem = commentController.getReplyItem();
                    if (submitListener != null) {
                        CommentSubmitListener listener = (CommentSubmitListener) submitListener;
                        listener.onCommentSubmitted(content, bean);
                        listener.onSubmitResult(bean, 0L);
                    }
                    if (parentItem != null) {
                        commentController.addReply(1, content, bean,
                                parentItem.getId(), parentItem.getUser(), null, commentController.getReplyFrom());
                    }
                    commentController.onReplyAdded(content, bean);
                }
            }
        } else {
            ShareHelper.getInstance().handleQqResult(requestCode, resultCode, data);
        }
    }

    /**
     * Back first closes the swipe guide, then lets the player consume it, before leaving the
     * screen.
     */
    @Override
    public final void onBackPressed() {
        if (mGuideContainer != null && mGuideContainer.getVisibility() == View.VISIBLE) {
            setGuideContainerVisible(false);
            return;
        }
        if (videoView != null && videoView.onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Releases the player, stops timers and animators, and reports the duration up to
     * lastPosition. For recommended public works it also records the final play time.
     */
    @Override
    protected final void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        if (autoHideDisposable != null && !autoHideDisposable.isDisposed()) {
            autoHideDisposable.dispose();
        }
        if (commentItems != null) {
            commentItems.clear();
        }
        if (shareAnimator != null) {
            shareAnimator.cancel();
        }
        if (guideAnimator != null) {
            guideAnimator.cancel();
        }
        MiscUtils.reportPlayedDuration(playId, albumId, userMid, lastPosition, "dynamicSharePage");
        if (playerDetail != null && playerDetail.getS() > 0 && fromRecommend) {
            long recPlayTime = playTime;
            try {
                if (hasValidItem()) {
                    RecommendExtManager.getInstance().recordPlayed(playId, recPlayTime);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (animatorSet != null) {
            animatorSet.end();
        }
    }

    /**
     * When finishing, the cover thumbnail is shown again, and the controller and its listener are
     * detached so no callbacks reach the closing screen. Tracking runs here only when
     * AppSettings.visible is true.
     */
    @Override
    protected final void onPause() {
        if (isFinishing()) {
            if (videoView != null) {
                lastPosition = videoView.getCurrentPosition();
                PlayerListDetailAdapter.PlayerDetailViewHolder holder = getItemHolder(currentIndex);
                if (holder != null && adapter != null) {
                    View coverView = holder.prepareView.getThumb();
                    if (coverView != null) {
                        coverView.setVisibility(View.VISIBLE);
                    }
                }
                videoView.setVideoController(null);
                controller.setListener(null);
                if (seamlessPlay) {
                    if (videoView != null && videoView.isPlaying()) {
                        pauseTime = System.currentTimeMillis();
                        playTime += pauseTime - resumeTime;
                    }
                    videoView = null;
                }
            }
        }
        super.onPause();
        if (!AppSettings.visible) {
            return;
        }
        onPauseTrack();
    }

    /**
     * A failure here goes to the crash reporter instead of crashing.
     */
    @Override
    protected final void onResume() {
        try {
            super.onResume();
            if (!AppSettings.visible) {
                return;
            }
            onResumeTrack();
        } catch (Exception e) {
            CrashReport.postCatchedException(
                    new RuntimeException("\u64ad\u653e\u8be6\u60c5\u9875onResume \u6302\u4e86", e));
        }
    }

    /**
     * When AppSettings.visible is false, tracking moves from onResume to onStart.
     */
    @Override
    protected final void onStart() {
        if (!AppSettings.visible) {
            onResumeTrack();
        }
        super.onStart();
    }

    /**
     * When AppSettings.visible is false, tracking moves from onPause to onStop; a running comment
     * guide is hidden either way.
     */
    @Override
    protected final void onStop() {
        if (!AppSettings.visible) {
            onPauseTrack();
        }
        super.onStop();
        hideCommentGuideIfShown();
    }

    /**
     * The current detail's own non-empty AB map wins; otherwise the list-level map.
     */
    public final HashMap getAbMap() {
        if (playerDetail != null && playerDetail.getAb() != null && !playerDetail.getAb().isEmpty()) {
            return playerDetail.getAb();
        }
        return abTestMap;
    }

    @Override
    public final void onCommentsLoaded(boolean success, boolean isEmpty, boolean isLast,
                                       List<CommentDeatilBean.DataBean.CommentDetail> list) {
    }

    /**
     * Runs the timer off the main thread, delivers its ticks on it, and ends it with this screen's
     * lifecycle.
     */
    final Disposable subscribeTicks(Observable<Long> timer, Consumer<Long> onTick) {
        // Errors from the timer are printed rather than passed on.
        return timer.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<Long>autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
                .subscribe(onTick, Throwable::printStackTrace);
    }

    /**
     * Returns 0 when no player exists.
     */
    public final int getVideoHeight() {
        View view = this.videoView;
        return view == null ? 0 : view.getHeight();
    }
}
