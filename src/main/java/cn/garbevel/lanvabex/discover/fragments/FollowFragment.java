/*
 * Shows a feed of video items in a RecyclerView and plays them with one shared VideoView, which is
 * moved into whichever row is centred when scrolling stops. Pull-to-refresh, load-more and the
 * empty-view tap ask FollowPresenter for data, and onDataLoaded either replaces or appends to
 * videoList, which the adapter shares. The loading flag is set before each request and cleared in
 * onDataLoaded, and autoplay is blocked while it is set. Shown cards are collected per position in
 * statisDataMap and sent in one batch on pause, stop or reload. Event-bus subscriptions and
 * statistics labels depend on the fromKey argument.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.transition.Transition;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.base.DispatchObserver;
import cn.garbevel.common.base.FragmentDispatchObserver;
import cn.garbevel.common.bean.TrackLoginInfo;
import cn.garbevel.common.bean.UserTrendsBean;
import cn.garbevel.common.bean.album.TopTipBean;
import cn.garbevel.common.statistical.bean.PageConfig;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.TopTipWidget;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.activity.SwitchObserver;
import cn.garbevel.lanvabex.album.AlbumDispatchObserver;
import cn.garbevel.lanvabex.album.CallbackForwarder;
import cn.garbevel.lanvabex.album.DownloadStateListener;
import cn.garbevel.lanvabex.album.UiUpdateRunnable;
import cn.garbevel.lanvabex.album.bean.DispatchingObserver;
import cn.garbevel.lanvabex.album.fragments.AlbumFragmentObserver;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.discover.activity.PlayerDetailActivity;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.me.activity.PersonMainActivity;
import cn.garbevel.lanvabex.widget.player.FollowVideoController;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.discover3.CommentAbTestHelper;
import app.account.UserSession;
import album2.MultiCallback;
import config.AppSettings;
import app.discover.FollowVideoAdapter;
import app.presenter.FollowPresenter;
import app.rx2.RequestHelper;
import statistics.report.StatisticsReporter;
import app.draft.MiscUtils;
import app.home.util.ViewUtil2;

import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

/**
 * The static helpers take the fragment as an explicit argument, so they can reach its private
 * state from outside an instance method.
 */
public class FollowFragment extends BaseTrackFragment
        implements FollowPresenter.FollowView, FollowVideoAdapter.OnItemActionListener {

    protected FollowVideoAdapter adapter;

    private FollowPresenter presenter;
    /**
     * Raw list shared by reference with the adapter, which gets it in initViews. Every element is
     * cast to UserTrendsBean.DataBean.VideoInfo where it is read. Every change to it is followed
     * by a matching adapter notify call.
     */
    private ArrayList videoList = new ArrayList<>();
    protected MyLinearLayoutManager layoutManager;
    protected FollowVideoController videoController;
    protected VideoView videoView;
    /**
     * Adapter position of the row that holds videoView, or -1 when none. playVideoAt sets it, and
     * releaseVideoView resets it.
     */
    protected int playingPosition = -1;
    /**
     * Read only by resumePlayback, where -1 makes it resume the player instead of starting a row.
     */
    protected int lastPosition = -1;
    private String fromKey;
    /**
     * manuallyPaused is set when a detail screen opens; while it is set, the pause paths leave the
     * player alone and resumePlayback reattaches and seeks. dataLoaded stays false until the first
     * onDataLoaded. loading spans a request in flight.
     */
    private boolean manuallyPaused, dataLoaded, loading;
    /**
     * Visible position range, refreshed by updateVisibleRange before each scan of the children. It
     * limits which rows are recorded for statistics.
     */
    private int firstVisiblePosition, lastVisiblePosition;
    @PageConfig.Page
    private String pageName = "follow";
    /**
     * User id handed to the presenter. It is read from the arguments, and refreshList replaces it
     * when it is positive.
     */
    private long visitMid = 0;
    /**
     * Album ids that already got a "show" report. Because flushStatisData never clears it, each
     * album is reported once per fragment instance.
     */
    private ArrayMap<Long, String> shownAlbums = new ArrayMap<>();
    /**
     * Play parameters keyed by adapter position, so each position is recorded at most once between
     * flushes.
     */
    private ArrayMap<Integer, Map> statisDataMap = new ArrayMap<>();
    @BindView(R.id.recycle_view_follow)
    RecyclerView mRecyclerView;
    @BindView(R.id.smartrefresh)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.layout_empty)
    LinearLayout mEmptyView;
    @BindView(R.id.empty_title)
    TextView mEmptyTitle;
    @BindView(R.id.empty_syb_title)
    TextView mEmptySybTitle;
    @BindView(R.id.top_tip)
    TopTipWidget mTopTipWidget;
    private AlbumDispatchObserver handler = new AlbumDispatchObserver(6,this);

    /**
     * Prefers the album owner's mid and falls back to the posting user's mid. For example, a
     * repost whose album_user has mid 42 yields 42 whatever getUser() holds.
     */
    private static long getAuthorMid(UserTrendsBean.DataBean.VideoInfo videoInfo){
        long mid;
        if (videoInfo.getAlbum_user() != null) {
            mid = videoInfo.getAlbum_user().getMid();
        } else {
            mid = videoInfo.getUser().getMid();
        }
        return mid;
    }

    /**
     * The two bundle keys must match the ones initViews reads back. A missing visit mid later
     * reads as 0.
     */
    public static FollowFragment newInstance(long visitMid, String fromKey) {
        FollowFragment fragment = new FollowFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from_key", fromKey);
        bundle.putLong("visitmid_key", visitMid);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Records one visible card. A negative position returns at once. A position past the list end
     * makes get throw, and the catch logs it instead of crashing the scroll handling.
     */
    private void packageStatisData(int positon) {
        try {
            if (positon < 0) {
                return;
            }
            UserTrendsBean.DataBean.VideoInfo videoInfo = (UserTrendsBean.DataBean.VideoInfo) videoList.get(positon);
            if (videoInfo == null) {
                return;
            }
            if (this.shownAlbums == null) {
                this.shownAlbums = new ArrayMap<>();
            }
            // The "show" event is keyed by album id, not by position, so two rows of the same
            // album report once.
            if (!this.shownAlbums.containsKey(videoInfo.getAlbum_id())) {
                StatisticsReporter.reportAlbumAction("show", getStatSource(), videoInfo.getAlbum_id(), videoInfo.getId(), "", null, "", "",
                        false, getStatModule(), getPersonTabKey(), getPersonSubKey());
                this.shownAlbums.put(videoInfo.getAlbum_id(), pageName);
            }
            // Already recorded positions stop here, so scrolling back and forth before a flush
            // does not duplicate card data.
            if (this.statisDataMap.containsKey(positon)) {
                return;
            }
            statisDataMap.put(positon, MiscUtils.buildPlayParams(pageName,
                    videoInfo.getId(),
                    videoInfo.getAlbum_id(),
                    getAuthorMid(videoInfo)));
        } catch (Exception e) {
            xLog.e("FollowFragment", "packageStatisData error:" + e.getMessage());
        }
    }

    /**
     * Sends a copy of the collected values and then clears the map, so the next batch starts
     * empty. With no entries it does nothing.
     */
    private void flushStatisData() {
        if (this.statisDataMap != null && statisDataMap.size() > 0) {
            MiscUtils.reportCardShowed(new ArrayList(this.statisDataMap.values()));
            this.statisDataMap.clear();
        }
    }

    /**
     * A positive visitMid is swapped for the logged-in user's mid and pushed to the presenter, and
     * zero stays zero. loading is set before autoRefresh so a scroll stop cannot start playback on
     * rows about to be replaced.
     */
    private void refreshList() {
        if (visitMid > 0) {
            visitMid = UserSession.getMid();
            if (presenter != null)
                presenter.setUserId(visitMid);
        }
        if (mSmartRefreshLayout != null) {
            loading = true;
            mSmartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Finds the row first through the layout manager, then through the view holder for that
     * adapter position. The caller checks that pos is inside videoList.
     */
    public static void updateCommentCount(FollowFragment fragment, int pos) {
        View v = null;
        if (fragment.layoutManager != null && fragment.layoutManager.findViewByPosition(pos) != null) {
            v = fragment.layoutManager.findViewByPosition(pos);
        } else if (fragment.mRecyclerView != null) {
            RecyclerView.ViewHolder rowHolder = fragment.mRecyclerView.findViewHolderForAdapterPosition(pos);
            if (rowHolder != null) {
                v = rowHolder.itemView;
            }
        }
        UserTrendsBean.DataBean.VideoInfo videoInfo = (UserTrendsBean.DataBean.VideoInfo) fragment.videoList.get(pos);
        // The local count goes up by one, and the text shows the new total; a row not laid out
        // shows it when it is bound.
        videoInfo.setComment_count(videoInfo.getComment_count() + 1);
        if (v != null) {
            final FollowVideoAdapter.FollowViewHolder holder = (FollowVideoAdapter.FollowViewHolder) v.getTag();
            if (videoInfo.getComment_count() > 0) {
                holder.commentCountText.setText("查看全部" + MiscUtils.formatCapped((int)videoInfo.getComment_count()) + "条评论");
            } else {
                holder.commentCountText.setText("查看全部评论");
            }
        }
    }

    /**
     * Only the "wx" and "pw" event types trigger a refresh. Any other string is ignored.
     */
    public static void onUserStateRefresh(FollowFragment fragment, String type) {
        if ("wx".equals(type) || "pw".equals(type)) {
            fragment.refreshList();
        }
    }

    /**
     * Refreshes only when the list is empty, the flag is true and a user is logged in, so a filled
     * feed is not reloaded.
     */
    public static void refreshIfEmpty(FollowFragment fragment, Boolean enabled) {
        ArrayList list = fragment.videoList;
        if ((list == null || list.size() <= 0) && enabled && UserSession.isLoggedIn()) {
            fragment.refreshList();
        }
    }

    /**
     * Acts only on false. A visible event leaves playback as it is.
     */
    public static void pauseIfHidden(FollowFragment fragment, Boolean visible) {
        if (!visible) {
            if (fragment.videoView != null) {
                fragment.videoView.pause();
                // The player is paused at once, and PausePlayerRunnable follows 500 ms later.
                fragment.videoView.postDelayed(new PausePlayerRunnable(fragment), 500L);
            }
        }
    }

    /**
     * Pending statistics are flushed before the reload, because after a refresh the same positions
     * refer to new items.
     */
    public static void refreshFeed(FollowFragment fragment) {
        if (fragment.presenter != null) {
            fragment.loading = true;
            fragment.flushStatisData();
            fragment.presenter.loadFeed(true);
        }
    }

    /**
     * Uses the same visibility test as playCenteredVideo but records every qualifying row and
     * plays nothing. For example, a 600 px container showing rect top 0 and bottom 400 qualifies,
     * since 400 > 300. A container clipped at its top has rect.top > 0 and is skipped.
     */
    public static void collectVisibleStatis(FollowFragment fragment) {
        if (fragment.mRecyclerView != null && fragment.getActivity() != null && !fragment.getActivity().isFinishing()) {
            int childCount = fragment.mRecyclerView.getChildCount();
            fragment.updateVisibleRange(fragment.mRecyclerView);
            for (int index = 0; index < childCount; index++) {
                View view = fragment.mRecyclerView.getChildAt(index);
                if (view != null) {
                    FollowVideoAdapter.FollowViewHolder holder = (FollowVideoAdapter.FollowViewHolder) view.getTag();
                    Rect rect = new Rect();
                    if (holder != null) {
                        holder.getContainerLayout().getLocalVisibleRect(rect);
                        int height = holder.getContainerLayout().getHeight() / 2;
                        if (rect.top == 0 && rect.bottom > height
                                && holder.getPosition() >= fragment.firstVisiblePosition
                                && holder.getPosition() <= fragment.lastVisiblePosition) {
                            fragment.packageStatisData(holder.getPosition());
                        }
                    }
                }
            }
        }
    }

    /**
     * Any positive album id triggers a full pull-to-refresh. The id is not matched against the
     * loaded items.
     */
    public static void onAlbumDeleted(FollowFragment fragment, Long albumId) {
        if (fragment.getActivity() != null && albumId > 0L) {
            if (fragment.mSmartRefreshLayout != null) {
                fragment.loading = true;
                fragment.mSmartRefreshLayout.autoRefresh();
            }
        }
    }

    /**
     * Shows the tip only when the widget holds no album (id ≤ 0) and the bean is visible. It hides
     * the tip only when the bean names the album currently shown, so a hide for another album is
     * ignored.
     */
    public static void onTopTipUpdate(FollowFragment fragment, TopTipBean bean) {
        if (bean != null) {
            if (fragment.mTopTipWidget.getAlbumId() <= 0L && bean.isVisible()) {
                fragment.mTopTipWidget.showTip(bean);
            } else if (fragment.mTopTipWidget.getAlbumId() == bean.getAlbumId() && !bean.isVisible()) {
                fragment.mTopTipWidget.hideTip();
            }
        }
    }

    /**
     * Passes false where refreshFeed passes true, and keeps pending statistics because existing
     * positions stay valid when items are appended.
     */
    public static void loadMoreFeed(FollowFragment fragment) {
        if (fragment.presenter != null) {
            fragment.loading = true;
            fragment.presenter.loadFeed(false);
        }
    }

    /**
     * Starts the first row only while the fragment is resumed, so a feed loaded in the background
     * stays silent.
     */
    public static void playFirstIfResumed(FollowFragment fragment) {
        if (fragment.isResumed()) {
            fragment.playVideoAt(0);
        }
    }

    public static void openDetailFromCallback(FollowFragment fragment, int position) {
        fragment.openDetail(position, false);
    }

    /**
     * When hidden, the player pauses unless a detail screen took it over, and it is muted in
     * either case. When shown, it is only unmuted, not resumed. The flag is inverted for
     * onHiddenChanged, which takes "hidden".
     */
    public static void onVisibilityChanged(FollowFragment fragment, boolean visible) {
        if (!visible) {
            if (!fragment.manuallyPaused) {
                if (fragment.videoView != null && fragment.videoView.isPlaying()) {
                    fragment.videoView.pause();
                }
            }
            if (fragment.videoView != null) {
                fragment.videoView.setMute(true);
            }
        } else {
            if (fragment.videoView != null) {
                fragment.videoView.setMute(false);
            }
        }
        fragment.onHiddenChanged(!visible);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_follow_layout;
    }

    /**
     * Appending fromKey keeps login-tracking keys apart when several instances of this fragment
     * exist.
     */
    @Override
    public final String getTrackLoginKey() {
        return super.getTrackLoginKey() + fromKey;
    }

    /**
     * The first load goes through autoRefresh, so it follows the same refresh listener and
     * onDataLoaded path as a manual pull.
     */
    @Override
    protected final void initData() {
        if (mSmartRefreshLayout != null) {
            loading = true;
            mSmartRefreshLayout.autoRefresh();//首次下拉加载
        }
        LiveEventBus.get("update_find_visiable", Boolean.class).observe(this, visible -> pauseIfHidden(this, visible));
    }

    /**
     * Builds one VideoView with its controller for the whole feed. playVideoAt later moves it
     * between rows, so no row owns a player of its own.
     */
    @Override
    protected final void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            fromKey = bundle.getString("from_key");
            visitMid = bundle.getLong("visitmid_key");
        }

        // The "/v1/favor/user_trends" key and unknown keys keep "follow". This matters because
        // onDataLoaded treats "follow" specially.
        if ("/v1/album/user_trends".equals(fromKey)) {
            pageName = "meIndexPage";
        } else if ("/v1/account/profile".equals(fromKey)) {
            pageName = "profilePage";
        }

        presenter = new FollowPresenter(visitMid, this);

        videoView = new VideoView(getActivity());
        videoView.setOnStateChangeListener(new PlayStateListener(this));
        videoController = new FollowVideoController(getActivity(), null);
        videoController.addComponents();
        videoView.setVideoController(videoController);
        videoController.setCallback(new DownloadStateListener(this));
        videoView.resume();

        layoutManager = new MyLinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new FollowVideoAdapter(getActivity(), getLifecycle(), videoList, getStatSource(), this, getStatModule());
        adapter.setTraceParams(getPersonTabKey(), getPersonSubKey());
        // The operation types 1 and 2 are the cases onTrackLogin switches on to replay a like or a
        // comment after login.
        adapter.setFavorLoginInfo(createTrackLoginInfo(1));
        adapter.setCommentLoginInfo(createTrackLoginInfo(2));

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {

            }

            // When a row leaves the window while it hosts the player, playback is released so it
            // does not keep running off-screen. The fullscreen check leaves full-screen playback
            // running.
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                FrameLayout playerContainer = view.findViewById(R.id.follow_item_container_fl);
                View v = playerContainer.getChildAt(0);
                if (v != null && v == videoView && !videoView.isFullScreen()) {
                    releaseVideoView();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay runs only once scrolling is idle and no request is pending. Exceptions
                // are logged so a bad row cannot crash the scroll callback.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (loading) {
                        return;
                    }
                    try {
                        playCenteredVideo(FollowFragment.this, recyclerView);
                    } catch (Exception e) {
                        xLog.e("FollowFragment", e.toString());
                    }
                }
            }
        });

        mSmartRefreshLayout.setOnRefreshListener(new MultiCallback(5,this));
        mSmartRefreshLayout.setOnLoadMoreListener(new CallbackForwarder(this));

        // The subscriptions depend on fromKey. The profile key and unknown keys get only the
        // delete_album subscription below. The same handler instance serves refreshUserStates in
        // both branches.
        if ("/v1/favor/user_trends".equals(fromKey)) {
            LiveEventBus.get("update_discover_visiable").observe(this, new SwitchObserver(3,this));
            LiveEventBus.get("update_top_tip", TopTipBean.class).observe(this, new DispatchingObserver(3,this));
            LiveEventBus.get("refreshUserStates", String.class).observe(this, handler);
            LiveEventBus.get("network_change_status", Boolean.class).observe(this, new AlbumFragmentObserver(this, 4));
        } else if ("/v1/album/user_trends".equals(fromKey)) {
            LiveEventBus.get("update_me_visiable", Boolean.class).observe(this, new DispatchObserver(3,this));
            LiveEventBus.get("refreshUserStates", String.class).observe(this, handler);
        }
        LiveEventBus.get("delete_album", Long.class).observe(this, new FragmentDispatchObserver(this, 3));
    }

    /**
     * Maps fromKey to a statistics source. Unlike pageName, the favor key maps explicitly to
     * "follow", and unknown keys also fall back to "follow".
     */
    private String getStatSource() {
        if (TextUtils.equals(fromKey, "/v1/favor/user_trends")) {
            return "follow";
        } else if (TextUtils.equals(fromKey, "/v1/album/user_trends")) {
            return "meIndexPage";
        } else if (TextUtils.equals(fromKey, "/v1/account/profile")) {
            return "profilePage";
        }
        return "follow";
    }

    /**
     * Maps fromKey to a statistics module, and unknown keys fall back to "album".
     */
    private String getStatModule() {
        if (TextUtils.equals(fromKey, "/v1/favor/user_trends")) {
            return "album";
        } else if (TextUtils.equals(fromKey, "/v1/album/user_trends")) {
            return "myTrendsList";
        } else if (TextUtils.equals(fromKey, "/v1/account/profile")) {
            return "trendsList";
        }
        return "album";
    }

    /**
     * After a successful login, the user info is refreshed when hosted in PersonMainActivity, and
     * the pending like (1) or comment (2) is replayed. Other types only refresh. A null info
     * returns true with no action.
     */
    @Override
    public final boolean onTrackLogin(TrackLoginInfo loginInfo) {
        if (loginInfo == null) {
            return true;
        }
        if (getActivity() instanceof PersonMainActivity) {
            ((PersonMainActivity) getActivity()).refreshUserInfo();
        }
        switch (loginInfo.getOperation_type()) {
            case 1:
                adapter.clickLike();
                break;
            case 2:
                adapter.clickComment();
                break;
        }
        return true;
    }

    /**
     * Reacts only while the empty view is visible, and fast double taps are dropped. The loading
     * dialog shown here is dismissed at the start of onDataLoaded.
     */
    @OnClick({R.id.layout_empty})
    public void emptyRefresh(View v) {
        if (mEmptyView.getVisibility() == View.VISIBLE) {
            if (Util.isFastDoubleClick()) {
                return;
            } else {
                ToastProgressDialog.showLoading(getActivity());
                if (presenter != null) {
                    loading = true;
                    flushStatisData();
                    presenter.loadFeed(true);
                }
            }
        }
    }

    /**
     * The three request codes share one path. The returned position must lie inside the current
     * list, and the count update runs 200 ms later.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == 777 ||
                    requestCode == 888 ||
                    requestCode == 999) {
                int pos = data.getIntExtra("position", -1);
                if (pos >= 0 && videoList.size() > pos) {
                    mRecyclerView.postDelayed(() -> updateCommentCount(this, pos), 200L);
                }
            }
        }
    }

    /**
     * When AppSettings.visible is false, pausing and flushing are left to onStop instead. A player
     * handed to a detail screen is not paused.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (!AppSettings.visible) {
            return;
        }
        if (!manuallyPaused) {
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
            }
        }
        flushStatisData();
    }

    /**
     * Mirrors onPause: when AppSettings.visible is false, onStart resumes playback instead.
     */
    @Override
    public final void onResume() {
        super.onResume();
        if (!AppSettings.visible) {
            return;
        }
        resumePlayback();
    }

    /**
     * Playback resumes before super.onStart only in the case onResume skips. With a shared-element
     * reenter transition, reattaching the player is left to FollowTransitionListener. Without one,
     * it is attached at once.
     */
    @Override
    public final void onStart() {
        if (!AppSettings.visible) {
            resumePlayback();
        }
        super.onStart();
        Transition reenterTransition = getActivity().getWindow().getSharedElementReenterTransition();
        final boolean hasReenterTransition = reenterTransition != null;
        if (hasReenterTransition) {
            reenterTransition.addListener(new FollowTransitionListener(this));
        }
        if (!hasReenterTransition) {
            attachVideoView();
        }
    }

    /**
     * Pauses and flushes here only when AppSettings.visible is false, which is the case onPause
     * skips, so each stop pauses once.
     */
    @Override
    public final void onStop() {
        if (!AppSettings.visible) {
            if (!manuallyPaused) {
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                }
            }
            flushStatisData();
        }
        super.onStop();
    }

    /**
     * Ignored until the first data load. Becoming visible only clears manuallyPaused and starts
     * nothing. Becoming invisible pauses unless a detail screen owns the player.
     */
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!dataLoaded) {
            return;
        }
        if (isVisibleToUser) {
            if (manuallyPaused) {
                manuallyPaused = false;
            }
        } else {
            if (!manuallyPaused) {
                if (videoView != null) {
                    videoView.pause();
                }
            }
        }
    }

    public final void openDetailAndPlay(int position) {
        openDetail(position, true);
    }

    public final void openDetailWithoutPlay(int position) {
        openDetail(position, false);
    }

    /**
     * Sets manuallyPaused before launching, so lifecycle pauses leave the player alone and
     * resumePlayback later reattaches it. If the tapped row is the playing one, its container view
     * goes to a seamless transition. Otherwise the player is released and the detail screen starts
     * its own. The click is reported even when the launch throws.
     */
    private void openDetail(int position, boolean isPlay) {
        if (Util.isEmpty(videoList)) {
            return;
        }
        UserTrendsBean.DataBean.VideoInfo videoInfo = (UserTrendsBean.DataBean.VideoInfo) videoList.get(position);
        if (videoInfo == null) {
            return;
        }
        // 标记已跳转详情页
        manuallyPaused = true;
        try {
            if (playingPosition == position) {
                View v = layoutManager.findViewByPosition(position);
                View imgView = v.findViewById(R.id.follow_item_container_fl);
                if (CommentAbTestHelper.isDouyinStyleEnabled()) {
                    // The list-style detail screen clears the flag again, so this fragment's own
                    // pause and resume paths handle the player afterwards.
                    manuallyPaused = false;
                    PlayerListDetailActivity.startSeamlessPlayer(getActivity(), imgView, videoInfo, fromKey,
                            isPlay, getStatSource(), getStatModule(), visitMid, videoInfo.getT());
                } else {
                    // The controller is detached before the seamless start, so only the detail
                    // screen drives the player.
                    videoView.setVideoController(null);
                    PlayerDetailActivity.startSeamlessPlayer(getActivity(), imgView, videoInfo, fromKey,
                            isPlay, getStatSource(), getStatModule());
                }
            } else {
                // Releasing the player and resetting the controller to state 0 frees the row
                // before another screen starts playback.
                videoView.pause();
                videoView.release();
                videoController.setPlayState(0);
                long mid = getAuthorMid(videoInfo);
                if (CommentAbTestHelper.isDouyinStyleEnabled()) {
                    PlayerListDetailActivity.startPlayer(getActivity(), videoInfo.getId(), mid,
                            videoInfo.getAlbum_id(), videoInfo.getTpl_id(), fromKey,
                            isPlay, getStatSource(), getStatModule(), visitMid, videoInfo.getT(), videoInfo.getStpl_id());
                } else {
                    PlayerDetailActivity.startPlayerWithDefaults(getActivity(), videoInfo.getId(), mid,
                            videoInfo.getAlbum_id(), videoInfo.getTpl_id(), fromKey,
                            isPlay, getStatSource(), getStatModule());
                }
            }
        } catch (Exception e) {
            xLog.e("FollowFragment", e.toString());
        }
        StatisticsReporter.reportAlbumAction("click", getStatSource(), videoInfo.getAlbum_id(), videoInfo.getId(),
                "", null, "", "", false, getStatModule(), getPersonTabKey(), getPersonSubKey());
    }

    /**
     * Order matters here. The controller is attached and given the position even when the row
     * already plays. The previous row is released before the URL changes. If the new row is not
     * laid out, the method returns after setUrl with playingPosition still -1, so a later call
     * retries.
     */
    protected final void playVideoAt(int position) {
        if (loading || Util.isEmpty(videoList) || position >= videoList.size()) {
            return;
        }
        videoView.setVideoController(videoController);
        videoController.setPosition(position);
        if (playingPosition == position) {
            return;
        }
        if (playingPosition != -1) {
            releaseVideoView();
        }
        UserTrendsBean.DataBean.VideoInfo videoInfo = (UserTrendsBean.DataBean.VideoInfo) videoList.get(position);
        if (videoInfo == null) {
            return;
        }
        videoView.setUrl(videoInfo.getV_url());
        // videoList and the laid-out rows can differ, so a null view here means the row is
        // off-screen.
        View v = layoutManager.findViewByPosition(position);
        if (v == null) {
            return;
        }
        FollowVideoAdapter.FollowViewHolder holder = (FollowVideoAdapter.FollowViewHolder) v.getTag();
        videoController.addControlComponent(holder.getPrepareView(), true);

        ViewUtil2.removeFromParent(videoView);
        // Index 0 puts the player beneath the row's other children, such as the prepare view.
        holder.getContainerLayout().addView(videoView, 0);

        //保存player到全局map中
        VideoViewManager.instance().add(videoView, fromKey);
        videoView.start();
        playingPosition = position;
        long mid = getAuthorMid(videoInfo);
        MiscUtils.reportPlayed(pageName, videoInfo.getId(), videoInfo.getAlbum_id(), mid);
    }

    /**
     * Reports the watched duration only when playback got past 0. playingPosition is reset even
     * when release throws, so the next playVideoAt does not try to release again.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private void releaseVideoView() {
        try {
            if (videoView == null) {
                return;
            }
            if ((videoView.getCurrentPosition() > 0)) {
                if (videoList != null && playingPosition < videoList.size()) {
                    UserTrendsBean.DataBean.VideoInfo videoInfo = (UserTrendsBean.DataBean.VideoInfo) videoList.get(playingPosition);
                    if (videoInfo != null) {
                        long mid = getAuthorMid(videoInfo);
                        MiscUtils.reportPlayedDuration(videoInfo.getId(), videoInfo.getAlbum_id(), mid, videoView.getCurrentPosition(), pageName);
                    }
                }
            }
            videoView.release();
            if (videoView.isFullScreen()) {
                videoView.stopFullScreen();
            }
        } catch (Exception e) {
            xLog.e("FollowFragment", "releaseVideoView error:" + e.getMessage());
        }
        playingPosition = -1;
    }

    /**
     * 从VideoViewManager取回VideoView
     * 然后重新添加到当前播放条目的容器中
     */
    final void attachVideoView() {
        // Reattaches to the row in playingPosition. If that row is not laid out, nothing changes
        // and videoView keeps its current instance.
        View v = layoutManager.findViewByPosition(playingPosition);
        if (v == null) {
            return;
        }
        final FollowVideoAdapter.FollowViewHolder holder = (FollowVideoAdapter.FollowViewHolder) v.getTag();
        // The field is replaced by the manager's instance for fromKey, because a detail screen may
        // have taken over that instance.
        videoView = VideoViewManager.instance().get(fromKey);
        ViewUtil2.removeFromParent(videoView);
        holder.getContainerLayout().addView(videoView, 0);
        videoController.addControlComponent(holder.getPrepareView(), true);
        // Copies the player's current play and player states into the controller, so its UI
        // matches playback that continued elsewhere.
        videoController.setPlayState(videoView.getCurrentPlayState());
        videoController.setPlayerState(videoView.getCurrentPlayerState());
        // The binder runs 500 ms later, and only while the lifecycle allows it, so it cannot touch
        // a destroyed fragment.
        RequestHelper.subscribeDelayedWithLifecycle(getLifecycle(), new VideoControllerBinder(this),
                500L, TimeUnit.MILLISECONDS);
    }

    /**
     * Picks the first child, top to bottom, whose container top edge is visible and more than half
     * its height shows. For example, with a 500 px container, a visible rect of 0–260 wins because
     * 260 > 250. Only that row is played and possibly recorded, because the loop then breaks.
     */
    static void playCenteredVideo(FollowFragment fragment, RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }
        // 当可见View的高度大于其整个高度的的一半时触发播放
        int childCount = recyclerView.getChildCount();
        FollowVideoAdapter.FollowViewHolder holder = null;
        Rect rect = null;
        fragment.updateVisibleRange(recyclerView);
        for (int index = 0; index < childCount; index++) {
            View view = recyclerView.getChildAt(index);
            if (view != null) {
                holder = (FollowVideoAdapter.FollowViewHolder) view.getTag();
                rect = new Rect();
                holder.getContainerLayout().getLocalVisibleRect(rect);
                int height = holder.getContainerLayout().getHeight() / 2;
                if (rect.top == 0 && rect.bottom > height) {
                    fragment.playVideoAt(holder.getPosition());
                    if (holder.getPosition() >= fragment.firstVisiblePosition && holder.getPosition() <= fragment.lastVisiblePosition) {
                        fragment.packageStatisData(holder.getPosition());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Only linear layout managers update the range. With any other manager the previous values
     * stay.
     */
    private void updateVisibleRange(RecyclerView recyclerView) {
        if (recyclerView == null || getActivity() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            firstVisiblePosition = linearLayoutManager.findFirstVisibleItemPosition();
            lastVisiblePosition = linearLayoutManager.findLastVisibleItemPosition();
        }
    }

    /**
     * Covers three cases. After a detail screen, the player is reattached and replayed from the
     * saved position. Before anything has played, the player is resumed. Otherwise a paused player
     * resumes, or the row in lastPosition starts.
     */
    private void resumePlayback() {
        try {
            if (manuallyPaused) {
                manuallyPaused = false;
                // 重新播放的同时恢复播放状态
                long playedPosition = videoView.getCurrentPosition();
                attachVideoView();
                videoView.replay(false);
                videoView.seekTo(playedPosition);
            } else {
                if (lastPosition == -1) {
                    videoView.resume();
                    return;
                }
                if (videoView != null && videoView.getCurrentPlayState() == VideoView.STATE_PAUSED) {
                    videoView.resume();

                } else {
                    playVideoAt(lastPosition);
                }
            }
        } catch (Exception e) {
            xLog.e("FollowFragment", e.getMessage());
        }
    }

    @Override
    protected final String getPageName() {
        // Returns "follow" only for the favor feed with a logged-in user. All other cases return
        // an empty string.
        if (!TextUtils.isEmpty(fromKey)) {
            if (fromKey.equals("/v1/favor/user_trends") && UserSession.isLoggedIn()) {
                return "follow";
            }
        }
        return "";
    }

    /**
     * The loading dialog is dismissed first, and the call returns early when detached or off the
     * thread named "main". A successful refresh removes all old rows and then inserts the new
     * ones. Loading more appends: with 10 old items and 5 new, the range inserted is (10, 5). A
     * failed or empty page marks no more data.
     */
    public final void onDataLoaded(List list, boolean isSuc, boolean isRefresh) {
        ToastProgressDialog.dismissInstance();
        if (getActivity() == null ||
                !TextUtils.equals("main", Thread.currentThread().getName())) {
            return;
        }
        if (isRefresh) {
            mSmartRefreshLayout.finishRefresh(isSuc);
            if (isSuc) {
                int oldSize = videoList.size();
                videoList.clear();
                if (oldSize > 0) {
                    adapter.notifyItemRangeRemoved(0, oldSize);
                }
                videoList.addAll(list);
                adapter.notifyItemRangeInserted(0, videoList.size());
                // Autoplay after a refresh is posted for the profile pages, and on the follow page
                // only while DiscoverFragment shows page 0.
                if (!"follow".equals(pageName) || DiscoverFragment.getCurrentPage() == 0) {
                    mRecyclerView.post(new UiUpdateRunnable(2,this));
                }
                if (mRecyclerView != null) {
                    try {
                        mRecyclerView.postDelayed(new FragmentRunnable(0,this), 100L);
                    } catch (Exception e) {
                        xLog.e("FollowFragment", e.getMessage());
                    }
                }
            }
            // A failed refresh also reaches here, so an empty list shows the empty view even when
            // the request failed.
            if (Util.isEmpty(videoList)) {
                mEmptyView.setVisibility(View.VISIBLE);
                mSmartRefreshLayout.setVisibility(View.GONE);
                // Only non-favor feeds replace the empty-state texts, and the favor feed keeps the
                // layout's own text.
                if (!fromKey.equals("/v1/favor/user_trends")) {
                    mEmptyTitle.setText("暂无动态");
                    mEmptySybTitle.setText("发布和转发了影集才会显示在这里");
                }
            } else {
                mEmptyView.setVisibility(View.GONE);
                mSmartRefreshLayout.setVisibility(View.VISIBLE);
            }
        } else {
            mSmartRefreshLayout.finishLoadMore(isSuc);
            if (isSuc && !Util.isEmpty(list)) {
                int oldSize = videoList.size();
                videoList.addAll(list);
                adapter.notifyItemRangeInserted(oldSize, videoList.size() - oldSize);
            } else {
                mSmartRefreshLayout.setNoMoreData(true);
            }
        }
        // Setting both flags at the end unblocks setUserVisibleHint and autoplay for every path
        // past the early return.
        dataLoaded = true;
        loading = false;
    }

    /**
     * Outside PersonMainActivity, this and getPersonSubKey return an empty string, which goes into
     * the statistics calls as is.
     */
    public final String getPersonTabKey() {
        if (getActivity() instanceof PersonMainActivity) {
            return ((PersonMainActivity) getActivity()).getFromPage();
        }
        return "";
    }

    public final String getPersonSubKey() {
        if (getActivity() instanceof PersonMainActivity) {
            return ((PersonMainActivity) getActivity()).getFromPosition();
        }
        return "";
    }
}
