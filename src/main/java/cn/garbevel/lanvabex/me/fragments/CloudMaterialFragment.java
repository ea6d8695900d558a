/*
 * Shows cloud photos in a three-column grid grouped under date headers, paging them in through a
 * presenter with pull-to-refresh and load-more. The presenter calls back into onPhotosLoaded or
 * onLoadError. Each loaded page is appended to the shared CloudPhotoStore and handed to
 * LoadPhotosTask, which merges it into dateGroups and then replaces items and redraws the adapter.
 * nextCursor carries the paging position between requests, with -1 meaning the first page, and
 * refreshing tells the callbacks whether to replace or append. LiveEventBus events from other
 * screens trigger a reload, a regroup of the store after a deletion, or a redraw with a new select
 * mode.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.task.LifecycleTaskRunner;

import butterknife.BindView;

import cn.garbevel.lanvabex.R;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.lanvabex.me.adapter.DateItemGreyViewBinder;
import cn.garbevel.lanvabex.me.adapter.EmptyViewHolder;
import cn.garbevel.lanvabex.me.adapter.MyPhotosViewBinder;
import cn.garbevel.lanvabex.me.adapter.PageExceptionViewHolder;
import cn.garbevel.lanvabex.me.bean.PageExceptionBean;
import cn.garbevel.lanvabex.me.listener.PhotoClickListener;
import cn.garbevel.lanvabex.me.listener.PhotoClickListener2;
import cn.garbevel.lanvabex.me.data.CloudPhotoStore;
import cn.garbevel.lanvabex.me.presenter.CloudMaterialPresenter;
import cn.garbevel.lanvabex.produce.bean.DateItemBean;
import cn.garbevel.lanvabex.produce.bean.EmptyBean;
import cn.garbevel.lanvabex.produce.bean.FetchDraftBean;
import cn.garbevel.lanvabex.produce.decoration.GridSpaceDecoration;
import cn.garbevel.lanvabex.widget.CustomerClassicsFooter;
import cn.garbevel.lanvabex.widget.MyGridLayoutManager;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CloudMaterialFragment extends BaseFragment implements PhotoClickListener, PhotoClickListener2, PageExceptionViewHolder.RefreshListener {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.mSmartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Renders items; items is the backing list and is replaced wholesale by LoadPhotosTask,
     * showEmpty or onLoadError rather than edited in place.
     */
    protected MultiTypeAdapter adapter;
    protected Items items = new Items();
    /**
     * Set when a refresh starts and cleared at the end of onPhotosLoaded; onPhotosLoaded and
     * onLoadError read it to choose between replacing the grid and appending to it.
     */
    protected boolean refreshing = false;
    /**
     * Cursor for the next page request: -1 asks for the first page, and after a response it holds
     * the returned cursor, where zero or below ends paging.
     */
    protected long nextCursor = -1L;
    /**
     * Given to the photo binder when it is created and again on each reset_photo_status event.
     */
    protected boolean selectMode = false;
    private MyPhotosViewBinder photosViewBinder;
    /**
     * Receives photo selections forwarded from the grid; while it is null, taps are dropped.
     */
    protected PhotoClickListener selectListener;
    /**
     * Photos grouped by formatted upload date in first-seen order; kept across load-more pages so
     * a new page adds to existing dates, and cleared on refresh and after deletion.
     */
    protected LinkedHashMap<String, ArrayList<FetchDraftBean.DataBean.PhotosBean>> dateGroups = new LinkedHashMap<>();
    private CloudMaterialPresenter presenter;

    /**
     * Pull-to-refresh handler: resets paging to the first page and re-enables load-more, which
     * showEmpty or an error may have turned off, before asking the presenter.
     */
    private void onRefreshEvent(RefreshLayout fVar) {
        refreshing = true;
        nextCursor = -1L;
        mSmartRefreshLayout.setEnableLoadMore(true);
        presenter.loadPhotos(nextCursor);
    }

    /**
     * Presenter callback for one page. On a refresh the store and groups are cleared first so the
     * page replaces the list; on load-more it is appended. Example: a refresh returns 30 photos
     * with cursor 0, so the store is cleared, the 30 are saved and grouped, and because the cursor
     * is not positive the footer reports no more data.
     */
    public void onPhotosLoaded(final List<FetchDraftBean.DataBean.PhotosBean> list, final long cursor) {
        nextCursor = cursor;
        if (refreshing) {
            mSmartRefreshLayout.finishRefresh(true);
            clearPhotos();
            if (list != null && list.size() > 0) {
                savePhotos(list);
                // Only the new page is passed; the task merges it into dateGroups, which may
                // already hold earlier pages.
                LifecycleTaskRunner.execute(getLifecycle(), new LoadPhotosTask(this, list));
            } else {
                showEmpty();
            }
        } else {
            if (list != null && list.size() > 0) {
                mSmartRefreshLayout.finishLoadMore(true);
                savePhotos(list);
                LifecycleTaskRunner.execute(getLifecycle(), new LoadPhotosTask(this, list));
            } else {
                // An empty page on load-more marks the list as complete.
                mSmartRefreshLayout.setNoMoreData(true);
            }
        }
        // A non-positive cursor means there is nothing more to load
        if (nextCursor <= 0) {
            mSmartRefreshLayout.setNoMoreData(true);
        }
        // Cleared last so that every check above sees the mode the request began in.
        refreshing = false;
    }

    /**
     * Appends the page to the shared CloudPhotoStore singleton, which onPhotosChanged later
     * regroups from.
     */
    public void savePhotos(List<FetchDraftBean.DataBean.PhotosBean> list) {
        CloudPhotoStore.getInstance().addPhotos(list);
    }

    /**
     * On a failed refresh the grid becomes a single full-width error item whose retry goes through
     * onRefresh, and load-more is disabled; on a failed load-more only the footer is finished as
     * failed.
     */
    public void onLoadError() {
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

    /**
     * Reload for the photos_update event; same reset as a pull-to-refresh, but it calls the
     * presenter directly instead of going through the refresh layout.
     */
    private void startRefresh(Boolean refresh) {
        refreshing = true;
        nextCursor = -1L;
        mSmartRefreshLayout.setEnableLoadMore(true);
        presenter.loadPhotos(nextCursor);
    }

    @Override
    public void onRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Rebuilds the grid from the whole store after a deletion; clearing dateGroups first makes the
     * task regroup everything instead of adding to the old groups.
     */
    private void onPhotosChanged(Boolean refresh) {
        if (CloudPhotoStore.getInstance().getPhotos().size() == 0) {
            showEmpty();
            return;
        }
        dateGroups.clear();
        loadPhotosAsync(CloudPhotoStore.getInstance().getPhotos());
    }

    private void initRefreshLayout() {
        // Load-more asks for the page after nextCursor without resetting any state.
        mSmartRefreshLayout.setOnLoadMoreListener(lVar -> presenter.loadPhotos(nextCursor));
        mSmartRefreshLayout.setOnRefreshListener(lVar -> onRefreshEvent(lVar));
        mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(context));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
    }

    private void initRecycleView() {
        GridLayoutManager gridLayoutManager = new MyGridLayoutManager(context, 3);
        // Date headers, empty and error items span the whole row
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int positon) {
                // Any failure reading items, such as a position past its end, falls back to a span
                // of one.
                try {
                    Object item = items.get(positon);
                    if (item instanceof DateItemBean || item instanceof EmptyBean || item instanceof PageExceptionBean) {
                        return 3;
                    }
                } catch (Exception e) {
                    Log.e("CloudMaterialFragment", "initRecycleView error:" + e);
                }
                return 1;
            }
        });
        recycleview.addItemDecoration(new GridSpaceDecoration(20));
        recycleview.setLayoutManager(gridLayoutManager);
        adapter = new MultiTypeAdapter(items);
        adapter.register(DateItemBean.class, new DateItemGreyViewBinder());
        adapter.register(PageExceptionBean.class, new PageExceptionViewHolder(this));
        adapter.register(EmptyBean.class, new EmptyViewHolder("暂无相册"));
        // The photo binder is registered last and kept in a field so that events can change its
        // select mode later.
        initPhotosBinder();
        recycleview.setAdapter(adapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new CloudMaterialPresenter(this);

        // The presenter must exist before this, because the refresh listener this triggers calls
        // it.
        mSmartRefreshLayout.autoRefresh();
    }

    public void setSelectListener(PhotoClickListener photoClickListener) {
        selectListener = photoClickListener;
    }

    @Override
    public void onPhotoSelect(FetchDraftBean.DataBean.PhotosBean photosBean, int position) {
        if (selectListener != null) {
            selectListener.onPhotoSelect(photosBean, position);
        }
    }

    public void setSelectMode(Boolean selectMode) {
        this.selectMode = selectMode;
    }

    @Override
    public void onPhotoPreview(FetchDraftBean.DataBean.PhotosBean photosBean, int position) {


    }

    public void notifyAdapterChanged(Boolean refresh) {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cloud_material;
    }

    @Override
    protected void initView() {
        initRefreshLayout();
        initRecycleView();

        // Runs after initRecycleView because the event handlers use photosViewBinder, which that
        // method creates.
        observeEvents();
    }

    public void loadPhotosAsync(List<FetchDraftBean.DataBean.PhotosBean> list) {
        LifecycleTaskRunner.execute(getLifecycle(), new LoadPhotosTask(this, list));
    }

    public void observeEvents() {
        LiveEventBus.get("photos_update", Boolean.class).observe(this, isReset -> startRefresh(isReset));
        // Switches the binder to the posted mode and redraws; the fragment's own selectMode field
        // is left unchanged.
        LiveEventBus.get("photos_model_change", Boolean.class).observe(this, refresh -> {
            photosViewBinder.setSelectMode(refresh);
            adapter.notifyDataSetChanged();
        });
        LiveEventBus.get("photos_del", Boolean.class).observe(this, isReset -> onPhotosChanged(isReset));
        // Redraws the grid with the binder set back to the fragment's stored selectMode; the
        // posted value is not read.
        LiveEventBus.get("reset_photo_status", Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isReset) {
                photosViewBinder.setSelectMode(selectMode);
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Empties both the grouping and the shared store; called at the start of each answered refresh
     * and when the fragment is destroyed.
     */
    public void clearPhotos() {
        dateGroups.clear();
        CloudPhotoStore.release();
    }

    public void initPhotosBinder() {
        photosViewBinder = new MyPhotosViewBinder(context, this);
        photosViewBinder.setSelectMode(selectMode);
        adapter.register(FetchDraftBean.DataBean.PhotosBean.class, photosViewBinder);
    }

    /**
     * Replaces the grid with one full-width empty item and disables load-more until the next
     * refresh turns it back on.
     */
    public void showEmpty() {
        items.clear();
        items.add(new EmptyBean());
        adapter.notifyDataSetChanged();
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearPhotos();
    }

}
