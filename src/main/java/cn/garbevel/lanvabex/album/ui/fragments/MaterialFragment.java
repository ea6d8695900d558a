/*
 * Shows media in a three-column grid grouped under date headers, loading pages from MediaPresenter
 * and filling the list through the showData and showFail callbacks. A refresh sets cursor to -1
 * and raises refreshing, so the next showData clears dateGroups and SelectedMediaList before it
 * saves the first page. A load-more passes the last stored cursor and adds to the existing groups.
 * Each batch is saved to SelectedMediaList and handed to MediaLoadTask, which regroups the media
 * and replaces items. Event-bus messages restart the load, switch select mode, or rebuild the grid
 * from SelectedMediaList without fetching.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.base.ResultConsumer;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.common.bean.empty.EmptyBean;
import cn.garbevel.common.bean.empty.PageExceptionBean;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.ui.empty.EmptyViewBinder;
import cn.garbevel.common.ui.empty.PageExceptionViewBinder;
import cn.garbevel.common.utils.uimanager.MyGridLayoutManager;
import cn.garbevel.common.widget.SpaceItemDecoration;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.DateItemGreyViewBinder;
import cn.garbevel.lanvabex.album.adapter.MyPhotosViewBinder;
import cn.garbevel.lanvabex.album.bean.DateItemBean;
import cn.garbevel.lanvabex.album.interfaces.CloudMaterialInterface;
import cn.garbevel.lanvabex.album.interfaces.MaterialClickListener;
import app.draft2.SelectedMediaList;
import cn.garbevel.lanvabex.album.presenter.MediaPresenter;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import helper.log.error.util.ErrorLogger;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class MaterialFragment extends BaseFragment2 implements MaterialClickListener,
    CloudMaterialInterface, PageExceptionViewBinder.MultiTypeEventCallback {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    protected MultiTypeAdapter adapter;
    protected Items items = new Items();

    /**
     * True between a refresh request and its showData or showFail reply; it decides whether that
     * reply replaces the list or appends a page.
     */
    protected boolean refreshing = false;
    /**
     * Page cursor passed to presenter.loadData. -1 asks for the first page, and showData stores
     * the cursor that the presenter returns.
     */
    protected long cursor = -1;
    /**
     * Initial select mode for the photo binder, read once in initPhotosBinder; later switches
     * arrive through the photos_model_change event.
     */
    protected boolean modelChanged = false;

    protected MaterialClickListener clickListener;
    private MediaPresenter presenter;
    /**
     * Shared with MediaLoadTask, which adds to these groups off the main thread and rebuilds items
     * from all of them; cleared by clearCache and reloadPhotos.
     */
    protected LinkedHashMap<String, ArrayList<MediaBean>> dateGroups = new LinkedHashMap<>();
    private MyPhotosViewBinder photosBinder;

    private void initRecycleView() {
        GridLayoutManager layoutManager = new MyGridLayoutManager(context, 3);
        // With 3 spans per row, a header, empty or error item returns 3 and fills a row by itself,
        // while each media item returns 1, so three media fit in one row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    // Date headers, empty and error views take the full row
                    if (items.get(position) instanceof DateItemBean
                        || items.get(position) instanceof EmptyBean ||
                        items.get(position) instanceof PageExceptionBean) {
                        return 3;
                    }
                } catch (Exception e) {
                    // A failing lookup is logged, and that position falls back to one span instead
                    // of breaking layout.
                    ErrorLogger.log(e, ErrorLogger.message("initRecycleView error:"),
                        "CloudMaterialFragment");
                }
                return 1;
            }
        });
        recycleview.addItemDecoration(new SpaceItemDecoration(20));
        recycleview.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter();
        adapter.register(DateItemBean.class, new DateItemGreyViewBinder());
        adapter.register(PageExceptionBean.class, new PageExceptionViewBinder(this));
        adapter.register(EmptyBean.class, new EmptyViewBinder("暂无相册"));
        // Must come after the adapter is created, since the photo binder is registered on it.
        initPhotosBinder();
        recycleview.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        // Load-more asks for the page after the cursor stored by the last showData.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout ->
            presenter.loadData(cursor));
        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            startRefresh(refreshLayout);
        });
        mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(context));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
    }

    /**
     * Rebuilds the list from SelectedMediaList's media instead of fetching again. An empty
     * store shows the empty view.
     */
    private void reloadPhotos(Boolean s) {
        long now = SystemClock.uptimeMillis();
        // Cancel any touch in progress before the list is rebuilt
        MotionEvent ev = MotionEvent.obtain(now, now,
            MotionEvent.ACTION_CANCEL, 0, 0, 0);
        recycleview.dispatchTouchEvent(ev);
        if (SelectedMediaList.getInstance().getMediaList().size() == 0) {
            showEmpty();
        } else {
            // The groups are cleared first because MediaLoadTask adds to whatever dateGroups
            // already holds, and would otherwise list every item twice.
            dateGroups.clear();
            showMediaList(SelectedMediaList.getInstance().getMediaList());
        }
    }

    /**
     * Same steps as restartLoad: mark a refresh, go back to the first page, and re-enable
     * load-more, which showEmpty or showFail may have turned off.
     */
    private void startRefresh(RefreshLayout refreshLayout) {
        refreshing = true;
        cursor = -1;
        mSmartRefreshLayout.setEnableLoadMore(true);
        presenter.loadData(cursor);
    }

    public void setModelChanged(Boolean modelChanged) {
        this.modelChanged = modelChanged;
    }

    public void showMediaList(List<MediaBean> list) {
        AsyncExecutor.execute(getLifecycle(),
            new MediaLoadTask(this, list));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_material_layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearCache();
    }

    @Override
    public void onItemClick(Object item, int position, ResultConsumer iCallback) {
        // The cast assumes only MediaBean rows report clicks. The incoming result callback is not
        // used; one that points back at this fragment is passed up instead.
        MediaBean media = (MediaBean) item;
        if (clickListener != null) {
            clickListener.onItemClick(media, position, new MaterialItemClickCallback(this));
        }
    }

    @Override
    public void onPreviewClick(Object item, long id) {
        MediaBean media = (MediaBean) item;
        // Resolves to the MediaBean overload below, not back to this method.
        onPreviewClick(media, id);
    }

    @Override
    public void onRefresh() {
        // autoRefresh fires the refresh listener set in initRefreshLayout, so this path goes
        // through startRefresh.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        // initRecycleView must run before any event is handled, because the photos_model_change
        // handler uses photosBinder and adapter.
        initRefreshLayout();
        initRecycleView();
        observeEvents();
    }

    @Override
    public void showData(List<MediaBean> datas, long cursor) {
        // The returned cursor is stored first, so the next load-more continues from it.
        this.cursor = cursor;
        if (refreshing) {
            mSmartRefreshLayout.finishRefresh(true);
            // On refresh, the old groups and the stored selection list are dropped before the
            // first page is saved, so earlier pages do not reappear.
            clearCache();
            if (datas != null && datas.size() > 0) {
                saveMedia(datas);
                AsyncExecutor.execute(getLifecycle(),
                    new MediaLoadTask(MaterialFragment.this, datas));
            } else {
                showEmpty();
            }
        } else {
            if (datas != null && datas.size() > 0) {
                mSmartRefreshLayout.finishLoadMore(true);
                saveMedia(datas);
                AsyncExecutor.execute(getLifecycle(),
                    new MediaLoadTask(MaterialFragment.this, datas));
            } else {
                mSmartRefreshLayout.finishLoadMore(true);
            }
        }
        if (cursor <= 0) {
            mSmartRefreshLayout.finishLoadMore(true);
        }
        refreshing = false;
    }

    public void showEmpty() {
        items.clear();
        items.add(new EmptyBean());
        adapter.notifyDataSetChanged();
        // Load-more stays off until a refresh turns it back on.
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void showFail() {
        // A failed refresh replaces the whole list with the error row; a failed load-more keeps
        // the rows already shown.
        if (refreshing) {
            mSmartRefreshLayout.finishRefresh(true);
            mSmartRefreshLayout.setEnableLoadMore(false);
            items.clear();
            items.add(new PageExceptionBean());
            adapter.notifyDataSetChanged();
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    public void observeEvents() {
        // photos_update refetches from the first page, photos_del rebuilds from SelectedMediaList
        // without a fetch, and photos_model_change switches select mode on the existing binder and
        // redraws. All observers are tied to this fragment's lifecycle.
        LiveEventBus.get("photos_update", Boolean.class)
            .observe(this, this::restartLoad);
        LiveEventBus.get("photos_model_change", Boolean.class)
            .observe(this, b -> {
                photosBinder.setSelectMode(b);
                adapter.notifyDataSetChanged();
            });
        LiveEventBus.get("photos_del", Boolean.class)
            .observe(this, this::reloadPhotos);
        LiveEventBus.get("reset_photo_status", Boolean.class)
            .observe(this, new ResetStatusObserver(this));
    }

    /**
     * Also calls SelectedMediaList.reset(). The refresh path in showData runs this before
     * saving a new first page.
     */
    public void clearCache() {
        dateGroups.clear();
        SelectedMediaList.reset();
    }

    public void initPhotosBinder() {
        photosBinder = new MyPhotosViewBinder(context, new MaterialClickForwarder(this));
        // Select mode starts from modelChanged, so setModelChanged has to be called before the
        // binder is created for it to take effect here.
        photosBinder.setSelectMode(modelChanged);
        adapter.register(MediaBean.class, photosBinder);
    }

    @Override
    protected void initData(Bundle arg0) {
        presenter = new MediaPresenter(this);
        // The presenter must exist before autoRefresh, because the refresh listener calls
        // presenter.loadData.
        mSmartRefreshLayout.autoRefresh();
    }

    private void restartLoad(Boolean isPublish) {
        refreshing = true;
        cursor = -1;
        mSmartRefreshLayout.setEnableLoadMore(true);
        presenter.loadData(cursor);
    }

    public void saveMedia(List<MediaBean> datas) {
        SelectedMediaList.getInstance().addMedia(datas);
    }

    public void setClickListener(MaterialClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void onPreviewClick(MediaBean mediaBean, long id) {
        // Preview clicks are dropped while no listener is set.
        if (clickListener != null) {
            clickListener.onPreviewClick(mediaBean, id);
        }
    }
}
