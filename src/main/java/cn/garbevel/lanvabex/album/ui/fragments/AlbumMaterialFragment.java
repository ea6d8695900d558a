/*
 * Shows cloud albums as a three-column grid in which each full-width album header can expand in
 * place, with its media tiles inserted directly below it. initData creates the presenter and
 * starts a refresh. The refresh and load-more listeners call presenter.loadAlbums with nextToken,
 * and results come back through showData or showFail: a first page replaces the list and later
 * pages append to it. Expanding a header reuses the albumMaterials cache or asks the presenter,
 * which answers through showAlbumMaterial. Event-bus messages reload the albums, switch select
 * mode or prune deleted media, and items, albums and albumMaterials must stay consistent because
 * positions in items are passed around as clickType.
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
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.empty.EmptyBean;
import cn.garbevel.common.bean.empty.PageExceptionBean;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.task.BackgroundTask;
import cn.garbevel.common.ui.empty.EmptyViewBinder;
import cn.garbevel.common.ui.empty.PageExceptionViewBinder;
import cn.garbevel.common.utils.uimanager.MyGridLayoutManager;
import cn.garbevel.common.widget.SpaceItemDecoration;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.CloudAlbumMaterialViewHolder;
import cn.garbevel.lanvabex.album.adapter.MyPhotosViewBinder;
import cn.garbevel.lanvabex.album.bean.CloudMaterialAlbumBean;
import cn.garbevel.lanvabex.album.common.util.CollectionUtils;
import cn.garbevel.lanvabex.album.interfaces.CloudAlbumMaterialInterface;
import cn.garbevel.lanvabex.album.interfaces.MaterialClickListener;
import app.draft2.SelectedMediaList;
import cn.garbevel.lanvabex.album.presenter.CloudAlbumPresenter;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import helper.log.error.util.ErrorLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class AlbumMaterialFragment extends BaseFragment2 implements CloudAlbumMaterialInterface,
        PageExceptionViewBinder.MultiTypeEventCallback, CloudAlbumMaterialViewHolder.MaterialActionListener, MaterialClickListener {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    /**
     * Flat adapter list holding album headers, each followed by its media while open; indexes here
     * are the clickType positions used by toggling and clicks.
     */
    protected Items items = new Items();
    protected MultiTypeAdapter adapter;
    private CloudAlbumPresenter presenter;
    private MyPhotosViewBinder photosBinder;

    /**
     * Paging cursor sent to loadAlbums. -1 requests the first page, and the next_t of each
     * response replaces it.
     */
    private long nextToken = -1;
    /**
     * True while a first-page load is pending, which makes showData and showFail replace the list
     * instead of appending to it.
     */
    private boolean refreshing = false;
    private boolean multiSelectMode = false;
    /**
     * Media per album keyed by getAlbumKey, filled by showAlbumMaterial and reused on later
     * expansions, so reopening an album needs no request.
     */
    protected LinkedHashMap<Long, List> albumMaterials = new LinkedHashMap<>();
    /**
     * Album headers in load order, which reloadAfterDelete uses to rebuild items.
     */
    private List<CloudMaterialAlbumBean> albums = new ArrayList<>();
    protected MaterialClickListener clickListener;

    private void initRefreshLayout() { //初始化刷新控件
        // Load-more continues from the token saved by the last showData.
        mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            presenter.loadAlbums(nextToken);
        });

        mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefreshRequested(refreshLayout);
        });

        CustomerClassicsFooter footer = new CustomerClassicsFooter(mContext);
        mSmartRefreshLayout.setRefreshFooter(footer);

        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
    }

    private void reloadAfterDelete(Boolean delete) {
        //取消列表上进行中的触摸事件
        recycleview.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // No headers means nothing has loaded, so there is nothing to prune.
        if (albums.size() == 0) {
            return;
        }
        // 重新装载数据
        AsyncExecutor.execute(getLifecycle(), new BackgroundTask() {
            @Override
            public void onResult(Object o) {
                // The rebuilt list replaces everything and the whole grid is redrawn, because any
                // position may have shifted.
                items.clear();
                items.addAll((Items) o);
                adapter.notifyDataSetChanged();
            }

            @Override
            public Object doInBackground() {
                // 先检查是否在已选内容中
                Items rebuilt = new Items();
                // First pass: prunes the cached lists in albumMaterials in place, so later
                // expansions also no longer show the removed media.
                for (int j = 0; j < albums.size(); j++) {
                    CloudMaterialAlbumBean bean = albums.get(j);
                    long albumKey = getAlbumKey(bean);
                    List medias = albumMaterials.get(albumKey);
                    if (medias != null && medias.size() > 0) {
                        Iterator<FetchDraftData.DraftData.MediaBean> iterator = medias.iterator();
                        while (iterator.hasNext()) {
                            FetchDraftData.DraftData.MediaBean media = iterator.next();
                            // Each media is checked against every id in SelectedMediaList's
                            // removed list, and a match is dropped through the iterator so the
                            // list can shrink while it is being walked.
                            List<FetchDraftData.DraftData.MediaBean> medias2 = SelectedMediaList.getInstance().getRemovedList();
                            int ind = -1;
                            for (int k = 0; k < medias2.size(); k++) { //选中的图片
                                // 说明该图已经被选中了，先检查多选列表中是否存在
                                if (medias2.get(k).getId() == media.getId()) {
                                    ind = k;
                                    break;
                                }
                            }
                            if (ind != -1) {
                                iterator.remove();
                            }
                        }
                    }
                }
                // Second pass: every header is re-added, an album whose cache is now empty or
                // absent is closed, and an open album is followed by its remaining media. For
                // example, an open album with 3 cached items, 1 of them removed, becomes its
                // header plus 2 tiles.
                for (int j = 0; j < albums.size(); j++) {
                    CloudMaterialAlbumBean bean = albums.get(j);
                    long albumKey = getAlbumKey(bean);
                    boolean opened = bean.isOpen();
                    List medias = albumMaterials.get(albumKey);
                    if (medias == null || medias.size() == 0) {
                        bean.setOpen(false);
                        rebuilt.add(bean);
                    } else {
                        rebuilt.add(bean);
                        if (opened) {
                            rebuilt.addAll(medias);
                        }
                    }
                }
                return rebuilt;
            }
        });
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        // Resets paging to the first page and re-enables load-more, which an empty or failed
        // refresh turns off. The refreshing flag makes showData replace the list.
        refreshing = true;
        nextToken = -1;
        mSmartRefreshLayout.setEnableLoadMore(true);
        presenter.loadAlbums(nextToken);
    }

    private void onModelChanged(Boolean flag) {
        // The select-mode flag goes into the media binder, then every tile is redrawn to show the
        // new mode.
        multiSelectMode = flag;
        photosBinder.setSelectMode(flag);
        adapter.notifyDataSetChanged();
    }

    private void initRecyclerView() {
        GridLayoutManager gridLayoutManager = new MyGridLayoutManager(mContext, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    Object item = items.get(position);
                    if (item instanceof CloudMaterialAlbumBean || item instanceof EmptyBean ||
                            item instanceof PageExceptionBean) {
                        return 3;
                    }
                    return 1;
                } catch (Exception e) {
                    ErrorLogger.log(e, ErrorLogger.message("initRecycleView error:"),
                            "CloudAlbumMaterialFragment");
                }
                return 1;
            }
        });

        RecyclerView.ItemAnimator animator = recycleview.getItemAnimator();
        // Zero change duration makes notifyItemChanged on a toggled header redraw it without a
        // change animation.
        animator.setChangeDuration(0);

        recycleview.addItemDecoration(new SpaceItemDecoration(20));
        recycleview.setLayoutManager(gridLayoutManager);

        adapter = new MultiTypeAdapter(items);
        adapter.register(PageExceptionBean.class, new PageExceptionViewBinder(this));
        adapter.register(EmptyBean.class, new EmptyViewBinder("暂无影集"));
        adapter.register(CloudMaterialAlbumBean.class, new CloudAlbumMaterialViewHolder(this));
        // The media binder must be registered before the adapter is attached.
        initPhotosBinder(); //动态添加图片
        recycleview.setAdapter(adapter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cloud_album_material_layout;
    }

    @Override
    public void onItemClick(Object data, int clickType, ResultConsumer listener) {
        FetchDraftData.DraftData.MediaBean mediaBean = (FetchDraftData.DraftData.MediaBean) data;
        if (!multiSelectMode) { //如果不是多选模式
            // 缓存图集数据
            long albumId=0;
            // Walks back to the nearest header. With items [A, m1, m2, B, m3] and clickType 4, k=4
            // is m3, then k=3 is B, so B's key is used. If no header is found, albumId stays 0.
            for (int k=clickType; k>=0; k--) {
                Object model = items.get(k);
                if (model instanceof CloudMaterialAlbumBean) {
                    albumId = getAlbumKey(((CloudMaterialAlbumBean) model));
                    break;
                }
            }
            SelectedMediaList.getInstance().setMediaList(albumMaterials.get(albumId));
        }
        if (clickListener != null) { //选择的回调
            clickListener.onItemClick(mediaBean, clickType, new AlbumMaterialCallback(this));
        }
    }

    @Override
    public void onPreviewClick(Object data, long id) {
        onPreviewClick(((FetchDraftData.DraftData.MediaBean) data), id);
    }

    public void onPreviewClick(FetchDraftData.DraftData.MediaBean data, long id) {

    }

    @Override
    public void onRefresh() {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void initView() {
        initRefreshLayout();
        initRecyclerView();
        observeEvents();
    }

    /**
     * Presenter reply to an expansion request. The loading dialog is always dismissed, and an
     * empty result leaves the header unchanged. Otherwise the header flips open, the media are
     * cached and the tiles are inserted at clickType+1, assuming clickType still points at the
     * header.
     */
    @Override
    public void showAlbumMaterial(ArrayList<FetchDraftData.DraftData.MediaBean> dataBeans,
                                  long albumId, int clickType) {
        ToastProgressDialog.dismissInstance();
        if (adapter == null || CollectionUtils.isEmpty(dataBeans)) {
            return;
        }
        Object model = items.get(clickType);
        if (model instanceof CloudMaterialAlbumBean) {
            CloudMaterialAlbumBean viewModel = (CloudMaterialAlbumBean) model;
            viewModel.setOpen(!viewModel.isOpen());
            adapter.notifyItemChanged(clickType);
        }
        // 添加缓存
        albumMaterials.put(albumId, dataBeans);
        items.addAll(clickType + 1, dataBeans);
        adapter.notifyItemRangeInserted(clickType + 1, dataBeans.size());
    }

    @Override
    public void showAlbumMaterialFail() {
        ToastProgressDialog.dismissInstance();
    }

    @Override
    public void showData(AlbumBean albumBean) {
        // A refresh reply clears both caches. An empty page shows a single EmptyBean row and
        // disables load-more; otherwise the headers replace items and nextToken takes the
        // response's next_t.
        if (refreshing) {
            // The list is only touched while the fragment is attached to an activity.
            if (getActivity() != null) {
                albumMaterials.clear();
                albums.clear();
                mSmartRefreshLayout.finishRefresh(true);
                if (CollectionUtils.isEmpty(albumBean.getData().getList())) {
                    items.clear();
                    items.add(new EmptyBean());
                    adapter.notifyDataSetChanged();
                    mSmartRefreshLayout.setEnableLoadMore(false);
                } else {
                    items.clear();
                    addAlbumList(albumBean.getData().getList());
                    nextToken = albumBean.getData().getNext_t();
                    if (nextToken > 0) {
                        mSmartRefreshLayout.finishLoadMore(false);
                    } else {
                        mSmartRefreshLayout.finishLoadMore(true);
                    }
                }
            }
        } else {
            // A later page with no entries only stops the footer and leaves refreshing as it was.
            if (albumBean.getData().getList() == null || albumBean.getData().getList().size() == 0) {
                mSmartRefreshLayout.finishLoadMore(true);
                return;
            }
            addAlbumList(albumBean.getData().getList());
            nextToken = albumBean.getData().getNext_t();
            mSmartRefreshLayout.finishLoadMore(true);
            if (nextToken > 0) {
                mSmartRefreshLayout.finishLoadMore(false);
            } else {
                mSmartRefreshLayout.finishLoadMore(true);
            }
        }
        // Cleared after both paths, so the next reply appends unless a refresh is requested again.
        refreshing = false;
    }

    @Override
    public void showFail() {
        // A failed refresh replaces the list with one error row and disables load-more, while a
        // failed later page only stops the footer and keeps the current items.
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
        // observe(this, ...) ties each bus subscription to this fragment's lifecycle.
        LiveEventBus.get("photos_update", Boolean.class).observe(this, flag -> {
            onPhotosUpdated(flag);
        });

        LiveEventBus.get("photos_model_change", Boolean.class).observe(this, flag -> {
            onModelChanged(flag);
        });

        LiveEventBus.get("reset_photo_status", Boolean.class).observe(this, new ResetPhotoStatusObserver(this));

        LiveEventBus.get("photos_del", Boolean.class).observe(this, flag -> {
            reloadAfterDelete(flag);
        });
    }

    /**
     * Must run after adapter exists. The binder starts in the current multiSelectMode, and its
     * clicks reach this fragment through MaterialClickForwarder.
     */
    public void initPhotosBinder() { //动态添加图片
        photosBinder = new MyPhotosViewBinder(mContext, new MaterialClickForwarder(this));
        photosBinder.setSelectMode(multiSelectMode);
        adapter.register(FetchDraftData.DraftData.MediaBean.class, photosBinder);
    }

    private void onPhotosUpdated(Boolean flag) {
        // Same first-page reload as onRefreshRequested, but triggered by the photos_update event.
        refreshing = true;
        nextToken = -1;
        mSmartRefreshLayout.setEnableLoadMore(true);
        presenter.loadAlbums(nextToken);
    }

    private void addAlbumList(List<AlbumBean.DataBean.ListBean> list) {
        // Each entry gets its own header object, appended both to albums and to items.
        for (int j = 0; j < list.size(); j++) {
            AlbumBean.DataBean.ListBean bean = list.get(j);
            CloudMaterialAlbumBean viewModel = new CloudMaterialAlbumBean();
            viewModel.setListBean(bean);
            albums.add(viewModel);
            items.add(viewModel);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Albums of type 2 are keyed by graphic id and all others by album id. For example, type 2
     * with graphic 55 and album 9 gives the key 55.
     */
    public long getAlbumKey(CloudMaterialAlbumBean albumBean) {
        return (albumBean).getListBean().getAlbum_type() == 2 ? (albumBean).getListBean().getGraphic_id() : (albumBean).getListBean().getAlbum_id();
    }

    public void setMultiSelectMode(Boolean flag) {
        // Only stores the flag; the binder picks it up in initPhotosBinder, while onModelChanged
        // is the path that also updates an existing binder.
        multiSelectMode = flag;
    }

    @Override
    protected void initData(Bundle bundle) {
        // The presenter must exist before autoRefresh, because the refresh listener calls it.
        presenter = new CloudAlbumPresenter(this);
        mSmartRefreshLayout.autoRefresh(); //主动触发刷新
    }

    /**
     * Closing flips the header and removes the cached number of rows below it, or 1 row when the
     * cache is empty. Opening inserts cached media, or shows a loading dialog and requests them,
     * leaving the flip to showAlbumMaterial.
     */
    public void toggleAlbumExpanded(CloudMaterialAlbumBean albumBean, int clickType) {
        long albumKey = getAlbumKey(albumBean);

        if (albumBean.isOpen()) {
            albumBean.setOpen(!albumBean.isOpen());
            adapter.notifyItemChanged(clickType);

            List dataBeans = albumMaterials.get(albumKey);
            if (!CollectionUtils.isEmpty(dataBeans)) {
                for (int j = 0; j < dataBeans.size(); j++) {
                    // Removing at the same index pulls each following row up. A header at 2 with 3
                    // cached items removes what were rows 3, 4 and 5.
                    items.remove(clickType + 1);
                }
                adapter.notifyItemRangeRemoved(clickType + 1, dataBeans.size());
            } else {
                items.remove(clickType + 1);
                adapter.notifyItemRangeRemoved(clickType + 1, 1);
            }
        } else {
            List albumDatas = albumMaterials.get(albumKey);
            if (CollectionUtils.isEmpty(albumDatas)) {
                ToastProgressDialog.showLoading(mContext);
                presenter.loadAlbumMaterial(albumKey, albumBean.getListBean().getAlbum_type(), clickType);
            } else {
                albumBean.setOpen(!albumBean.isOpen());
                adapter.notifyItemChanged(clickType);

                items.addAll(clickType + 1, albumDatas);
                adapter.notifyItemRangeInserted(clickType + 1, albumDatas.size());
            }
        }
    }

    public void setClickListener(MaterialClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
