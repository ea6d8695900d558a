/*
 * Shows one tag's network music in a pull-to-refresh list and turns row taps into selection,
 * playback, use and collect actions. The refresh and load-more listeners call the presenter with
 * the tag id and the saved page cursor. The presenter answers through showData or showFail, which
 * rewrite the shared items list behind the MultiTypeAdapter, and an empty cursor ends paging.
 * Selection and play state live on the MusicItemBean objects themselves, so row clicks, bus events
 * and onPause flip those flags and then redraw the whole list. The host activity must implement
 * MusicSelectUpdateInterface, which gets play switches and decides whether a music may be used.
 */
package cn.garbevel.lanvabex.album.music.fragments;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.arouter.video.VideoRouter;
import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.base.ResultCallback;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.empty.EmptyBean;
import cn.garbevel.common.bean.empty.NoMoreDataBean;
import cn.garbevel.common.ui.empty.NoMoreDataViewBinder;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.widget.NetErrorBean;
import cn.garbevel.common.widget.NetErrorViewHolder;
import cn.garbevel.lanvabex.album.music.R;
import cn.garbevel.lanvabex.album.music.R2;
import cn.garbevel.lanvabex.album.music.adapter.EmptyViewBinder;
import cn.garbevel.lanvabex.album.music.adapter.MusicNetViewHolder;
import cn.garbevel.lanvabex.album.music.bean.MusicCollectBean;
import cn.garbevel.lanvabex.album.music.bean.MusicItemBean;
import cn.garbevel.lanvabex.album.music.interfaces.MusicInterface;
import cn.garbevel.lanvabex.album.music.interfaces.MusicNetInterface;
import cn.garbevel.lanvabex.album.music.interfaces.MusicSelectUpdateInterface;
import cn.garbevel.lanvabex.album.music.presenter.MusicCollectApi;
import cn.garbevel.lanvabex.album.music.presenter.MusicNetPresenter2;
import cn.lanvabex.lib.collect.CollectHelper;
import cn.lanvabex.lib.widget.guide.core.GuideBuilder2;
import cn.lanvabex.lib.widget.guide.model.GuideConfig;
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
 * Acts as the presenter's view, as the music rows' action listener and as the retry listener of
 * the network-error row.
 */
public class MusicNetFragment extends BaseFragment2 implements MusicNetInterface, MusicNetViewHolder.MusicNetActionListener, NetErrorViewHolder.OnRetryListener {

    @BindView(R2.id.recycleview)
    RecyclerView recycleview;
    @BindView(R2.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    private MultiTypeAdapter multiTypeAdapter;
    private MusicSelectUpdateInterface selectUpdateInterface;
    /**
     * Backing list shared with the adapter by reference; holds MusicItemBean rows plus marker rows
     * (EmptyBean, NetErrorBean, NoMoreDataBean), so any loop over it must check the type.
     */
    private Items items = new Items();
    private String tagId = "";
    /**
     * Cursor from the last successful page. An empty value requests the first page, and an empty
     * value returned by showData means the list has ended.
     */
    private String pageCursor = "";
    private MusicNetPresenter2 musicNetPresenter;
    /**
     * True from a pull-to-refresh until its answer, so showData and showFail can tell a reload
     * from a next-page load.
     */
    protected boolean isRefreshing = false;//判断是否刷新列表
    /**
     * Static, so every instance shares it. It is set to the current time on refresh or when an
     * unselected row is clicked, and to 0 when an already selected row is clicked.
     */
    public static long selectStartTime;
    /**
     * Last row the user clicked; only this row is un-played by onPause and by the tag-switch
     * event.
     */
    private MusicItemBean currentMusic;
    private Timer musicUpMusicTimer = new Timer();


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_music_net_layout;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement MusicSelectUpdateInterface, or this cast throws
        // ClassCastException.
        selectUpdateInterface = (MusicSelectUpdateInterface) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        musicUpMusicTimer.cancel();
        // The presenter is created only in initViews, hence the null check.
        if (musicNetPresenter != null) {
            musicNetPresenter.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the page clears only the remembered row's playing flag, so its icon stops
        // showing playback.
        if (currentMusic != null && currentMusic.isPlaying()) {
            currentMusic.setPlaying(false);
            multiTypeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        if (mSmartRefreshLayout != null) {
            // autoRefresh fires the refresh listener set in initRefreshLayout, so this ends in
            // refreshList. The null check covers calls after unbind has cleared the view.
            mSmartRefreshLayout.autoRefresh();
        }
    }

    @Override
    protected void initData() {
        // Requires a tag_id argument; it goes unchanged into every list request.
        tagId = getArguments().getString("tag_id");
        initRecyclerView();
        initRefreshLayout();
    }

    @Override
    public void showTags(List<String> resultList) {
        if (getActivity() == null) {
            return;
        }
        mSmartRefreshLayout.finishRefresh(true);
    }

    @Override
    public void showData(List<MusicItemBean> resultList, String cursor) {
        // A refresh answer replaces the whole list; a load-more answer appends to it.
        if (isRefreshing) {
            if (getActivity() != null) {
                mSmartRefreshLayout.finishRefresh(true);
                // An empty first page becomes a single EmptyBean row, and load-more is switched
                // off.
                if (resultList == null || resultList.size() == 0) {
                    items.clear();
                    items.add(new EmptyBean());
                    multiTypeAdapter.notifyDataSetChanged();
                    mSmartRefreshLayout.setEnableLoadMore(false);
                } else {
                    items.clear();
                    items.addAll(resultList);
                    multiTypeAdapter.notifyDataSetChanged();
                    mSmartRefreshLayout.setEnableLoadMore(true);
                }
            }
        } else {
            // A load-more that brings nothing only marks no more data and leaves the rows as they
            // are.
            if (resultList == null || resultList.size() == 0) {
                mSmartRefreshLayout.setNoMoreData(true);
            } else {
                items.addAll(resultList);
                multiTypeAdapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishLoadMore(true);
            }
        }
        isRefreshing = false;
        // The cursor is stored even when empty, and an empty one appends the end marker. Example:
        // a refresh with 20 rows and an empty cursor shows 20 rows then a NoMoreDataBean. An empty
        // refresh with an empty cursor shows EmptyBean then NoMoreDataBean.
        this.pageCursor = cursor;
        if (TextUtils.isEmpty(cursor)) {
            items.add(new NoMoreDataBean("没有更多内容了>.<"));
            multiTypeAdapter.notifyDataSetChanged();
            mSmartRefreshLayout.setNoMoreData(true);
            mSmartRefreshLayout.setEnableLoadMore(false);
        }
    }

    @Override
    public void showFail() {
        // A failed refresh replaces the list with a retry row. A failed load-more only closes the
        // footer and keeps the rows and the cursor, so the next pull asks for the same page again.
        if (isRefreshing) {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishRefresh(true);
            }
            items.clear();
            items.add(new NetErrorBean());
            multiTypeAdapter.notifyDataSetChanged();
        } else {
            if (mSmartRefreshLayout != null) {
                mSmartRefreshLayout.finishLoadMore(true);
            }
        }
    }

    @Override
    public void showMusicSuggest(List<String> strings) {
    }

    @Override
    public void updateCollectState(MusicItemBean musicItemBean) {
        multiTypeAdapter.notifyDataSetChanged();
        // Posts this class's simple name as the source. refreshOnCollectChange reloads only for
        // MusicCollectFragment's name, so this fragment ignores its own post.
        LiveEventBus.get("music_collect").post(MusicNetFragment.class.getSimpleName());
    }

    private void initRefreshLayout() {
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> MusicNetFragment.this.loadMore(refreshLayout));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> MusicNetFragment.this.refreshList(refreshLayout));
        // context is the base class's field and must be set before initData runs.
        mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(context));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
    }

    private void initRecyclerView() {
        recycleview.setLayoutManager(new MyLinearLayoutManager(context));
        multiTypeAdapter = new MultiTypeAdapter(items);
        // The music row binder gets the host's from value and this fragment as its action
        // listener.
        multiTypeAdapter.register(MusicItemBean.class, new MusicNetViewHolder(selectUpdateInterface.getFrom(), this));
        multiTypeAdapter.register(NetErrorBean.class, new NetErrorViewHolder(this));
        multiTypeAdapter.register(EmptyBean.class, new EmptyViewBinder());
        multiTypeAdapter.register(NoMoreDataBean.class, new NoMoreDataViewBinder());
        recycleview.setAdapter(multiTypeAdapter);
        recycleview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
                // Exposure events go out only for rows attached before the first scroll, which is
                // roughly the first screenful.
                if (hasScrolled) {
                    return;
                }
                try {
                    int position = recycleview.getChildAdapterPosition(view);
                    // Marker rows such as EmptyBean fail this cast, and a NO_POSITION lookup fails
                    // the get. The catch below absorbs both, so no event is sent for them.
                    MusicItemBean videoItemBean = (MusicItemBean) multiTypeAdapter.getItems().get(position);
                    long musicId = videoItemBean.getMusicBean().getId();
                    HashMap<String, String> map = new HashMap<>(10);
                    map.put("page", "foundMusicPage");
                    map.put("type", "music");
                    map.put("name", String.valueOf(musicId));
                    CollectHelper.trackEvent("show", map);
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
            public void onScrolled(@NonNull RecyclerView recycleView, int dx, int dy) {
                super.onScrolled(recycleView, dx, dy);
                // Any scroll movement sets this flag, and the shown code never clears it, so
                // exposure tracking stops for good in this instance.
                hasScrolled = true;
            }
        });
    }

    /**
     * Read by the attach listener above and set by the scroll listener.
     */
    private boolean hasScrolled = false;

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The presenter must exist before the autoRefresh below, because refreshList skips the
        // request while it is null.
        musicNetPresenter = new MusicNetPresenter2(this);

        mSmartRefreshLayout.autoRefresh();
        // Reloads when the collect page reports a change in collections.
        LiveEventBus.get("music_collect", String.class).observe(this, s -> refreshOnCollectChange(s));
        // Switching tags stops the playing indicator of the last clicked row.
        LiveEventBus.get("all_tag_click", String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (currentMusic != null && currentMusic.isPlaying()) {
                    currentMusic.setPlaying(false);
                    multiTypeAdapter.notifyDataSetChanged();
                }
            }
        });
        // A play click elsewhere resets every row's select and playing flags.
        LiveEventBus.get("MUSIC_PLAY_CLICK", MusicItemBean.class).observe(this, musicItemBean -> clearSelection(musicItemBean));
        //播放完成之后也要把item恢复为暂停状态
        LiveEventBus.get("MUSIC_STATE_CLEAR_CHANGE", MusicItemBean.class).observe(this, musicItemBean -> clearSelection(musicItemBean));
        // 音乐页新手引导
        if (getActivity() == null) {
            return;
        }
        // Skips the guide when from equals "me" (ignoring case) or is a video source, so only
        // other entry points show it.
        if (!(!selectUpdateInterface.getFrom().equalsIgnoreCase("me") && !VideoRouter.isVideoSource(selectUpdateInterface.getFrom()))) {
            return;
        }

        GuideBuilder2 guideBuilder2 = new GuideBuilder2(getActivity());
        guideBuilder2.setLabel("musicActivity");
        guideBuilder2.setShowCounts(1);
        // Four guide pages are added in order; only the first gets an inflate listener.
        guideBuilder2.setOnGuideChangedListener(new MusicGuideBuilderListener(this));
        GuideConfig config1 = new GuideConfig();
        config1.setLayoutRes(R.layout.activity_music_guide_one, R.id.guide_one_know);
        config1.setEverywhereCancelable(true);
        config1.setBackgroundColor(getResources().getColor(R.color.color_black70unalpha));
        config1.setOnLayoutInflatedListener(new MusicGuideConfigListener(this));
        guideBuilder2.addGuidePage(config1);
        GuideConfig config2 = new GuideConfig();
        config2.setLayoutRes(R.layout.activity_music_guide_two, R.id.guide_two_know);
        config2.setBackgroundColor(getResources().getColor(R.color.color_black70unalpha));
        config2.setEverywhereCancelable(true);
        guideBuilder2.addGuidePage(config2);
        GuideConfig config3 = new GuideConfig();
        config3.setLayoutRes(R.layout.activity_music_guide_three, R.id.guide_three_know);
        config3.setBackgroundColor(getResources().getColor(R.color.color_black70unalpha));
        config3.setEverywhereCancelable(true);
        guideBuilder2.addGuidePage(config3);
        GuideConfig config4 = new GuideConfig();
        config4.setLayoutRes(R.layout.activity_music_guide_four, R.id.guide_four_know);
        config4.setBackgroundColor(getResources().getColor(R.color.color_black70unalpha));
        config4.setEverywhereCancelable(true);
        guideBuilder2.addGuidePage(config4);
        guideBuilder2.show();
    }

    private void clearSelection(MusicItemBean musicItemBean) {
        // Ignored while hidden, so a fragment in the background does not reset or redraw its rows.
        if (!isVisible()) return;
        List<?> data = multiTypeAdapter.getItems();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof MusicItemBean) {
                MusicItemBean tempMusic = (MusicItemBean) data.get(i);
                tempMusic.setSelect(false);
                tempMusic.setPlaying(false);
            }
        }
        multiTypeAdapter.notifyDataSetChanged();
    }

    private void refreshList(RefreshLayout refreshLayout) {
        // A refresh resets the cursor to the first page, stamps selectStartTime and asks the host
        // to pause music before it loads.
        selectStartTime = System.currentTimeMillis();
        isRefreshing = true;
        pageCursor = "";
        if (getActivity() instanceof MusicInterface) {
            ((MusicInterface) getActivity()).pauseMusic(true);
        }
        if (musicNetPresenter != null) {
            musicNetPresenter.loadMusicList(tagId, pageCursor);
        }
    }

    private void loadMore(RefreshLayout refreshLayout) {
        // Load-more reuses the cursor stored by the last showData.
        isRefreshing = false;
        if (musicNetPresenter != null) {
            musicNetPresenter.loadMusicList(tagId, pageCursor);
        }
    }

    /**
     * 去使用音乐 + 收藏
     */
    @Override
    public void onUseClick(MusicItemBean musicItemBean, int position) {
        HashMap<String, String> map = new HashMap<>(10);
        map.put("page", "foundMusicPage");
        map.put("type", "button");
        map.put("name", "useMusicButton");
        CollectHelper.trackEvent("click", map, null, false);

        // Checks stop in this order: checkRepTips, then the maximum music count, then an already
        // selected lyric. Only the last two show a toast here.
        if (selectUpdateInterface.checkRepTips(musicItemBean)) {
            return;
        } else if (selectUpdateInterface.isHasMaxSelectMusic()) {
            ToastUtil.showToast(R.string.music_select_max_tip);
            return;
        } else if (selectUpdateInterface.isSelectedLyric()) {
            ToastUtil.showToast(R.string.music_select_lyric_max_tip);
            selectUpdateInterface.collectToastOnLyOne();
            return;
        }
        // The original id is captured before any change, because the id is swapped for the
        // collection id while the use event is posted.
        final FetchDraftData.DraftData.MusicsBean info = musicItemBean.getMusicBean();
        final long mainId = info.getId();
        // An uncollected music is collected first. The returned collection id becomes both id and
        // user_music_id, type becomes 2, and only then is the use event posted.
        if (info.getIs_collect() == 0) {
            ToastProgressDialog.show(context, "操作中...", true);
            MusicCollectApi.collectMusic(info.getId(), info.getQid(), info.getName(), new ResultCallback() {
                @Override
                public void onSuccess(Object result) {
                    MusicCollectBean resultBean = (MusicCollectBean) result;
                    ToastProgressDialog.dismiss();
                    info.setIs_collect(1);
                    info.setUser_music_id(resultBean.getData().getMusic().getId());//设置收藏音乐
                    info.setId(resultBean.getData().getMusic().getId());
                    info.setType(2);
                    LiveEventBus.get("MUSIC_USE_CLICK").post(musicItemBean);
                    multiTypeAdapter.notifyDataSetChanged();
                    if (selectUpdateInterface != null) {
                        selectUpdateInterface.getFrom();
                        //使用事件发出后恢复原来的音乐id
                        musicItemBean.getMusicBean().setId(mainId);
                    }
                }

                @Override
                public void onFail(String error) {
                    ToastProgressDialog.dismiss();
                    ToastUtil.showToast("收藏失败，请稍后重试");
                }
            });
        } else {
            // Already collected: the bean carries its user_music_id as id during the post, and
            // mainId is put back afterwards.
            info.setId(info.getUser_music_id());
            LiveEventBus.get("MUSIC_USE_CLICK").post(musicItemBean);
            if (selectUpdateInterface != null) {
                selectUpdateInterface.getFrom();
                //使用事件发出后恢复原来的音乐id
                musicItemBean.getMusicBean().setId(mainId);
            }
        }

    }

    @Override
    public void onCollectClick(MusicItemBean musicItemBean, int position) {
        ToastProgressDialog.show(context, "操作中...", true);
        // The presenter reports the result through updateCollectState.
        musicNetPresenter.collectMusic(musicItemBean);
    }

    /**
     * 处理Fragment 动态更新音乐 模块的收藏数据更新
     */
    private void refreshOnCollectChange(String pageFrom) {
        // Only posts from MusicCollectFragment reload this list; pageFrom must not be null or
        // equals throws.
        if (pageFrom.equals(MusicCollectFragment.class.getSimpleName())) {
            if (mSmartRefreshLayout != null && getActivity() != null) {
                mSmartRefreshLayout.autoRefresh();
            }
        }
    }

    @Override
    public void onItemClick(MusicItemBean musicItemBean, int position) {
        // Rapid repeat taps are dropped before any tracking or state change.
        if (Util.isFastDoubleClick()) {
            return;
        }
        long contentId = musicItemBean.getMusicBean().getId();
        HashMap<String, String> map = new HashMap<>(10);
        map.put("page", "foundMusicPage");
        map.put("type", "music");
        map.put("name", String.valueOf(contentId));
        CollectHelper.trackEvent("click", map, null);

        HashMap<String, String> map1 = new HashMap<>(10);
        map1.put("page", "foundMusicPage");
        map1.put("type", "button");
        map1.put("name", "useMusicButton");
        CollectHelper.trackEvent("show", map1, null);

        currentMusic = musicItemBean;
        LiveEventBus.get("MUSIC_SELECT_PAUSE_CLICK").post(musicItemBean);
        // An already selected row means a replay or pause, so the timer is zeroed; a new selection
        // restarts it.
        if (musicItemBean.isSelect()) {
            selectStartTime = 0;
        } else {
            selectStartTime = System.currentTimeMillis();
        }
        List<?> data = multiTypeAdapter.getItems();
        //先把其他页面未选择的音乐按钮置灰
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof MusicItemBean) {
                MusicItemBean tempMusic = (MusicItemBean) data.get(i);
                if (!tempMusic.isSelect()) {
                    tempMusic.setShowUnKnowMusic(true);
                }
            }
        }
        //然后按照点击把当前点击item置灰，其他取消置灰
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof MusicItemBean) {
                MusicItemBean tempMusic = (MusicItemBean) data.get(i);
                if (tempMusic.getMusicBean().getId() == musicItemBean.getMusicBean().getId()) {
                    tempMusic.setSelect(true);
                    tempMusic.setPlaying(!tempMusic.isPlaying());
                } else {
                    tempMusic.setSelect(false);
                    tempMusic.setPlaying(false);
                }
            }
        }
        multiTypeAdapter.notifyDataSetChanged();
        // The host switches actual playback after the flags are updated.
        selectUpdateInterface.switchMusicPlay(musicItemBean);
    }
}
