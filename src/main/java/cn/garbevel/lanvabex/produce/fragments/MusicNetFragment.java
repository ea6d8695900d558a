/*
 * Shows a paged, pull-to-refresh list of network music for one tag, lets the user preview, collect
 * and use tracks, and reports exposure and click events. initViews creates the presenter and
 * starts an auto refresh; refreshData and loadMoreData each ask presenter.loadMusicList for the
 * page at pageCursor, and the presenter answers through onMusicListLoaded or onLoadError. Those
 * callbacks read isRefreshing to choose between replacing and appending rows. The shared items
 * list backs the MultiTypeAdapter, so each change to it is followed by notifyDataSetChanged.
 * Selection and play state live on the MusicItemBean objects themselves and are also changed by
 * LiveEventBus events from other screens.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.base.ResultCallback;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.adapter.EmptyViewHolder2;
import cn.garbevel.lanvabex.produce.adapter.MusicNetViewHolder;
import cn.garbevel.lanvabex.produce.adapter.NetErrorExceptionViewHolder;
import cn.garbevel.lanvabex.produce.adapter.NoMoreDataViewHolder;
import cn.garbevel.lanvabex.produce.bean.EmptyBean;
import cn.garbevel.lanvabex.produce.bean.MusicCollectBean;
import cn.garbevel.lanvabex.produce.bean.MusicItemBean;
import cn.garbevel.lanvabex.produce.bean.NetErrorExceptionBean;
import cn.garbevel.lanvabex.produce.bean.NoMoreDataBean;
import cn.garbevel.lanvabex.produce.contract.FragmentHost;
import cn.garbevel.lanvabex.produce.contract.MusicHost;
import cn.garbevel.lanvabex.produce.contract.MusicNetView;
import cn.garbevel.lanvabex.produce.manager.MusicCollectManager;
import cn.garbevel.lanvabex.produce.presenter.MusicNetPresenter;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.lanvabex.lib.collect.EventTracker;
import cn.lanvabex.lib.video.util.VideoMakeUtil;
import cn.lanvabex.lib.widget.guide.core.GuideHelper;
import cn.lanvabex.lib.widget.guide.listener.GuideListener;
import cn.lanvabex.lib.widget.guide.model.GuideModel;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Timer;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Receives presenter results through MusicNetView, row clicks through MusicNetListener, and the
 * retry tap from the error row through OnRefreshListener.
 */
public class MusicNetFragment extends BaseFragment2 implements MusicNetView, MusicNetViewHolder.MusicNetListener, NetErrorExceptionViewHolder.OnRefreshListener {
    /**
     * recycleview and mSmartRefreshLayout are filled by MusicNetFragment_ViewBinding from the
     * layout and set back to null by its unbind.
     */
    RecyclerView recycleview;
    /**
     * Mixes MusicItemBean rows with marker beans (empty, network error, no more data) that the
     * adapter maps to their own view holders.
     */
    private Items items = new Items();
    private MusicHost host;
    private MultiTypeAdapter adapter;
    /**
     * Read from the "tag_id" argument in initData and sent with every list request.
     */
    private String tagId = "";
    /**
     * Set to "" on refresh so the first page is fetched, then replaced by the cursor of each
     * result; an empty value after a load ends paging.
     */
    private String pageCursor = "";
    /**
     * Static, so it is shared by every instance: set to the current time on refresh and when an
     * unselected row is clicked, and to 0 when the clicked row was already selected.
     */
    public static long playTimestamp;
    /**
     * True from refreshData until the next result or error; it tells onMusicListLoaded and
     * onLoadError whether to replace the list or append to it.
     */
    protected boolean isRefreshing = false;
    private MusicNetPresenter presenter;
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Set by the first onScrolled call; nothing in this class clears it, so exposure reporting
     * stops for good after the list has scrolled.
     */
    private boolean hasScrolled;
    private Timer timer = new Timer();
    /**
     * Last row clicked; onPause and the "all_tag_click" event use it to stop showing that row as
     * playing.
     */
    private MusicItemBean selectedMusic;


    /**
     * Runs from initData, after onAttach has set host, because MusicNetViewHolder is built with
     * host.getSource().
     */
    private void initRecyclerView() {
        recycleview.setLayoutManager(new MyLinearLayoutManager(mContext));
        adapter = new MultiTypeAdapter(items);
        adapter.register(MusicItemBean.class, new MusicNetViewHolder(host.getSource(), this));
        adapter.register(NetErrorExceptionBean.class, new NetErrorExceptionViewHolder(this));
        adapter.register(EmptyBean.class, new EmptyViewHolder2());
        adapter.register(NoMoreDataBean.class, new NoMoreDataViewHolder());
        recycleview.setAdapter(adapter);
        // Reports a "show" event for each row attached to the window while hasScrolled is still
        // false.
        recycleview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
               try {
                   // exposure is only reported for items shown before the first scroll
                   if (!hasScrolled) {
                       int pos = recycleview.getChildAdapterPosition(view);
                       // Marker rows fail this cast and a detached position fails the lookup; both
                       // exceptions end in the catch below, so only music rows are reported.
                       MusicItemBean data = (MusicItemBean) adapter.getItems().get(pos);
                       reportMusicShow(data.getMusicBean().getId());
                   }
               } catch (Exception e) {
                   e.printStackTrace();
               }
            }
            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {

            }
        });

        recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                hasScrolled = true;
            }
        });
    }

    /**
     * Routes the layout's pull-down to refreshData and its pull-up to loadMoreData, and sets the
     * header and footer views.
     */
    private void initRefreshLayout() {
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> loadMoreData(refreshLayout));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> refreshData(refreshLayout));
        mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(mContext));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
    }
    /**
     * Starts a first-page load: the cursor is cleared, isRefreshing makes the result replace the
     * list, and a FragmentHost activity is told a refresh is running.
     */
    private void refreshData(RefreshLayout refreshLayout) {
        playTimestamp = System.currentTimeMillis();
        isRefreshing = true;
        pageCursor = "";
        if (getActivity() instanceof FragmentHost) {
            ((FragmentHost) getActivity()).setRefreshing(true);
        }
        // presenter is created in initViews; before that, a refresh sends no request.
        if (presenter != null) {
            presenter.loadMusicList(tagId, pageCursor);
        }
    }
    /**
     * Clears select and playing on every music row, but only while the fragment is visible.
     */
    private void resetPlayState(MusicItemBean event) {
        if (!isVisible()) return;
        List selectMusicItems = adapter.getItems();
        for (int i = 0; i < selectMusicItems.size(); i++) {
            if (selectMusicItems.get(i) instanceof MusicItemBean) {
                MusicItemBean bean = (MusicItemBean) selectMusicItems.get(i);
                bean.setSelect(false);
                bean.setPlaying(false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Refreshes only for posts carrying MusicCollectFragment's simple name; the post that
     * onCollectSucceeded sends carries this class's name and is ignored here.
     */
    private void onCollectChanged(String event) {
        if (event.equals(MusicCollectFragment.class.getSimpleName()) && mSmartRefreshLayout != null && getActivity() != null) {
            mSmartRefreshLayout.autoRefresh();
        }

    }

    @Override
    protected int getLayoutId() {
        return 2131493217;
    }

    /**
     * getArguments() must be non-null here; a missing "tag_id" key leaves tagId null.
     */
    @Override
    protected void initData() {
        tagId = getArguments().getString("tag_id");
        initRecyclerView();
        initRefreshLayout();
    }

    /**
     * The activity must implement MusicHost, or the cast throws ClassCastException.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        host = (MusicHost) getActivity();
    }

    /**
     * Cancels the timer and lets the presenter release its resources when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        timer.cancel();
        if (presenter != null) {
            presenter.destroy();
        }
    }

    /**
     * Only the playing flag is cleared; the row stays selected.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (selectedMusic != null && selectedMusic.isPlaying()) {
            selectedMusic.setPlaying(false);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Retry from the error row: autoRefresh fires the refresh listener, which calls refreshData.
     */
    @Override
    public void onRefresh() {
        if (mSmartRefreshLayout != null)
            mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Clears isRefreshing so the result is appended, and asks for the page after the current
     * cursor.
     */
    private void loadMoreData(RefreshLayout refreshLayout) {
        isRefreshing = false;
        if (presenter != null) {
            presenter.loadMusicList(tagId, pageCursor);
        }
    }


    /**
     * Tracks the tap, then lets the host veto in a fixed order (intercept, disabled, restricted),
     * and posts MUSIC_USE_CLICK only after the track is in the user's collection.
     */
    @Override
    public void onUseClick(MusicItemBean musicItem, int position) {
        HashMap<String, String> clickMap = new HashMap<>(10);
        clickMap.put("page", "foundMusicPage");
        clickMap.put("type", "button");
        clickMap.put("name", "useMusicButton");
        EventTracker.trackEvent("click", clickMap, null, false);
        if (host.interceptUseClick(musicItem)) return;
        if (host.isUseDisabled()) {
            ToastUtil.showRes(2131755721);
            return;
        }

        if (host.isUseRestricted()) {
            ToastUtil.showRes(2131755719);
            host.onUseRestricted();
            return;
        }
        FetchDraftData.DraftData.MusicsBean musicsBean = musicItem.getMusicBean();
        final long musicId = musicsBean.getId();
        // Not collected yet: collect first, then mark the bean collected, with the returned music
        // id as both user_music_id and id and type 2, before posting.
        if (musicsBean.getIs_collect() == 0) {
            ToastProgressDialog.show(this.mContext, "操作中...", true);
            MusicCollectManager.collect(musicsBean.getId(), musicsBean.getQid(), musicsBean.getName(), new ResultCallback() {
                @Override
                public void onSuccess(Object data) {
                    MusicCollectBean collectBean = (MusicCollectBean)data;
                    ToastProgressDialog.dismiss();
                    musicsBean.setIs_collect(1);
                    musicsBean.setUser_music_id(collectBean.getData().getMusic().getId());
                    musicsBean.setId(collectBean.getData().getMusic().getId());
                    musicsBean.setType(2);
                    LiveEventBus.get("MUSIC_USE_CLICK").post(musicItem);
                    adapter.notifyDataSetChanged();
                    if (host != null) {
                        host.getSource();
                        // Puts the network id back after the post, so only receivers of
                        // MUSIC_USE_CLICK see the collected id; if host is null the collected id
                        // stays.
                        musicItem.getMusicBean().setId(musicId);
                    }

                }

                @Override
                public void onFail(String msg) {
                    ToastProgressDialog.dismiss();
                    ToastUtil.showMessage("收藏失败，请稍后重试");
                }
            });

        }else{

            // Already collected: the bean carries user_music_id while it is posted, then gets its
            // network id back below.
            musicsBean.setId(musicsBean.getUser_music_id());
            LiveEventBus.get("MUSIC_USE_CLICK").post(musicItem);
            if (host != null) {
                host.getSource();
                musicItem.getMusicBean().setId(musicId);
            }

        }
    }

    /**
     * Ignores rapid repeat taps, tracks the click, then makes the tapped row the only selected
     * one, toggles its playing flag and asks the host to play it.
     */
    @Override
    public void onMusicClick(MusicItemBean item, int position) {
        if (Util.isFastDoubleClick()) return;

        long id = item.getMusicBean().getId();
        HashMap<String, String> hashMap = new HashMap<>(10);
        hashMap.put("page", "foundMusicPage");
        hashMap.put("type", "music");
        hashMap.put("name", String.valueOf(id));
        EventTracker.track("click", hashMap, null);
        HashMap<String, String> hashMap2 = new HashMap<>(10);
        hashMap2.put("page", "foundMusicPage");
        hashMap2.put("type", "button");
        hashMap2.put("name", "useMusicButton");
        EventTracker.track("show", hashMap2, null);
        selectedMusic = item;
        LiveEventBus.get("MUSIC_SELECT_PAUSE_CLICK").post(item);
        // Example: tapping the row that is already selected and playing gives playTimestamp 0 and,
        // in the loop below, playing false.
        if (item.isSelect()) {
            playTimestamp = 0;
        } else {
            playTimestamp = System.currentTimeMillis();
        }
        List selectMusicItems = adapter.getItems();
        // Runs before the selection loop, so it reads the old selection: with row A selected,
        // tapping B marks B and C but not A.
        for (int i = 0; i < selectMusicItems.size(); i++) {
            if (!(selectMusicItems.get(i) instanceof MusicItemBean)) continue;
            MusicItemBean bean = (MusicItemBean) selectMusicItems.get(i);
            if (!bean.isSelect()) {
                bean.setShowUnKnowMusic(true);
            }
        }
        List itemList = adapter.getItems();
        for (int i = 0; i < itemList.size(); i++) {
            if (!(itemList.get(i) instanceof MusicItemBean)) continue;
            MusicItemBean bean = (MusicItemBean) itemList.get(i);
            // Rows are matched by music id, so every row sharing the tapped id becomes selected.
            if (bean.getMusicBean().getId() == item.getMusicBean().getId()) {
                bean.setSelect(true);
                bean.setPlaying(!bean.isPlaying());
            } else {
                bean.setSelect(false);
                bean.setPlaying(false);
            }
        }
        adapter.notifyDataSetChanged();

        host.playMusic(item);
    }

    /**
     * The presenter must exist before autoRefresh, because refreshData sends nothing while
     * presenter is null.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        presenter = new MusicNetPresenter(this);
        mSmartRefreshLayout.autoRefresh();

        // Observers are bound to this fragment's lifecycle, so they stop delivering once it is
        // destroyed.
        LiveEventBus.get("music_collect", String.class).observe(this, event -> onCollectChanged(event));
        LiveEventBus.get("all_tag_click", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String event) {
                if (selectedMusic != null && selectedMusic.isPlaying()) {
                    selectedMusic.setPlaying(false);
                    adapter.notifyDataSetChanged();
                }
            }
        });
        LiveEventBus.get("MUSIC_PLAY_CLICK", MusicItemBean.class).observe(this, event -> resetPlayState(event));
        LiveEventBus.get("MUSIC_STATE_CLEAR_CHANGE", MusicItemBean.class).observe(this, event -> resetPlayState(event));
        // The guide needs an activity and is skipped when the fragment is detached.
        if (getActivity() == null) return;
        // No guide when the source is "me" (any letter case) or a source that VideoMakeUtil
        // excludes.
        if (!host.getSource().equalsIgnoreCase("me") && !VideoMakeUtil.isExcludedSource(host.getSource())) {
            //引导图
            FragmentActivity activity = getActivity();
            GuideHelper mGuideHelper = new GuideHelper(activity);
            mGuideHelper.setLabel("musicActivity");
            mGuideHelper.setShowCount(1);
            mGuideHelper.setListener(new GuideListener() {
                @Override
                public void onShowed() {

                }

                @Override
                public void onRemoved() {

                }
            });
            // Four guide pages are added in order and shown by show(); the first calls
            // hideActivityView once its layout is inflated.
            final GuideModel guideModel = new GuideModel();
            guideModel.setLayoutRes(2131492971, R.id.iv_guide_music_used);
            guideModel.setCancelable(true);
            guideModel.setBackgroundColor(getResources().getColor(2131099776));
            guideModel.setOnInflatedListener(this::hideActivityView);
            mGuideHelper.addPage(guideModel);

            GuideModel guideModel2 = new GuideModel();
            guideModel2.setLayoutRes(2131492973, R.id.tv_guide_music_guide_click);
            guideModel2.setBackgroundColor(getResources().getColor(2131099776));
            guideModel2.setCancelable(true);
            mGuideHelper.addPage(guideModel2);

            GuideModel guideModel3 = new GuideModel();
            guideModel3.setLayoutRes(2131492972, R.id.iv_guide_music_long_press);
            guideModel3.setBackgroundColor(getResources().getColor(2131099776));
            guideModel3.setCancelable(true);
            mGuideHelper.addPage(guideModel3);

            GuideModel guideModel4 = new GuideModel();
            guideModel4.setLayoutRes(2131492970, R.id.lv_guide_music_lv);
            guideModel4.setBackgroundColor(getResources().getColor(2131099776));
            guideModel4.setCancelable(true);
            mGuideHelper.addPage(guideModel4);
            mGuideHelper.show();

        }

    }


    private void reportMusicShow(long musicId) {
        HashMap<String, String> hashMap = new HashMap<>(10);
        hashMap.put("page", "foundMusicPage");
        hashMap.put("type", "music");
        hashMap.put("name", String.valueOf(musicId));
        EventTracker.track("show", hashMap, null);
    }

    /**
     * Shows a progress dialog and hands the row to the presenter; onCollectSucceeded handles
     * success.
     */
    @Override
    public void onCollectClick(MusicItemBean musicItem, int position) {
        ToastProgressDialog.show(this.mContext, "操作中...", true);
        presenter.collectMusic(musicItem);
    }

    /**
     * Only ends the refresh animation, and only while attached.
     */
    @Override
    public void onTagsLoaded(List<String> list) {
        if (getActivity() == null) return;
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void onEmptyTags(List<String> list) {

    }

    /**
     * Redraws the rows and tells other screens that a collect happened here.
     */
    @Override
    public void onCollectSucceeded(MusicItemBean item) {
        adapter.notifyDataSetChanged();
        LiveEventBus.get("music_collect").post(MusicNetFragment.class.getSimpleName());

    }

    /**
     * On refresh, the result replaces items: an empty or null list shows EmptyBean and disables
     * load-more. On load-more, a non-empty result is appended and an empty one marks no more data.
     * While detached a refresh result is dropped, but the flag and the cursor are still updated.
     */
    @Override
    public void onMusicListLoaded(List<MusicItemBean> list, String cursor) {
        if (isRefreshing) {
            if (getActivity() != null) {
                mSmartRefreshLayout.finishRefresh();

                if (list == null || list.size() == 0) {
                    items.clear();
                    items.add(new EmptyBean());
                    adapter.notifyDataSetChanged();
                    mSmartRefreshLayout.setEnableLoadMore(false);
                } else {
                    items.clear();
                    items.addAll(list);
                    adapter.notifyDataSetChanged();
                    mSmartRefreshLayout.setEnableLoadMore(true);
                }
            }

        } else {
            if (list != null && list.size() != 0) {
                items.addAll(list);
                adapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishLoadMore(true);
            } else {
                mSmartRefreshLayout.setNoMoreData(true);
            }
        }

        isRefreshing = false;
        pageCursor = cursor;
        // an empty cursor means there is no further page
        if (TextUtils.isEmpty(pageCursor)) {
            items.add(new NoMoreDataBean("没有更多内容了>.<"));
            adapter.notifyDataSetChanged();
            mSmartRefreshLayout.setNoMoreData(true);
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    /**
     * A failed refresh replaces the list with a single error row whose retry calls onRefresh; a
     * failed load-more only closes the footer and keeps the rows and cursor.
     */
    @Override
    public void onLoadError() {
        if (isRefreshing) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh();
            }
            items.clear();
            items.add(new NetErrorExceptionBean());
            adapter.notifyDataSetChanged();
        } else {
            if (mSmartRefreshLayout != null)
                mSmartRefreshLayout.finishLoadMore(true);
        }
    }



}
