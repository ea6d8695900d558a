/*
 * Shows the user's media drafts as a three-column grid grouped under date headers, with
 * pull-to-refresh and load-more paging. A presenter fetches pages by cursor and reports back
 * through onDataLoaded or onLoadError. Each page is added to the shared DraftCache and merged into
 * dateGroups, and a snapshot of that map is turned into adapter rows on a background task.
 * Event-bus messages trigger a refresh, switch select mode, rebuild from the cache after a
 * deletion, or just redraw. Photo clicks and selections are passed on to the listener given to
 * setListener.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.ItemClickListener;
import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.task.LifecycleCallback;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.me.adapter.DateItemGreyViewBinder;
import cn.garbevel.lanvabex.me.adapter.EmptyViewHolder;
import cn.garbevel.lanvabex.me.adapter.MyPhotosViewBinder;
import cn.garbevel.lanvabex.me.adapter.PageExceptionViewHolder;
import cn.garbevel.lanvabex.me.bean.PageExceptionBean;
import cn.garbevel.lanvabex.me.contract.PhotoListView;
import cn.garbevel.lanvabex.me.contract.MediaActionListener;
import cn.garbevel.lanvabex.me.cache.DraftCache;
import cn.garbevel.lanvabex.me.presenter.PhotoPresenter;
import cn.garbevel.lanvabex.produce.bean.DateItemBean;
import cn.garbevel.lanvabex.produce.bean.EmptyBean;
import cn.garbevel.lanvabex.produce.decoration.SpaceItemDecoration2;
import cn.garbevel.lanvabex.util.DurationFormatter;
import cn.garbevel.lanvabex.widget.MyGridLayoutManager;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import support.log.message.util.ErrorLogUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MaterialFragment extends BaseFragment2 implements MediaActionListener, PhotoListView,
        PageExceptionViewHolder.OnRefreshListener {
    RecyclerView recycleview;
    SmartRefreshLayout mSmartRefreshLayout;
    protected MultiTypeAdapter adapter;
    protected Items items = new Items();
    protected boolean refreshing = false;
    /**
     * Paging position sent to the presenter: -1 asks for the first page, and a returned value of
     * zero or less means there are no further pages.
     */
    protected long cursor = -1; // 游标
    /**
     * Read only when the photo binder is created, so setPhotoModel has to be called before
     * initViews for it to take effect.
     */
    protected boolean photoModel = false;
    /**
     * Date key to that day's media, in insertion order, accumulated across pages so a later page
     * extends an existing day's group; cleared on refresh, on deletion reload and on destroy.
     */
    protected LinkedHashMap<String, ArrayList<FetchDraftData.DraftData.MediaBean>> dateGroups = new LinkedHashMap<>();
    private PhotoPresenter presenter;
    private MyPhotosViewBinder photosBinder;
    protected MediaActionListener listener;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_material;
    }

    private void initRecycleView(){
        GridLayoutManager layoutManager = new MyGridLayoutManager(mContext, 3);
        // Date headers, the empty row and the error row span all three columns, while photos take
        // one cell; if the lookup throws (for example on a stale position), the error is logged
        // and one cell is used.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int pos) {
                try {
                    Object item = items.get(pos);
                    if (item instanceof DateItemBean || item instanceof EmptyBean || item instanceof PageExceptionBean) {
                        return 3; // 该item占据3个
                    }
                    return 1;
                } catch (Exception e) {
                    ErrorLogUtil.logError(e, ErrorLogUtil.message("initRecycleView error:"),"CloudMaterialFragment");
                }
                return 1;
            }
        });
        recycleview.addItemDecoration(new SpaceItemDecoration2(20));
        recycleview.setLayoutManager(layoutManager);
        // The adapter has to exist before initPhotoBinder runs, because that method registers the
        // photo binder on it.
        adapter = new MultiTypeAdapter();
        adapter.register(DateItemBean.class, new DateItemGreyViewBinder());
        adapter.register(PageExceptionBean.class, new PageExceptionViewHolder(this));
        adapter.register(EmptyBean.class, new EmptyViewHolder("暂无相册"));
        initPhotoBinder();
        recycleview.setAdapter(adapter);
    }

    private void initRefreshLayout(){
        // Load-more continues from the current cursor, while refresh resets it to -1 in
        // onRefreshData.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> requestData());
        mSmartRefreshLayout.setOnRefreshListener(this::onRefreshData);
        mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(mContext));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
    }

    /**
     * Rebuilds the list from the whole cache without a network call; dateGroups is cleared first
     * so regrouping starts fresh and deleted media disappear instead of being added twice.
     */
    private void reloadFromCache(Boolean update){
        if (DraftCache.getInstance().getMediaList().size() == 0) {
            showEmptyState();
        } else {
            dateGroups.clear();
            buildItems(DraftCache.getInstance().getMediaList());
        }
    }

    @Override
    protected void initViews() {
        initRefreshLayout();
        initRecycleView();
        observeLiveEvents();
    }

    /**
     * Observers are tied to this fragment's lifecycle.
     */
    public void observeLiveEvents(){
        //刷新数据
        LiveEventBus.get("photos_update", Boolean.class).observe(this, obj -> onRefreshData(null));
        //相册模式切换
        LiveEventBus.get("photos_model_change", Boolean.class).observe(this, obj -> {
            photosBinder.setSelectMode(obj);
            adapter.notifyDataSetChanged();
        });
        //删除，不刷新数据
        LiveEventBus.get("photos_del", Boolean.class).observe(this, this::reloadFromCache);
        LiveEventBus.get("reset_photo_status", Boolean.class).observe(this, this::notifyAdapterChanged);
    }

    public void requestData() {
        presenter.loadData(cursor);
    }

    public void clearCache() {
        dateGroups.clear();
        DraftCache.clearAll();
    }

    public void initPhotoBinder() {
        photosBinder = new MyPhotosViewBinder(mContext, this);
        photosBinder.setSelectMode(photoModel);
        adapter.register(FetchDraftData.DraftData.MediaBean.class, photosBinder);
    }

    /**
     * Load-more is turned off because an empty list has nothing to page past; onRefreshData turns
     * it back on.
     */
    public void showEmptyState() {
        items.clear();
        items.add(new EmptyBean());
        adapter.notifyDataSetChanged();
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    public void notifyAdapterChanged(Boolean notify){
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    //媒体资源信息缓存
    public void cacheMedia(List<FetchDraftData.DraftData.MediaBean> entity) {
        DraftCache.getInstance().addMediaList(entity);
    }

    //按日期分组
    public void buildItems(List<FetchDraftData.DraftData.MediaBean> mediaBeans) {
        groupByDate(mediaBeans);
        LinkedHashMap<String, ArrayList<FetchDraftData.DraftData.MediaBean>> groups = new LinkedHashMap<>();
        for (Map.Entry<String, ArrayList<FetchDraftData.DraftData.MediaBean>> entry : dateGroups.entrySet()) {
            groups.put(entry.getKey(), entry.getValue() == null ? null : new ArrayList<>(entry.getValue()));
        }
        LifecycleTaskRunner.execute(getLifecycle(), new LifecycleCallback() {
            @Override
            public Object doInBackground() {
                Items built = new Items();
                if (groups.size() > 0) {
                    for (Map.Entry<String, ArrayList<FetchDraftData.DraftData.MediaBean>> entry : groups.entrySet()) {
                        DateItemBean date = new DateItemBean(entry.getKey());
                        ArrayList<FetchDraftData.DraftData.MediaBean> medias = entry.getValue();
                        // Days with no media get no header.
                        if (medias != null && medias.size() > 0) {
                            built.add(date);
                            built.addAll(medias);
                        }
                    }
                }
                return built;
            }
            
            @Override
            public void onResult(Object res) {
                // Replaces the list instead of appending, which is why the whole grouped map is
                // rebuilt each time; showEmptyState and onLoadError later clear this same list.
                items = (Items) res;
                adapter.setItems(items);
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void groupByDate(List<FetchDraftData.DraftData.MediaBean> mediaBeans) {
        for (FetchDraftData.DraftData.MediaBean media : mediaBeans) {
            // The timestamp is divided by 1000 before formatting, for example 86400000 becomes
            // 86400, and media that format to the same string share a group.
            String date = DurationFormatter.formatDate(media.getUpt() / 1000L);
            List<FetchDraftData.DraftData.MediaBean> medias = dateGroups.get(date);
            if (medias == null) {
                medias = new ArrayList<>();
                medias.add(media);
                // The cast holds because the list was created as an ArrayList just above.
                dateGroups.put(date, (ArrayList<FetchDraftData.DraftData.MediaBean>) medias);
            } else {
                medias.add(media);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared DraftCache as well as the local groups, so cached media do not outlive
        // this screen.
        clearCache();
    }

    @Override
    protected void onCreated(Bundle savedInstance) {
        // The presenter must exist before the refresh starts, because the refresh listener calls
        // requestData, which uses it.
        presenter = new PhotoPresenter(this);
        mSmartRefreshLayout.autoRefresh();
    }

    //下拉刷新
    private void onRefreshData(RefreshLayout refreshLayout) {
        // Tells onDataLoaded and onLoadError whether the response belongs to a refresh or to a
        // load-more.
        refreshing = true;
        cursor = -1;
        mSmartRefreshLayout.setEnableLoadMore(true);
        requestData();
    }

    @Override
    public void onDataLoaded(List<FetchDraftData.DraftData.MediaBean> mediaBeans, long cursorParam) {
        // Stored first so that the end-of-data check below uses the new cursor.
        cursor = cursorParam;
        if (refreshing) { // 下拉刷新
            mSmartRefreshLayout.finishRefresh();
            // A refresh drops all old media before caching the first page, so the grid holds only
            // fresh data.
            clearCache();
            if (null != mediaBeans && mediaBeans.size() > 0) {
                cacheMedia(mediaBeans);
                buildItems(mediaBeans);
            } else {
                showEmptyState();
            }
        } else { // 上拉加载
            if (null != mediaBeans && mediaBeans.size() > 0) {
                mSmartRefreshLayout.finishLoadMore(true);
                cacheMedia(mediaBeans);
                buildItems(mediaBeans);
            } else {
                // An empty page during load-more ends paging.
                mSmartRefreshLayout.setNoMoreData(true);
            }
        }
        // Applies to both branches: even a non-empty page ends paging when the server returns no
        // further cursor.
        if (cursor <= 0) {
            mSmartRefreshLayout.setNoMoreData(true);
        }
        refreshing = false;
    }

    @Override
    public void onLoadError() {
        // A failed refresh replaces the list with one error row whose retry button calls
        // onRefresh, and load-more stays off until the next refresh.
        if (refreshing) { // 刷新
            mSmartRefreshLayout.finishRefresh();
            mSmartRefreshLayout.setEnableLoadMore(false);
            items.clear();
            items.add(new PageExceptionBean());
            adapter.notifyDataSetChanged();
        } else {   // 加载
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    public void setListener(MediaActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(Object bean, int type, ItemClickListener listener) {
        // Only photo rows report clicks here, so the bean is cast to a media item.
        dispatchItemClick((FetchDraftData.DraftData.MediaBean) bean, type);
    }

    public void dispatchItemClick(FetchDraftData.DraftData.MediaBean bean, int type) {
        // Clicks and selections are dropped when no listener has been set.
        if (listener != null) {
            listener.onItemClick(bean, type, new b1(this));
        }
    }

    @Override
    public void onItemSelect(Object bean, long phId) {
        dispatchItemSelect((FetchDraftData.DraftData.MediaBean) bean, phId);
    }

    public void dispatchItemSelect(FetchDraftData.DraftData.MediaBean bean, long mode) {
        if (listener != null) {
            listener.onItemSelect(bean, mode);
        }
    }

    public void setPhotoModel(Boolean isPhotoModel) {
        photoModel = isPhotoModel;
    }

}
