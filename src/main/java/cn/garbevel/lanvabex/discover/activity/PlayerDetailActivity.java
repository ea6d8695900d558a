/*
 * Shows one video's detail page: a player in a collapsing app bar above a RecyclerView that holds
 * the detail head, its comments and a tail item, with bottom thumb, comment, share and follow
 * controls. initView reads the ids and tracking values from the launching Intent, builds the
 * PlayerDetailPresenter and registers the list item types. initData relies on that presenter and
 * adapter, so it has to run after initView; it seeds a placeholder head and starts the detail and
 * comment loads. The presenter answers through onPlayDetailLoaded, which starts or takes over
 * playback and binds counters, follow state and the topic tag, and through onCommentsLoaded, which
 * rebuilds the list. The loaded ExtensionBean gates praise, comment, share and playback, and a
 * null extension lets every action through. Play time is tracked by adding the interval since
 * playStartTime to playedTime at each pause and restarting it at each resume, and
 * StatisticsReporter receives the totals on pause and on completion.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.bean.ShareInfo;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.bean.UserTrendsBean;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.album.ExtensionBean;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.common.share.ShareHelper;
import cn.garbevel.common.share.ShareWidget;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.ObjectUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.AlbumActionSheet;
import cn.garbevel.common.widget.NiceIconView;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.widget.WidgetClickDispatcher;
import cn.garbevel.lib.emoji.EmojiInputActivity;
import cn.garbevel.lib.emoji.bean.CommentExtraInfo;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.activity.ActivityClickDispatcher;
import cn.garbevel.lanvabex.album.AlbumClickDispatcher;
import cn.garbevel.lanvabex.album.OnFavorResult;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.basicbussiness.R2;
import cn.garbevel.lanvabex.discover.adapter.CommentShowEnableHolder;
import cn.garbevel.lanvabex.discover.adapter.PlayerDetailHeadHolder;
import cn.garbevel.lanvabex.discover.adapter.PlayerDetailParCommentHolder;
import cn.garbevel.lanvabex.discover.bean.CommentDeatilBean;
import cn.garbevel.lanvabex.discover.bean.CommentMoreBean;
import cn.garbevel.lanvabex.discover.bean.PlayerListDetailBean;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.garbevel.lanvabex.me.activity.PersonMainActivity;
import cn.garbevel.lanvabex.widget.CommentOptionWidget;
import cn.garbevel.lanvabex.widget.FollowWidget;
import cn.garbevel.lanvabex.widget.InputCommentwidget;
import cn.garbevel.lanvabex.widget.PlayCompleteWidget;
import cn.garbevel.lanvabex.widget.PlayErrorWidget;
import cn.garbevel.lanvabex.widget.ThumbUpWidget;
import cn.garbevel.lanvabex.widget.player.PlayerDetailControlView;
import cn.garbevel.lanvabex.widget.player.PlayerDetailController;
import cn.garbevel.lanvabex.widget.player.XngPrepareView;
import cn.lanvabex.lib.collect.utils.CommonUtils;
import cn.lanvabex.lib.widget.dialog.BottomDialogWidget;
import cn.lanvabex.lib.widget.dialog.bean.PopupViewBean;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.appbar.AppBarLayout;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

import app.account.UserSession;
import app.api.ApiConstants;
import callback.IndexedCallback;
import config.AppSettings;
import model.BottomDialogItem;
import app.discover.CommentTailBinder;
import dispatch.ClickDispatcher;
import app.draft.MiscUtils;
import launcher.ActivityLauncher;
import app.pageforward.PageForwardHelper;
import app.presenter.PlayerDetailPresenter;
import app.discover3.RecommendExtManager;
import statistics.report.StatisticsReporter;
import topic.TopicTracker;
import app.home.util.EmojiVersionChecker;
import app.home.util.ViewUtil2;

/**
 * Implements the presenter's view interface, so PlayerDetailPresenter pushes the loaded detail,
 * each comment page and delete outcomes back into this activity through the overridden callbacks
 * near the end of the class.
 */
@Route(path = "/discover/detail")
public class PlayerDetailActivity extends BaseActivity implements PlayerDetailPresenter.PlayerDetailView {

    /**
     * Passed as the horizontal delta and as both slots of the consumed array when the app bar
     * behaviour is driven by hand in scrollToComment and bindPlayerDetail.
     */
    public static final int DEFAULT_ZERO = 0;

    /**
     * Either created fresh in startNewPlayer or taken from VideoViewManager in
     * resumeSeamlessPlayer; it is set back to null in onDestroy after release, and in onPause when
     * a seamless page is finishing.
     */
    protected VideoView videoView;
    /**
     * Rebuilt each time a player is set up; onPause dereferences it whenever videoView is
     * non-null, which holds because both setup paths create the controller together with the view.
     */
    protected PlayerDetailController playerController;
    /**
     * Mirrors the controller's overlay visibility reported through controlListener;
     * onAppBarOffsetChanged reads it to decide whether to force the bottom action bars.
     */
    private boolean controlsShown = true;
    /**
     * Filled from the player_album_msg array in initView and then overridden by
     * player_video_detail when that extra is present.
     */
    long videoId = 0L;
    long userMid = 0L;
    /**
     * Can stay 0 when the launcher supplied no album; getEffectiveAlbumId then falls back to the
     * loaded detail's album id.
     */
    long albumId = 0L;
    /**
     * Only handed to the presenter at construction; makeAlike reads the template id from the
     * loaded detail instead of this field.
     */
    private long tplId = 0L;
    /**
     * 标题高度
     */
    long titleHeight = 0L;

    @BindView(R2.id.player_detail_player_ll)
    FrameLayout mPlayerContainer;

    @BindView(R2.id.player_detail_player_prepare_view)
    XngPrepareView mPlayerPrepareView;

    @BindView(R2.id.navigationBar)
    NavigationBar mNavigationBar;


    @BindView(R2.id.bottom_share)
    LinearLayout mShareLineray;

    @BindView(R2.id.bottom_comment)
    LinearLayout mCommentLineray;

    @BindView(R2.id.bottom_thumb)
    LinearLayout mThumbLineray;

    /**
     * Its tag acts as a three-way flag: null after controlListener.onPlaying, false after onReset;
     * onAppBarOffsetChanged shows the bar only for null or true and resumes video only for null.
     */
    @BindView(R2.id.player_detail_bottom_title_bar)
    ConstraintLayout mBottomTitleBar;

    @BindView(R2.id.player_detail_right_thubm_count_tv)
    TextView mThumbCountTv;

    @BindView(R2.id.player_detail_right_comment_count_tv)
    TextView mCommentCountTv;

    @BindView(R2.id.player_detail_right_deatil_comment_image)
    ImageView mRightCommentIv;

    @BindView(R2.id.player_detail_right_comment_tv)
    TextView mCommentShowTv;

    @BindView(R2.id.player_detail_right_share_count_tv)
    TextView mShareCountTv;

    @BindView(R2.id.player_detail_right_top_title_tv)
    TextView mTitleTv;

    @BindView(R2.id.player_detail_right_top_share_iv)
    ImageView mShareImage;

    /**
     * Its favored state decides whether a thumb tap sends favor or unfavor; bindPlayerDetail sets
     * that state from the loaded favor data.
     */
    @BindView(R2.id.player_detail_right_thubm_iv)
    ThumbUpWidget mAlbumThumbUp;

    @BindView(R2.id.player_detail_list_rv)
    RecyclerView mRecyclerView;

    @BindView(R2.id.play_detail_appbar)
    AppBarLayout mAppBarLayout;

    @BindView(R2.id.player_detail_bottom_edit_cl)
    CardView mBottomEditComment;

    @BindView(R2.id.player_detail_xxx_tag)
    NiceIconView playerDetailBottomNiceIcon;

    private UserTrendsBean.DataBean.VideoInfo videoInfo;

    /**
     * Read from the Intent and cleared on first use in onCommentsLoaded, so the automatic scroll
     * to comments happens at most once per page.
     */
    private boolean jumpToComment;

    private String playerFrom;

    String playerSign;

    private String playerTopic;

    /**
     * Raw HashMap taken from the player_abtest extra; it stays null when the launcher passed none
     * and is forwarded unchanged to every statistics and comment call.
     */
    HashMap abTestMap;

    /**
     * 推荐参数
     */
    String serialId;
    /**
     * Together with serialId, controls whether recommendation values are stamped onto the detail
     * in bindPlayerDetail and whether onDestroy reports to RecommendExtManager.
     */
    boolean fromRecommend;

    /**
     * 播放结束控制UI
     */
    protected PlayCompleteWidget playCompleteWidget;

    /**
     * Null until a detail is bound; each gate in this class tests extension != null && !enabled,
     * so with no extension every action is allowed.
     */
    private ExtensionBean extension;

    /**
     * Captured in onPause only when the activity is finishing; savePlaybackProgress falls back to
     * it once videoView is gone, and onDestroy reports it as the played duration.
     */
    private long savedPosition;
    /**
     * Remembers the last make-alike choice so that after a login prompt shouldObserveLogin case 6
     * can repeat makeAlike with the same argument.
     */
    private boolean isAlike;

    /**
     * Created in initView with the ids known at that moment; many methods call it without a null
     * check and so assume initView has run.
     */
    PlayerDetailPresenter presenter;

    /**
     * Forwarded to statistics, login tracking and the resume/pause page maps; empty values are
     * left out of those maps.
     */
    String fromPage;
    String fromPosition;

    /**
     * True when the caller handed over an already playing view through VideoViewManager; it skips
     * the loading dialog and the fresh-player path.
     */
    boolean seamlessPlay;

    /**
     * Backing list for the adapter; the detail head sits at index 1 when presenter.hasPlayId() is
     * true and at index 0 otherwise, and every method that reads or replaces the head uses that
     * same rule.
     */
    private Items items = new Items();

    private MultiTypeAdapter adapter;

    /**
     * Kept so bindPlayerDetail can update its ids once the real detail arrives, after registration
     * in initView.
     */
    private PlayerDetailParCommentHolder commentHolder;

    /**
     * One shared tail instance; onCommentsLoaded removes it by identity and re-adds it at the end
     * only when there are no more pages.
     */
    private CommentMoreBean moreCommentBean;

    /**
     * First subject of the loaded detail; openTopicPage uses it and does nothing while it is null.
     */
    private PlayDetailBean.PlayerDetail.TopicBean topicBean;

    /**
     * Sent with every play report so plays from one install can be grouped.
     */
    private String deviceUuid;
    /**
     * playPosition, maxSeekPosition and totalDuration are refreshed by savePlaybackProgress right
     * before each report.
     */
    private long playPosition;
    private long maxSeekPosition;
    private long totalDuration;
    /**
     * Milliseconds of actual playback; for example start at 10,000 ms and pause at 25,000 ms adds
     * 15,000.
     */
    private long playedTime;
    /**
     * Start of the current running interval; every resume or restart resets it so a paused span is
     * not counted.
     */
    private long playStartTime;
    /**
     * Set only when pauseAndRecord itself paused a playing video, so onResume and onStart resume
     * only playback that this activity stopped.
     */
    private boolean pausedByUser;
    /**
     * Snapshot taken by recordPlayingState on each play tap; true means the user tapped while the
     * video was running, and onAppBarOffsetChanged then stops auto pausing and resuming.
     */
    private boolean wasPlaying = false;

    /**
     * Taken from the loaded detail; shareVideo refuses to open while it is null.
     */
    ShareInfo shareInfo;

    /**
     * Assigned in onPlayDetailLoaded even when the load failed, so checks on it can see a detail
     * object whose fields are empty.
     */
    private PlayDetailBean.PlayerDetail playerDetail;

    /**
     * Keeps the top and bottom follow widgets in step, so following from one updates the other,
     * and reports the change only once a detail has loaded.
     */
    private FollowWidget.OnFollowChangeListener followListener = state -> {
        this.mBottomFolloWidget.setFollowState(state ? 1 : 0);
        this.mTopFolloWidget.setFollowState(state ? 1 : 0);
        if (playerDetail != null) {
            StatisticsReporter.reportFollowEvent("dynamicSharePage",
                    state ? "follow" : "unfollow", playerDetail != null && playerDetail.getUser() != null ? playerDetail.getUser().getMid() : 0L, serialId, playerSign, abTestMap,
                    fromRecommend, fromPage, fromPosition);
        }
    };

    @BindView(R2.id.player_detail_root_cl)
    CoordinatorLayout mRootView;

    @BindView(R2.id.player_detail_top_follow_widget)
    FollowWidget mTopFolloWidget;

    @BindView(R2.id.player_detail_bottom_follow_widget)
    FollowWidget mBottomFolloWidget;

    @BindView(R2.id.head_anchor)
    View mHeadAnchorView;

    /**
     * Bridges player controller events into page state: reset and playing toggle the title bar tag
     * and bottom bars, play taps snapshot the play state, and seeks push the furthest reached
     * position.
     */
    private PlayerDetailControlView.PlayerDetailListener controlListener = new PlayerDetailControlView.PlayerDetailListener() {
        @Override
        public void onReset() {
            // Tag false marks the player as reset; onAppBarOffsetChanged then keeps the title bar
            // hidden and will not auto resume.
            mBottomTitleBar.setTag(false);
            setBottomBarsVisible(false);
        }

        @Override
        public void onPlaying() {
            // Clearing the tag marks the player as running, which re-enables both the title bar
            // and auto resume in onAppBarOffsetChanged.
            mBottomTitleBar.setTag(null);
            setBottomBarsVisible(true);
        }

        @Override
        public void onPlayClick() {
            // Runs before the controller toggles playback, so the snapshot records the state the
            // user is leaving.
            recordPlayingState(PlayerDetailActivity.this);
        }

        @Override
        public void onControlsVisibilityChanged(boolean isVisible) {
            controlsShown = isVisible;
            setBottomBarsVisible(controlsShown);
        }

        @Override
        public void seekToPosition(long seekPosition) {
            // Only ever grows; seeking to 40,000 ms and then back to 12,000 ms leaves 40,000.
            maxSeekPosition = Math.max(maxSeekPosition, seekPosition);
        }
    };


    /**
     * Pages comments in when a scroll settles with the last row fully shown.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // The cast relies on the manager set in initView being a LinearLayoutManager.
            LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // With 12 rows, the condition holds when row 11 is the last one fully visible.
                if (manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
                    // No paging while the comment list is switched off, because the list then only
                    // holds the notice row.
                    if (extension != null && !extension.isComment_show_enabled()) {
                        return;
                    }
                    if (presenter != null) {
                        // Same call that initData makes for the first page.
                        presenter.loadComments(false);
                    }
                }
            }
        }

    };

    /**
     * Receives the head row's more button and the make-alike button.
     */
    private PlayerDetailHeadHolder.PlayerDetailHeadListener headListener = new PlayerDetailActions();

    final class PlayerDetailActions implements PlayerDetailHeadHolder.PlayerDetailHeadListener {
        final PlayerDetailActivity activity = PlayerDetailActivity.this;

        @Override
        public void onMoreClick(PlayDetailBean.PlayerDetail detail) {
            // Stops a dialog from being attached to a window that is going away.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            // The owner of the video gets an action sheet built from the extension's popup
            // entries; anyone else gets a single report entry.
            if (detail.getUser() != null && detail.getUser().getMid() == UserSession.getMid()) {
                List<PopupViewBean> des = detail.getExtension().getPopup_view();
                AlbumActionSheet sheet = new AlbumActionSheet(PlayerDetailActivity.this, des);
                // Hands the inner listener, the sheet and the tapped detail to
                // PopupMenuActionListener, which handles the chosen entry.
                sheet.setListener(new PopupMenuActionListener(this, sheet, detail));
            } else {
                ArrayList<BottomDialogItem> items = new ArrayList<>();
                items.add(new BottomDialogItem(R.drawable.bottom_report_icon));
                BottomDialogWidget widget = BottomDialogWidget.show(PlayerDetailActivity.this, items);
                // ReportDialogItemListener receives the inner listener and the dialog so it can
                // act on the report choice.
                widget.setItemClickListener(new ReportDialogItemListener(this, widget));
            }
        }

        @Override
        public void onCreateClick(boolean isLike) {
            // The same path as a login replay with operation type 6.
            makeAlike(isLike);
        }
    }

    /**
     * Receives author taps and long actions on individual comments from the comment rows.
     */
    private PlayerDetailParCommentHolder.PlayerDetailCommentListener commentListener = new CommentHolderListener();

    final class CommentHolderListener implements PlayerDetailParCommentHolder.PlayerDetailCommentListener {
        final PlayerDetailActivity activity = PlayerDetailActivity.this;

        @Override
        public void onUserClick(long playerUserMid) {
            // Non-positive ids are ignored, so a comment without a real author opens no profile.
            if (playerUserMid > 0L) {
                PersonMainActivity.startWithFrom(PlayerDetailActivity.this, "dynamicSharePage", playerUserMid, "commentProfile");
            }
        }

        @Override
        public void onCommentClick(CommentDeatilBean.DataBean.CommentDetail detail) {
            // Decides which options the comment sheet offers; the comment's user must be non-null
            // here.
            boolean isSelf = UserSession.getMid() == detail.getUser().getMid();
            CommentOptionWidget widget = CommentOptionWidget.show(PlayerDetailActivity.this, isSelf);
            widget.setOptionListener(new CommentOptionListener(this, detail, widget, isSelf));
        }

    }

    /**
     * Bound to six views, but the body branches only on the three row ids; the thumb row goes
     * through a double-tap guard, a login check, the praise gate and finally a favor toggle.
     */
    @OnClick({R2.id.player_detail_right_thubm_iv, R2.id.player_detail_right_thubm_ll, R2.id.player_detail_right_comment_iv,
            R2.id.player_detail_right_comment_ll, R2.id.player_detail_right_share_iv, R2.id.player_detail_right_share_ll})
    protected void onWidgetOnclick(View view) {
        if (view.getId() == R.id.player_detail_right_thubm_ll) {
            if (Util.isFastDoubleClick()) {
                return;
            }
            if (!UserSession.isLoggedIn()) {
                // Operation type 1 lets shouldObserveLogin replay the thumb tap once login
                // finishes.
                LoginActivity.startWithTrackInfo(PlayerDetailActivity.this, "dynamicSharePage", "favor", getLoginTrackInfo(1));
                return;
            }
            // Shows the server-provided tip instead of sending the request when praise is switched
            // off.
            if (extension != null && !extension.isPraise_enabled()) {
                ToastUtils2.showShortToast(extension.getPraise_tip());
                return;
            }
            // Unfavor reports through an IndexedCallback with index 3; reportThumb is sent only on
            // the favor path, before the request.
            if (mAlbumThumbUp.isFavored()) {
                mAlbumThumbUp.unfavor("dynamicSharePage", videoId, userMid, -1L, new IndexedCallback(3, this));
            } else {
                MiscUtils.reportThumb(videoId, albumId, "dynamicSharePage");
                mAlbumThumbUp.favor("dynamicSharePage", videoId, userMid, -1L, new OnFavorResult(this));
            }
        } else if (view.getId() == R.id.player_detail_right_comment_ll) {
            if (extension != null && !extension.isComment_enabled()) {
                ToastUtils2.showShortToast(extension.getComment_tip());
                return;
            }
            // The comment row scrolls to the list rather than opening the input.
            scrollToComment();
        } else if (view.getId() == R.id.player_detail_right_share_ll) {
            shareVideo();
        }
    }

    /**
     * Time of the first tap in a navigation bar double tap; only the first tap of a pair writes
     * it.
     */
    private long lastClickTime = 0L;

    /**
     * Static so code holding only the activity can deliver the unfavor outcome; it lowers the
     * total by one and updates model, bottom label and head row together.
     */
    public static void onUnfavorResult(PlayerDetailActivity act, boolean isOk) {
        if (isOk) {
            try {
                int count = (int) act.playerDetail.getFavor().getTotal() - 1;
                // A total of 0 would become -1, so the count is left untouched in that case, while
                // the statistics event below is still sent.
                if (count >= 0) {
                    act.playerDetail.getFavor().setHas_favor(0);
                    act.playerDetail.getFavor().setTotal(count);
                    act.mThumbCountTv.setText(MiscUtils.formatCapped(count));
                    act.refreshHeadThumbCount(count);
                }
                StatisticsReporter.reportFavorEvent("dynamicSharePage", "album", act.albumId, act.videoId, act.serialId, act.playerSign, act.abTestMap, act.fromRecommend, false, act.albumId, act.fromPage, act.fromPosition);
            } catch (Exception e) {
                // Any exception from a missing detail or favor object lands here and is only
                // logged.
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("string to int error:"), "PlayerDetailActivity");
            }
        }
    }

    /**
     * Raises the total by one, for example 41 to 42, marks the detail as favored and refreshes
     * both the bottom label and the head row.
     */
    public static void onFavorResult(PlayerDetailActivity act, boolean isOk) {
        if (isOk) {
            try {
                int count = (int) act.playerDetail.getFavor().getTotal() + 1;
                act.playerDetail.getFavor().setHas_favor(1);
                act.playerDetail.getFavor().setTotal(count);
                act.mThumbCountTv.setText(MiscUtils.formatCapped(count));
                act.refreshHeadThumbCount(count);
                StatisticsReporter.reportFavorEvent("dynamicSharePage", "album", act.albumId, act.videoId, act.serialId, act.playerSign, act.abTestMap, act.fromRecommend, true, act.albumId, act.fromPage, act.fromPosition);
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("string to int error:"), "PlayerDetailActivity");
            }
        }
    }

    /**
     * Callbacks from the end-of-play overlay: replay restarts timing, onPlayStart runs
     * markPlayCompleted, and share opens the share dialog.
     */
    private PlayCompleteWidget.PlayCompleteListener completeListener =
            new PlayCompleteWidget.PlayCompleteListener() {
                @Override
                public void onReplay() {
                    if (videoView != null) {
                        videoView.replay(true);
                        // A new interval starts at the replay; the previous one was closed by
                        // markPlayCompleted.
                        playStartTime = System.currentTimeMillis();
                    }
                }

                @Override
                public void onPlayStart() {
                    markPlayCompleted(PlayerDetailActivity.this);
                }

                @Override
                public void onShare() {
                    shareVideo();
                }
            };

    /**
     * Opens comment input only once a detail is loaded and comments are enabled; it uses the emoji
     * input activity when EmojiVersionChecker allows it, otherwise the older bottom input widget.
     */
    private void openCommentInput() {
        if (presenter.getPlayerDetail() == null) {
            return;
        }
        if (extension != null && !extension.isComment_enabled()) {
            ToastUtils2.showShortToast(extension.getComment_tip());
            return;
        }
        if (EmojiVersionChecker.isEmojiLatest()) {
            // Request code 888 is the one onActivityResult checks to count the new comment and
            // refresh the list.
            EmojiInputActivity.start(PlayerDetailActivity.this, new CommentExtraInfo(videoId, userMid, 0L, getEffectiveAlbumId(), "dynamicSharePage", fromRecommend,false, "",abTestMap,playerSign,serialId,fromPage,fromPosition,"", ""), 888);
        } else {
            // Prefilled with the hint text, which onActivityResult replaces with a cancelled draft
            // so it can be continued here.
            InputCommentwidget widget =
                    InputCommentwidget.show(PlayerDetailActivity.this, mCommentShowTv.getText().toString(),
                            "dynamicSharePage");
            widget.setCommentData(videoId, userMid, 0L, getEffectiveAlbumId(), serialId, fromRecommend, playerSign, abTestMap, fromPage, fromPosition);
            widget.setCancelListener(new AlbumCommentInputListener(PlayerDetailActivity.this));
        }
    }

    /**
     * Needs shareInfo from bindPlayerDetail and a loaded detail; it writes the effective album id
     * and video id into shareInfo before showing the dialog.
     */
    private void shareVideo() {
        if (shareInfo == null || presenter == null || presenter.getPlayerDetail() == null) {
            return;
        }
        if (extension != null && !extension.isShare_enabled()) {
            ToastUtils2.showShortToast(extension.getShare_tip());
            return;
        }
        shareInfo.setAlbum_id(getEffectiveAlbumId());
        shareInfo.setId(videoId);

        ShareWidget.showExtendedShareDialog(this, getLifecycle(), shareInfo, userMid, "dynamicSharePage", playerSign, playerTopic, abTestMap, serialId, fromRecommend, fromPage, fromPosition, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_player_deatil_layout;
    }

    @Override
    protected String getPageName() {
        return "dynamicSharePage";
    }

    /**
     * Reports a finished play: savePlaybackProgress runs first, then the position, furthest seek
     * and total are all overwritten with the full duration, so a 30,000 ms video reports 30,000
     * for each.
     */
    static void markPlayCompleted(PlayerDetailActivity activity) {
        activity.savePlaybackProgress();
        // Closes the running interval so playedTime includes the final stretch.
        activity.playedTime += (System.currentTimeMillis() - activity.playStartTime);
        activity.maxSeekPosition = activity.getTotalDuration();
        activity.playPosition = activity.getTotalDuration();
        activity.totalDuration = activity.getTotalDuration();

        StatisticsReporter.reportVideoPlay(activity.getEffectiveAlbumId(), activity.videoId,
                activity.playedTime, activity.playerSign, activity.abTestMap, activity.deviceUuid,
                activity.getTotalDuration(), activity.getTotalDuration(),
                activity.getTotalDuration(), activity.serialId, activity.fromRecommend, activity.fromPage, activity.fromPosition);
    }

    /**
     * Runs after initView: starts timing, takes over a seamless player unless a shared-element
     * transition is present, seeds a placeholder head from videoInfo, shows the loading dialog for
     * fresh playback, then asks the presenter for detail and comments.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        deviceUuid = CommonUtils.getDeviceUuid();
        playStartTime = System.currentTimeMillis();
        boolean isPlayer = false;
        Transition enterTransition = getWindow().getSharedElementEnterTransition();
        // With a transition, resumeSeamlessPlayer is skipped here and the transition gets a
        // CaptionFocusListener instead.
        if (enterTransition != null) {
            isPlayer = true;
            enterTransition.addListener(new CaptionFocusListener(this));
        }
        if (!isPlayer) {
            resumeSeamlessPlayer();
        }
        if (videoInfo != null) {
            if (videoInfo.getFeatured_info() != null) {
                PlayDetailBean.PlayerDetail.FeaturedInfo featuredInfo = videoInfo.getFeatured_info();
                // featured_type must be a decimal integer string, because Integer.parseInt throws
                // otherwise and initData has no catch around it.
                playerDetailBottomNiceIcon.setDefaultValue(Integer.parseInt(featuredInfo.getFeatured_type()), featuredInfo.getDesc());
                playerDetailBottomNiceIcon.indentLabelAlt(mTitleTv, videoInfo.getTitle());
            } else {
                playerDetailBottomNiceIcon.setDefaultValue(-1, "");
                mTitleTv.setText(videoInfo.getTitle());
            }
        }


        // Placeholder head built from the list item that opened the page, so title and counts show
        // before the network answers; bindPlayerDetail replaces it.
        PlayDetailBean.PlayerDetail player = new PlayDetailBean.PlayerDetail();
        if (videoInfo != null) {
            player.setViews(videoInfo.getViews());
            player.setTitle(videoInfo.getTitle());
            player.setT(videoInfo.getT());
            player.setTpl_title(videoInfo.getTpl_title());
            player.setS(videoInfo.getS());
        }

        items.add(player);
        moreCommentBean = new CommentMoreBean("没有更多评论了", true, 1);
        items.add(moreCommentBean);
        // Full refresh because both the head and the tail were added in one go.
        adapter.notifyDataSetChanged();

        if (!seamlessPlay) {
            // A seamless page already shows a running video, so the loading dialog is skipped
            // there.
            ToastProgressDialog.showLoading(this);
        }
        presenter.loadPlayDetail(abTestMap, playerSign, playerTopic);
        presenter.loadComments(false);
        MiscUtils.reportPlayed("dynamicSharePage", videoId, albumId, userMid);

        // Observation is tied to this activity's lifecycle; the warning appears only when the
        // event carries true and the network type string is not wifi.
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (Boolean.TRUE.equals(aBoolean) && !NetworkUtil.getNetworkType().equals("wifi")) {
                    ToastUtils2.showShortToast("当前非WiFi环境 请注意流量使用");
                }
            }
        });
        presenter.sendReport(deviceUuid);
    }

    /**
     * Reads every launch extra before the presenter is built, because the presenter receives the
     * ids only at construction; then wires the list, the app bar listener and the follow widgets.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getResources() != null) {
            // titleHeight holds half of the title_height dimension in pixels and is the threshold
            // onAppBarOffsetChanged uses for the title bar.
            titleHeight = getResources().getDimensionPixelSize(R.dimen.title_height) / 2;
        }
        ViewCompat.setTransitionName(mPlayerContainer, "player_container");
        Intent intent = getIntent();
        if (intent != null) {
            seamlessPlay = intent.getBooleanExtra("seamless_play", false);
            jumpToComment = intent.getBooleanExtra("jump_comment", false);
            playerFrom = intent.getStringExtra("player_from");
            playerSign = intent.getStringExtra("player_sign");
            playerTopic = intent.getStringExtra("player_topic");

            fromPage = intent.getStringExtra("from_page");
            fromPosition = intent.getStringExtra("from_position");
            serialId = intent.getStringExtra("serial_id");

            abTestMap = (HashMap) intent.getSerializableExtra("player_abtest");
            fromRecommend = intent.getBooleanExtra("from_recommend", false);
            isFromNiceComment = intent.getBooleanExtra("isFromNiceComment", false);

            // Array order is video, user, album, template, exactly as the start methods build it;
            // each entry must parse as a long.
            String[] playerAlum = intent.getStringArrayExtra("player_album_msg");
            listBean = (AlbumBean.DataBean.ListBean) intent.getSerializableExtra("listBean");
            if (playerAlum != null) {
                videoId = Long.parseLong(playerAlum[0]);
                userMid = Long.parseLong(playerAlum[1]);
                albumId = Long.parseLong(playerAlum[2]);
                tplId = Long.parseLong(playerAlum[3]);
            }
            // A full VideoInfo overrides the ids from the array; the user id comes from album_user
            // when present and from user otherwise.
            if (intent.getSerializableExtra("player_video_detail") != null) {
                videoInfo = (UserTrendsBean.DataBean.VideoInfo) intent.getSerializableExtra("player_video_detail");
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
        // The top follow widget sits 6 dp below the status bar, while the navigation bar is padded
        // by the status bar height alone.
        int opt = (int) ViewUtil2.dpToPx(6.0f);
        mTopFolloWidget.setPadding(0, SystemBarUtils.getStatusHeight() + opt, 0, 0);
        mNavigationBar.setPadding(0, SystemBarUtils.getStatusHeight(), 0, 0);
        mNavigationBar.setLeftClickListener(new WidgetClickDispatcher(7, this));
        mNavigationBar.setOnClickListener(new AlbumClickDispatcher(8, this));

        // Ids are copied into the presenter here, so later changes to these fields do not reach
        // it.
        presenter = new PlayerDetailPresenter(this, videoId, userMid, albumId, tplId, playerFrom, this);
        adapter = new MultiTypeAdapter(items);
        mRecyclerView.setLayoutManager(new MyLinearLayoutManager(this));
        // One binder per item class: detail to the head holder, comment detail to the comment
        // holder, CommentMoreBean to the tail binder and String to the comments-off notice that
        // showCommentsDisabled inserts.
        adapter.register(PlayDetailBean.PlayerDetail.class, new PlayerDetailHeadHolder(headListener));
        commentHolder = new PlayerDetailParCommentHolder(videoId, userMid, commentListener, albumId, fromRecommend, serialId, playerSign);
        commentHolder.setExtras(abTestMap);
        commentHolder.setTrackParams(fromPage, fromPosition);
        adapter.register(CommentDeatilBean.DataBean.CommentDetail.class, commentHolder);

        // The tail binder carries login operation type 2, which has no replay case in
        // shouldObserveLogin.
        adapter.register(CommentMoreBean.class, new CommentTailBinder(getLoginTrackInfo(2)));
        adapter.register(String.class, new CommentShowEnableHolder());
        mRecyclerView.setAdapter(adapter);
        mAppBarLayout.addOnOffsetChangedListener(new PlayerDetailOffsetListener(this));
        mRecyclerView.addOnScrollListener(scrollListener);

        mBottomEditComment.setOnClickListener(new ActivityClickDispatcher(6, this));
        SystemBarUtils.setStatusBarTransparent(this, false);
        // Operation type 4 lets shouldObserveLogin replay a follow tap on the bottom widget after
        // login.
        TrackLoginInfo followTrackInfo = getLoginTrackInfo(4);
        mBottomFolloWidget.setSourceDynamicShare();
        mBottomFolloWidget.setLoginInfo(followTrackInfo);
        mTopFolloWidget.setLoginInfo(followTrackInfo);
    }

    /**
     * Page map for resume tracking; from_page and from_position are added only when non-empty.
     */
    @Override
    protected Map<String, String> getResumeParams() {
        HashMap<String, String> page = android.taobao.windvane.cache.Shorthands.mapOf("page", "dynamicSharePage");
        if (!TextUtils.isEmpty(fromPage)) {
            page.put("from_page", fromPage);
        }
        if (!TextUtils.isEmpty(fromPosition)) {
            page.put("from_position", fromPosition);
        }
        return page;
    }

    /**
     * Builds the same map as getResumeParams for the pause event.
     */
    @Override
    protected Map<String, String> getPauseParams() {
        HashMap<String, String> map = android.taobao.windvane.cache.Shorthands.mapOf("page", "dynamicSharePage");
        if (!TextUtils.isEmpty(fromPage)) {
            map.put("from_page", fromPage);
        }
        if (!TextUtils.isEmpty(fromPosition)) {
            map.put("from_position", fromPosition);
        }
        return map;
    }

    /**
     * A null track info returns true without action; otherwise comments are reloaded for the new
     * user and the interrupted action is replayed by operation type, matching the values passed to
     * getLoginTrackInfo across this class.
     */
    @Override
    public boolean shouldObserveLogin(TrackLoginInfo trackLoginInfo) {
        if (trackLoginInfo == null) {
            return true;
        }
        if (presenter != null) {
            presenter.loadComments(true);
        }
        // Types 7 and 8 replay taps on the end-of-play overlay and do nothing if no overlay exists
        // yet.
        switch (trackLoginInfo.getOperation_type()) {
            case 1:
                onWidgetOnclick(mThumbLineray);
                break;
            case 3:
                openCommentInput();
                break;
            case 4:
                mBottomFolloWidget.onFollowClick(mBottomFolloWidget);
                break;
            case 5:
                ReportActivity.start(this, albumId);
                break;
            case 6:
                makeAlike(isAlike);
                break;
            case 7:
                if (playCompleteWidget != null) {
                    playCompleteWidget.onCreateClick();
                }
                break;
            case 8:
                if (playCompleteWidget != null) {
                    playCompleteWidget.triggerLike();
                }
                break;
            default:
                break;
        }

        // The result is true in every branch.
        return true;
    }

    /**
     * Code 888 comes from openCommentInput: success counts one comment and refreshes, cancel keeps
     * the typed draft as the hint or restores the default hint when empty; every other code goes
     * to the QQ share handler.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 888) {
            if (resultCode == Activity.RESULT_OK) {
                addCommentCount(1);
                presenter.loadComments(true);
            } else if (resultCode == Activity.RESULT_CANCELED && data != null) {
                String content = data.getStringExtra("content");
                if (TextUtils.isEmpty(content)) {
                    mCommentShowTv.setText(BaseApplication.getInstance().getString(R.string.add_comment_hit));
                } else {
                    mCommentShowTv.setText(content);
                }
            }
        } else {
            ShareHelper.getInstance().handleQqResult(requestCode, resultCode, data);
        }
    }


    /**
     * Collapses the header by feeding the app bar behaviour a nested pre-scroll of half the screen
     * height, as if the list had scrolled; a 2,340 px screen gives 1,170 px. Exceptions are only
     * logged.
     */
    private void scrollToComment() {
        try {
            if (mAppBarLayout != null) {
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
                CoordinatorLayout.Behavior behavior = params.getBehavior();
                if (behavior != null) {
                    behavior.onNestedPreScroll(mRootView, mAppBarLayout, mRecyclerView, DEFAULT_ZERO, ViewUtil2.getScreenSize().y / 2, new int[]{DEFAULT_ZERO, DEFAULT_ZERO}, ViewCompat.TYPE_NON_TOUCH);
                }
            }
        }catch (Exception e){
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("jumpComment error:"), "PlayerDetailActivity");
        }

    }

    /**
     * Stores the choice, sends logged-out users to login with operation type 6, then launches the
     * make-alike flow with the loaded detail.
     */
    private void makeAlike(boolean isAlikeClick) {
        isAlike = isAlikeClick;
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startWithTrackInfo(this, "dynamicSharePage", "makeAlike", getLoginTrackInfo(6));
            return;
        }
        if (presenter.getPlayerDetail() == null) {
            return;
        }
        long tplId = presenter.getPlayerDetail().getTpl_id();
        // The detail's own template id is recorded even when a different one is passed to the
        // launch below.
        ActivityLauncher.recordTemplateId(tplId);
        if (!isAlikeClick) {
            // For a non-alike launch the detail carries a different fixed template id only during
            // startMakeAlike; the original is written back right after, so the shared detail
            // object keeps its own value.
            presenter.getPlayerDetail().setTpl_id(100000L);
        }
        TransmitModel model = new TransmitModel();
        model.setFromPage("dynamicSharePage");
        model.setFromPosition("makeAlike");
        ActivityLauncher.startMakeAlike(PlayerDetailActivity.this, presenter.getPlayerDetail(), model);
        presenter.getPlayerDetail().setTpl_id(tplId);
    }

    /**
     * Position comes from the live view, or from savedPosition once the view is gone; the furthest
     * position only grows.
     */
    private void savePlaybackProgress() {
        if (videoView != null) {
            playPosition = videoView.getCurrentPosition();
        } else {
            playPosition = savedPosition;
        }
        totalDuration = getTotalDuration();
        if (videoView != null) {
            maxSeekPosition = Math.max(maxSeekPosition, videoView.getCurrentPosition());
        } else {
            maxSeekPosition = Math.max(maxSeekPosition, savedPosition);
        }
    }

    /**
     * Called on a play tap before playback toggles: if it was playing, the interval since
     * playStartTime is added; if not, a new interval starts now.
     */
    static void recordPlayingState(PlayerDetailActivity activity) {
        activity.wasPlaying = activity.videoView != null && activity.videoView.isPlaying();
        if (activity.wasPlaying) {
            activity.playedTime += (System.currentTimeMillis() - activity.playStartTime);
        } else {
            activity.playStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Pauses a running video and marks pausedByUser so the lifecycle can resume it later, then
     * reports the current totals even when nothing was playing.
     */
    private void pauseAndRecord() {
        if (null != videoView && videoView.isPlaying()) {
            videoView.pause();
            pausedByUser = true;
            playedTime += (System.currentTimeMillis() - playStartTime);
        }
        savePlaybackProgress();
        StatisticsReporter.reportVideoPlay(getEffectiveAlbumId(), videoId, playedTime,
                playerSign, abTestMap, deviceUuid, playPosition, maxSeekPosition, totalDuration,
                serialId, fromRecommend, fromPage, fromPosition);
    }

    /**
     * Prefers the loaded detail's duration, then the duration of the VideoInfo that opened the
     * page, and returns 0 when neither exists.
     */
    private long getTotalDuration(){
        if (playerDetail != null){
            return playerDetail.getDu();
        }else if (videoInfo != null){
            return videoInfo.getDu();
        }
        return 0L;
    }

    /**
     * A positive album id from the Intent wins; the loaded detail's album id is used only when
     * that is 0 or less, so 0 with a detail album of 555 gives 555.
     */
    final long getEffectiveAlbumId() {
        if (playerDetail == null) {
            return albumId;
        }
        if (albumId <= 0L) {
            return playerDetail.getAlbum_id();
        } else {
            return albumId;
        }
    }

    AlbumBean.DataBean.ListBean listBean;

    /**
     * Called with title, url and v_url in that order, so the detail's url fills the thumbnail and
     * v_url is the stream that is played.
     */
    private void startNewPlayer(String videoName, String videoCover, String videoUrl) {
        GlideUtils.loadImage(mPlayerPrepareView.getThumbView(), videoCover);
        videoView = new VideoView(this);
        mPlayerContainer.addView(videoView);
        playerController = new PlayerDetailController(this, null);
        // The listener is attached before the controller is set on the view so that its first
        // state callbacks already reach controlListener.
        playerController.setPlayerListener(controlListener);
        videoView.setVideoController(playerController);
        playerController.setupComponents(videoName);
        playerController.addControlComponent(mPlayerPrepareView, true);
        // Created before bindPlayerDetail uses it, since that method binds data to the overlay
        // right after the player setup.
        playCompleteWidget = new PlayCompleteWidget(this);
        playCompleteWidget.requestLayoutRefresh();
        playCompleteWidget.setStatInfo(fromPage, fromPosition, fromRecommend);
        playerController.addControlComponent(playCompleteWidget, false);
        videoView.setUrl(videoUrl);
        videoView.start();
        videoView.setMute(false);
        // Playback starts here, so the timing interval is restarted to leave out setup time.
        playStartTime = System.currentTimeMillis();
    }

    /**
     * Takes the view registered under playerFrom, moves it from its old parent into this page and
     * builds a fresh controller and end-of-play overlay; the controller is synced to the view's
     * current states so its UI matches a video that is already running.
     */
    final void resumeSeamlessPlayer(){
        if (seamlessPlay) {
            videoView = VideoViewManager.instance().get(playerFrom);
            ViewUtil2.removeFromParent(videoView);
            mPlayerContainer.addView(videoView);
            playerController = new PlayerDetailController(this, null);
            playerController.setupComponents(videoInfo==null?"":videoInfo.getTitle());
            playCompleteWidget = new PlayCompleteWidget(this);
            playCompleteWidget.requestLayoutRefresh();
            playCompleteWidget.setStatInfo(fromPage, fromPosition, fromRecommend);
            playerController.addControlComponent(playCompleteWidget, false);

            videoView.setVideoController(playerController);
            playerController.setPlayState(videoView.getCurrentPlayState());
            playerController.setPlayerState(videoView.getCurrentPlayerState());
            // The listener is attached after the state sync, so the sync does not trigger reset or
            // playing callbacks here.
            playerController.setPlayerListener(controlListener);
            videoView.start();
            videoView.setMute(false);
            playStartTime = System.currentTimeMillis();
        }
    }

    /**
     * Stops with an error overlay when the loaded detail has an empty url or its card disables
     * playback; otherwise starts or takes over the player and binds counters, follow state,
     * comment styling and the topic tag.
     */
    private void bindPlayerDetail(PlayDetailBean.PlayerDetail player) {
        // Tests the field rather than the argument; onPlayDetailLoaded assigns the field to the
        // same object just before calling here.
        if (playerDetail != null && TextUtils.isEmpty(playerDetail.getUrl())) {
            PlayErrorWidget.attachTo(this).setTipText("视频不存在");
            return;
        }
        extension = player.getExtension();
        if (extension != null && extension.getCard() != null) {
            ExtensionBean.CardBean card = extension.getCard();
            if (!card.isPlay_enabled()) {
                PlayErrorWidget.attachTo(this).setTipText(card.getPlay_tip());
                return;
            }
        }
        try {
            if (!seamlessPlay) {
                startNewPlayer(player.getTitle(), player.getUrl(), player.getV_url());
            } else {
                resumeSeamlessPlayer();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            CrashReport.postCatchedException(new RuntimeException("init ijkplayer error", e));
        }

        if (fromRecommend) {
            // Recommendation values ride on the detail so the end-of-play overlay can report with
            // them.
            player.setSerial_id(serialId);
            player.setSign(playerSign);
        }
        playCompleteWidget.bindData(player, completeListener);
        playCompleteWidget.setStatParams(abTestMap);
        playCompleteWidget.setLoginTrack(getLoginTrackInfo(7));
        playCompleteWidget.setLikeTrack(getLoginTrackInfo(8));

        //加载标签
        if (player.getFeatured_info() != null) {
            // Same featured_type parsing rule as in initData: it must be a decimal integer string.
            PlayDetailBean.PlayerDetail.FeaturedInfo featuredInfo = player.getFeatured_info();
            playerDetailBottomNiceIcon.setDefaultValue(Integer.parseInt(featuredInfo.getFeatured_type()), featuredInfo.getDesc());
            mTitleTv.setText(player.getTitle());
        } else {
            playerDetailBottomNiceIcon.setDefaultValue(-1, "");
            mTitleTv.setText(player.getTitle());
        }

        // Replaces the head at its index under the shared layout rule so only that row is redrawn.
        if (presenter.hasPlayId()) {
            items.set(1, player);
            adapter.notifyItemChanged(1);
        } else {
            items.set(0, player);
            adapter.notifyItemChanged(0);
        }

        if (player.getFavor() != null) {
            // The long total is cast to int before formatCapped formats it.
            mThumbCountTv.setText(MiscUtils.formatCapped((int) player.getFavor().getTotal()));
            if (player.getFavor().getHas_favor() == 1) {
                mAlbumThumbUp.showFavored();
            } else {
                mAlbumThumbUp.showUnfavored();
            }
        }

        if (extension != null && !extension.isComment_enabled()) {
            // With comments off, the counter becomes a label and the label, icon and hint are
            // dimmed, with the icon at alpha 77 of 255.
            mCommentCountTv.setText("评论");
            mCommentCountTv.setTextColor(Color.parseColor("#4dffffff"));
            mRightCommentIv.setImageAlpha(77);
            mCommentShowTv.setTextColor(Color.parseColor("#CCCCCC"));
            mCommentShowTv.setCompoundDrawablesWithIntrinsicBounds(BaseApplication.getInstance().getResources().getDrawable(R.drawable.comment_edit_unable_icon), null, null, null);

        } else {
            mCommentCountTv.setText(MiscUtils.formatCapped((int) player.getComment_count()));
            mCommentCountTv.setTextColor(Color.parseColor("#ffffffff"));
            mRightCommentIv.setImageAlpha(255);
            mCommentShowTv.setTextColor(Color.parseColor("#ff888888"));
            mCommentShowTv.setCompoundDrawablesWithIntrinsicBounds(BaseApplication.getInstance().getResources().getDrawable(R.drawable.comment_edit_icon), null, null, null);
        }

        mShareCountTv.setText(MiscUtils.formatCapped((int) player.getShare()));
        //自己视频没有关注按钮
        if (userMid == UserSession.getMid()) {
            // Comparing the video's user id from the launch with the session id hides both follow
            // widgets for one's own video.
            mBottomFolloWidget.setVisibility(View.GONE);
            mTopFolloWidget.setVisibility(View.GONE);
        } else {
            if (player.getUser() != null) {
                PlayDetailBean.PlayerDetail.UserBean userBean = player.getUser();
                 mBottomFolloWidget.showVipTag(userBean.getVip());
                 mTopFolloWidget.showVipTag(userBean.getVip());
                 // Both widgets get the same follow state and listener, so followListener can keep
                 // them in step.
                 int followState = player.getIs_follow();
                 mBottomFolloWidget.bindUser(followState,userBean.getHurl(), userBean.getMid());
                 mTopFolloWidget.bindUser(followState,  userBean.getHurl(), userBean.getMid());
                 mBottomFolloWidget.setListener(followListener);
                 mTopFolloWidget.setListener(followListener);
            }
        }
        if (player.getUser() != null) {
            // The comment holder was built with launch ids; here it gets the loaded video id and
            // author id.
            commentHolder.setIds(player.getId(), player.getUser().getMid());
        }
        shareInfo = player.getShare_info();
        // When the comment list is off, the list is reduced to head plus notice.
        if (extension != null && !extension.isComment_show_enabled()) {
            showCommentsDisabled(player);
        }

        if (!Util.isEmpty(player.getSubjects())) {
            // Only the first subject becomes the tag shown over the player, and a show event is
            // tracked for it.
            topicBean = player.getSubjects().get(0);
            if (topicBean != null) {
                TopicTracker.track("show", topicBean.getId(), String.valueOf(albumId));
                String topicTitle = topicBean.getName();
                View topicTag = LayoutInflater.from(PlayerDetailActivity.this).inflate(R.layout.topic_tag_layout, null);
                TextView topicTv = topicTag.findViewById(R.id.topic_tag_tv);
                if (!TextUtils.isEmpty(topicTitle)) {
                    topicTv.setText(String.format("# %s", topicTitle));
                }
                topicTag.setOnClickListener(new ClickDispatcher(4, this));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                layoutParams.leftMargin = (int) ViewUtil2.dpToPx(8.0f);
                // The tag is placed as an overlay at the bottom left of the player, 8 dp from the
                // edge.
                playerController.addOtherView(topicTag, layoutParams);
            }
        }

        // 从精彩评论跳转过来显示评论列表,走精选流2个接口才需要滑动
        // 滚动到2/3处, 调用NestedScrollingParent类,androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior
        try {
            // Runs only for pages opened by startFromNiceComment from one of the two featured
            // paths; the header is collapsed by two thirds of the screen height, so 2,340 px gives
            // 780 times 2, or 1,560 px.
            if (!ObjectUtils.isEmpty(playerFrom) && isFromNiceComment && mAppBarLayout != null) {
                if (TextUtils.equals(ApiConstants.ApiPaths.featuredAlbums, playerFrom) || TextUtils.equals(ApiConstants.ApiPaths.featuredHistoryBest, playerFrom)) {
                    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) mAppBarLayout.getLayoutParams();
                    CoordinatorLayout.Behavior behavior = params.getBehavior();
                    if (behavior != null) {
                        behavior.onNestedPreScroll(mRootView, mAppBarLayout, mRecyclerView, DEFAULT_ZERO, (int) (ViewUtil2.getScreenSize().y / 3.0) * 2, new int[]{DEFAULT_ZERO, DEFAULT_ZERO}, ViewCompat.TYPE_NON_TOUCH);
                    }
                }
            }
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("jumpComment error:"), "PlayerDetailActivity");
        }
    }

    /**
     * 跳话题
     */
    /** The comment bar's tap as a shared click listener hands it on (SwitchClickListener 6). */
    public static void openCommentFromOutside(PlayerDetailActivity activity) {
        // All the guards of openCommentInput still apply here.
        activity.openCommentInput();
    }

    /**
     * Static so code holding only the activity can invoke it; it opens the topic's page url and
     * tracks a click only while a topic is bound.
     */
    public static void openTopicPage(PlayerDetailActivity activity) {
        if (activity.topicBean != null) {
            PageForwardHelper.forwardPage(activity, activity.topicBean.getPage_url());
            TopicTracker.track("click", activity.topicBean.getId(), String.valueOf(activity.albumId));
        }
    }

    /**
     * Double tap on the navigation bar within 2s expands the header and scrolls the list to the top.
     */
    public static void onNavigationBarClick(PlayerDetailActivity activity) {
        // The second tap does not update lastClickTime, so taps at 0, 1,500 and 1,900 ms all count
        // against the first and both later taps scroll.
        if (Util.getCurrentTimeStamp() - activity.lastClickTime < 2000L) {
            if (activity.mAppBarLayout != null && activity.mRecyclerView != null) {
                activity.mAppBarLayout.setExpanded(true, true);
                activity.mRecyclerView.scrollToPosition(0);
            }
        } else {
            activity.lastClickTime = Util.getCurrentTimeStamp();
        }
    }

    /**
     * Entry for the bottom comment card, which gets an ActivityClickDispatcher in initView; it
     * applies the same guards as openCommentFromOutside.
     */
    public static void onBottomEditClick(PlayerDetailActivity activity) {
        activity.openCommentInput();
    }

    /**
     * Set only by startFromNiceComment; bindPlayerDetail uses it to decide the two-thirds
     * collapse.
     */
    private boolean isFromNiceComment;

    /**
     * topicId is stored as subject_id; sign, search topic and serial id are empty, there is no
     * test map, and the page neither jumps to comments nor counts as recommended.
     */
    public static void startPlayerSimple(long videoId, long userMid, long albumId, long tplId, Context context, String from, String topicId, String fromPage, String fromPosition) {
        startPlayerDetail(context, videoId, userMid, albumId, tplId, from,"","",topicId, null, false, fromPage, fromPosition,"", false);
    }

    /**
     * Like startPlayerSimple without a topic, but lets the caller request the jump to comments.
     */
    public static void startPlayerWithDefaults(FragmentActivity context, long videoId, long userMid, long albumId, long tplId, String from, boolean jumpComment, String fromPage, String fromPosition) {
        startPlayerDetail(context, videoId, userMid, albumId, tplId, from, "", "", "", null,jumpComment, fromPage, fromPosition, "", false);
    }

    /**
     * Passes the whole VideoInfo instead of the id array and sets seamless_play, so initView takes
     * the ids from it and the running player is taken over; the scale-up animation grows from the
     * center of the tapped view.
     */
    public static void startSeamlessPlayer(FragmentActivity context, View expanded, UserTrendsBean.DataBean.VideoInfo videoInfo, String from, boolean jumpComment, String fromPage, String fromPosition) {
        Intent intent = new Intent(context, PlayerDetailActivity.class);
        intent.putExtra("seamless_play", true);
        intent.putExtra("player_video_detail", videoInfo);
        intent.putExtra("player_from", from);
        intent.putExtra("jump_comment", jumpComment);
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);

        intent.putExtra("serial_id", "");
        intent.putExtra("from_recommend", false);

        Bundle bundle = ActivityOptionsCompat
                .makeScaleUpAnimation(expanded, expanded.getWidth() / 2,
                        expanded.getHeight() / 2, 0, 0).toBundle();
        ContextCompat.startActivity(context, intent, bundle);
    }

    /**
     * Same extras as startPlayerDetail with fixed defaults, plus isFromNiceComment, which turns on
     * the two-thirds collapse for the featured paths.
     */
    public static void startFromNiceComment(FragmentActivity context, long videoId, long userMid, long albumId, long tplId, String from, String sign, String fromPage, String fromPosition, String serialId){
        Intent intent = new Intent(context, PlayerDetailActivity.class);
        intent.putExtra("seamless_play", false);
        intent.putExtra("player_album_msg", new String[]{String.valueOf(videoId), String.valueOf(userMid), String.valueOf(albumId), String.valueOf(tplId)});
        intent.putExtra("player_from", from);
        intent.putExtra("jump_comment", false);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(sign)) {
            intent.putExtra("player_sign", sign);
        }
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);
        intent.putExtra("subject_id", "");
        intent.putExtra("serial_id", serialId);
        intent.putExtra("from_recommend", false);
        intent.putExtra("isFromNiceComment", true);
        context.startActivity(intent);
    }

    /**
     * Writes the ids as strings in the order initView reads them back; sign, search topic and test
     * map are added only when present, and FLAG_ACTIVITY_NEW_TASK lets a context that is not an
     * Activity start the page.
     */
    public static void startPlayerDetail(Context context, long videoId, long userMid, long albumId, long tplId, String from,
                                         String sign, String searchTopic, String topicId, HashMap abTest, boolean jumpComment, String fromPage, String fromPosition, String serialId, boolean fromRecommend) {
        Intent intent = new Intent(context, PlayerDetailActivity.class);
        intent.putExtra("seamless_play", false);
        intent.putExtra("player_album_msg", new String[]{String.valueOf(videoId), String.valueOf(userMid), String.valueOf(albumId), String.valueOf(tplId)});
        intent.putExtra("player_from", from);
        intent.putExtra("jump_comment", jumpComment);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (!TextUtils.isEmpty(sign)) {
            intent.putExtra("player_sign", sign);
        }
        if (!TextUtils.isEmpty(searchTopic)) {
            intent.putExtra("player_topic", searchTopic);
        }
        if (abTest != null) {
            intent.putExtra("player_abtest", abTest);
        }
        intent.putExtra("from_page", fromPage);
        intent.putExtra("from_position", fromPosition);
        intent.putExtra("subject_id", topicId);
        intent.putExtra("serial_id", serialId);
        intent.putExtra("from_recommend", fromRecommend);
        context.startActivity(intent);
    }

    /**
     * Keeps the extra head when presenter.hasPlayId() is true, then the given detail, then a
     * String notice drawn by CommentShowEnableHolder; the notice falls back to a string resource
     * when the server tip is empty. extension must be non-null, which both callers check.
     */
    private void showCommentsDisabled(Object headBean) {
        Object head = null;
        if (presenter.hasPlayId()) {
            head = items.get(0);
        }
        items.clear();
        if (head != null) {
            items.add(head);
        }
        items.add(headBean);
        items.add(TextUtils.isEmpty(extension.getComment_show_tip()) ? BaseApplication.getInstance().getString(R.string.comment_close) : extension.getComment_show_tip());
        adapter.notifyDataSetChanged();
    }

    /**
     * Writes the new total into the head row's favor data and redraws that row; nothing happens if
     * that row is not a detail or has no favor data, and errors are only logged.
     */
    private void refreshHeadThumbCount(long count) {
        try {
            int position = 0;
            if (presenter.hasPlayId()) {
                position = 1;
            }
            Object head = items.get(position);
            if (head instanceof PlayDetailBean.PlayerDetail) {
                if (((PlayDetailBean.PlayerDetail) head).getFavor() != null) {
                    ((PlayDetailBean.PlayerDetail) head).getFavor().setTotal(count);
                    adapter.notifyItemChanged(position);
                }
            }
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("refreshHeadThumbCount error:"), "PlayerDetailActivity");
        }
    }

    /**
     * Adds a signed amount to the head row's comment count, for example 12 plus 1 gives 13, and
     * shows the result on the bottom counter; onDeleteResult passes -1.
     */
    final void addCommentCount(int count) {
        try {
            int position = 0;
            if (presenter.hasPlayId()) {
                position = 1;
            }
            Object head = items.get(position);
            if (head instanceof PlayDetailBean.PlayerDetail) {
                long detailCount = ((PlayDetailBean.PlayerDetail) head).getComment_count();
                detailCount += count;
                ((PlayDetailBean.PlayerDetail) head).setComment_count(detailCount);
                mCommentCountTv.setText(MiscUtils.formatCapped((int) ((PlayDetailBean.PlayerDetail) head).getComment_count()));
                adapter.notifyItemChanged(position);
            }
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("string to int error:"), "PlayerDetailActivity");
        }
    }

    /**
     * A successful delete takes one off the count and reloads comments from the first page.
     */
    @Override
    public void onDeleteResult(boolean ret) {
        if (ret) {
            addCommentCount(-1);
            presenter.loadComments(true);
        }
    }

    /**
     * Switches only between VISIBLE and INVISIBLE, so the rows keep their space and a row that is
     * GONE is left alone.
     */
    private void setBottomBarsVisible(boolean visible) {
        if (visible) {
            if (mShareLineray.getVisibility() == View.INVISIBLE) {
                mShareLineray.setVisibility(View.VISIBLE);
            }
            if (mCommentLineray.getVisibility() == View.INVISIBLE) {
                mCommentLineray.setVisibility(View.VISIBLE);
            }
            if (mThumbLineray.getVisibility() == View.INVISIBLE) {
                mThumbLineray.setVisibility(View.VISIBLE);
            }
        } else {
            if (mShareLineray.getVisibility() == View.VISIBLE) {
                mShareLineray.setVisibility(View.INVISIBLE);
            }
            if (mCommentLineray.getVisibility() == View.VISIBLE) {
                mCommentLineray.setVisibility(View.INVISIBLE);
            }
            if (mThumbLineray.getVisibility() == View.VISIBLE) {
                mThumbLineray.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Driven by the app bar offset: hides the title bar once collapsed past titleHeight, auto
     * pauses the video near full collapse and resumes it when scrolled back, and shows the bottom
     * comment card past half the screen height.
     */
    public static void onAppBarOffsetChanged(PlayerDetailActivity activity, int offset) {
        offset = Math.abs(offset);
        if (offset >= activity.titleHeight) {
            activity.mBottomTitleBar.setVisibility(View.INVISIBLE);
        } else {
            // Below the threshold the bar reappears only while the tag marks the player as
            // running, so a reset player keeps it hidden.
            if (activity.mBottomTitleBar.getTag() == null || (boolean) (activity.mBottomTitleBar.getTag())) {
                if (activity.mBottomTitleBar.getVisibility() == View.INVISIBLE) {
                    activity.mBottomTitleBar.setVisibility(View.VISIBLE);
                }
            } else {
                if (activity.mBottomTitleBar.getVisibility() == View.VISIBLE) {
                    activity.mBottomTitleBar.setVisibility(View.INVISIBLE);
                }
            }
        }

        // With a 2,340 px screen and titleHeight 60 the pause point is 2,160 px; a user who tapped
        // while playing opts out of this auto pause.
        if (!activity.wasPlaying && offset >= ViewUtil2.getScreenSize().y - 3 * activity.titleHeight) {
            if (null != activity.videoView && activity.videoView.isPlaying()) {
                activity.videoView.pause();
                activity.playedTime += (System.currentTimeMillis() - activity.playStartTime);
            }

            // The bottom bars are forced on here, when the overlay is hidden or the player is not
            // running.
            if (!activity.controlsShown || activity.mBottomTitleBar.getTag() != null) {
                activity.setBottomBarsVisible(true);
            }
        } else {
            // Auto resume needs the user not to have paused, either through pauseAndRecord or the
            // play tap, and the player to be running by tag.
            if (!activity.pausedByUser && !activity.wasPlaying) {
                if (activity.videoView != null && !activity.videoView.isPlaying() && activity.mBottomTitleBar.getTag() == null) {
                    activity.videoView.resume();
                    activity.playStartTime = System.currentTimeMillis();
                }
            }

            if (!activity.controlsShown || activity.mBottomTitleBar.getTag() != null) {
                activity.setBottomBarsVisible(false);
            }
        }


        // The card appears from half the screen height, 1,170 px on a 2,340 px screen.
        if (offset >= ViewUtil2.getScreenSize().y / 2) {
            if (activity.mBottomEditComment.getVisibility() == View.GONE) {
                activity.mBottomEditComment.setVisibility(View.VISIBLE);
            }
        } else {
            if (activity.mBottomEditComment.getVisibility() == View.VISIBLE) {
                activity.mBottomEditComment.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The video view handles back first, and the activity closes only when it does not consume the
     * event.
     */
    @Override
    public void onBackPressed() {
        if (videoView == null || !videoView.onBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Releases a player still owned here, reports the played duration from savedPosition, and for
     * recommended videos with s greater than 0 records the playtime; presenter uploads cached
     * answers last.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
            videoView = null;
        }
        // savedPosition keeps its default of 0 unless onPause captured it while finishing.
        MiscUtils.reportPlayedDuration(videoId, albumId, userMid, savedPosition, "dynamicSharePage");
        if (playerDetail != null && playerDetail.getS() > 0 && fromRecommend) {
            try {
                RecommendExtManager.getInstance().recordPlayed(videoId, playedTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (presenter != null) {
            presenter.uploadCachedNpsAnswers();
        }
    }


    /**
     * When finishing, the position is saved and the view is detached from controller and listener
     * before super; a seamless view is also dropped so onDestroy does not release it. Pausing and
     * reporting then happen here only when AppSettings.visible is true.
     */
    @Override
    protected void onPause() {
        if (isFinishing() && videoView != null) {
            savedPosition = videoView.getCurrentPosition();
            videoView.setVideoController(null);
            playerController.setPlayerListener(null);
            if (seamlessPlay) {
                if (videoView != null && videoView.isPlaying()) {
                    // Closes the interval before the reference is dropped, since pauseAndRecord
                    // below no longer sees the view.
                    playedTime += (System.currentTimeMillis() - playStartTime);
                }
                videoView = null;
            }
        }
        super.onPause();
        if (!AppSettings.visible) {
            return;
        }
        pauseAndRecord();
    }

    /**
     * Resumes only playback that pauseAndRecord stopped, and restarts the timing interval.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!AppSettings.visible) {
            return;
        }
        if (videoView != null && pausedByUser) {
            videoView.resume();
            pausedByUser = false;
            playStartTime = System.currentTimeMillis();
        }
    }

    /**
     * When AppSettings.visible is false the resume moves here from onResume, before super.
     */
    @Override
    protected void onStart() {
        if (!AppSettings.visible) {
            if (videoView != null && pausedByUser) {
                videoView.resume();
                pausedByUser = false;
                playStartTime = System.currentTimeMillis();
            }
        }
        super.onStart();
    }

    /**
     * Counterpart of onStart: with AppSettings.visible false, pausing and reporting move here from
     * onPause.
     */
    @Override
    protected void onStop() {
        if (!AppSettings.visible) {
            pauseAndRecord();
        }
        super.onStop();
    }

    /**
     * Dismisses the loading dialog and stores the detail even on failure; binding errors are only
     * logged, and a failed load shows the error overlay unless a seamless video is already
     * playing.
     */
    @Override
    public void onPlayDetailLoaded(PlayDetailBean.PlayerDetail player, boolean ret) {
        ToastProgressDialog.dismissInstance();
        playerDetail = player;
        if (ret) {
            try {
                bindPlayerDetail(player);
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("fetchPlayerDetailData error:"), "PlayerDetailActivity");
            }
        } else if (!seamlessPlay) {
            PlayErrorWidget.attachTo(this);
        }
    }

    /**
     * With comments off the list is reduced to head plus notice; otherwise a refresh that is the
     * first page drops old comments but keeps the head rows, appends the page and moves the tail
     * to the end only when no more pages exist. The one-shot jump to comments follows.
     */
    @Override
    public void onCommentsLoaded(boolean isRefresh, boolean isLoadFirst, boolean hasMore,
                                 List<CommentDeatilBean.DataBean.CommentDetail> list) {
        if (extension != null && !extension.isComment_show_enabled() && items.size() > 0) {
            showCommentsDisabled(items.get(presenter.hasPlayId() ? 1 : 0));
            return;
        }

        if (isRefresh) {
            if (isLoadFirst) {
                if (presenter.hasPlayId()) {
                    Object head = items.get(0);
                    Object player = items.get(1);
                    items.clear();
                    items.add(head);
                    items.add(player);
                } else {
                    Object head = items.get(0);
                    items.clear();
                    items.add(head);
                }
            }
            items.addAll(list);
            // Removing by identity first keeps a single tail row, which is re-added only at the
            // end of the list.
            items.remove(moreCommentBean);
            if (!hasMore) {
                items.add(moreCommentBean);
            }
            adapter.notifyDataSetChanged();
        }

        if (jumpToComment) {
            jumpToComment = false;
            scrollToComment();
        }
    }

    /**
     * Player lists are not shown on this page, so this callback does nothing.
     */
    @Override
    public void onPlayerListLoaded(boolean ret, List<PlayerListDetailBean.TypePlayerDetail> list, long id, HashMap map) {
    }

}
