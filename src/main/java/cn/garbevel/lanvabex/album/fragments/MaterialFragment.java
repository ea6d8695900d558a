/*
 * Shows cloud media in a three-column grid that pages in data through MaterialPresenter, with
 * SmartRefreshLayout driving pull-to-refresh and load-more. loadPage sends the current page cursor
 * to the presenter, and results come back through onDataReceived or onLoadComplete. The
 * isRefreshing flag decides whether a result replaces the list or extends it. Received media are
 * added to the shared SelectedMediaList singleton and handed to MaterialGroupTask under the
 * fragment lifecycle, while empty and error states replace the items with a single full-width row.
 * Item taps and updates go to the optional mediaListener, and LiveEventBus events observed from
 * initViews trigger the static reset and redraw helpers.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.base.ResultConsumer;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.common.bean.empty.EmptyBean;
import cn.garbevel.common.bean.empty.PageExceptionBean;
import cn.garbevel.common.utils.uimanager.MyGridLayoutManager;
import cn.garbevel.common.widget.SpaceItemDecoration;
import cn.garbevel.lanvabex.album.CallbackForwarder;
import cn.garbevel.lanvabex.album.AlbumDispatchObserver;
import cn.garbevel.lanvabex.album.AlbumLiveDataObserverA;
import cn.garbevel.lanvabex.album.AlbumLiveDataObserverB;
import cn.garbevel.lanvabex.album.AlbumLiveDataObserverC;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.DateItemGreyViewBinder;
import cn.garbevel.lanvabex.album.adapter.MyPhotosViewBinder;
import cn.garbevel.lanvabex.album.bean.DateItemBean;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import album.presenter.MaterialPresenter;
import album2.MultiCallback;
import app.draft2.SelectedMediaList;
import app.rx2.RequestHelper;
import editor.view.ItemSelectionListener;
import editor.view.PagedDataListener;
import cn.garbevel.common.ui.empty.EmptyViewBinder;
import cn.garbevel.common.ui.empty.PageExceptionViewBinder;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 云端素材相册父类
 */
public class MaterialFragment extends BaseTrackFragment
        implements PagedDataListener, ItemSelectionListener, PageExceptionViewBinder.MultiTypeEventCallback {

    private MaterialPresenter presenter;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;

    public static final int INITIAL_VALUE;

    static {
        INITIAL_VALUE = 0;
    }

    /**
     * Page cursor sent to the presenter: -1 means a fresh load, and any value at or below 0 stored
     * from a result ends load-more.
     */
    protected long page = -1L;
    protected Items items = new Items();
    /**
     * Cleared on every refresh, on destroy, and before showDraftsOrEmpty regroups the shared list.
     */
    protected LinkedHashMap<String, ArrayList<MediaBean>> mediaByDate = new LinkedHashMap<>();
    /**
     * True while a reset load is pending, so the next result replaces the list instead of being
     * appended; the reset helpers set it and onDataReceived clears it.
     */
    protected boolean isRefreshing = false;
    protected MultiTypeAdapter adapter;
    private MyPhotosViewBinder photosViewBinder;
    /**
     * Read only in setupPhotosBinder, so setMultiSelect changes the grid only if it runs before
     * the binder is built; later switches go through refreshPhotoState.
     */
    protected boolean multiSelect = false;

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_cloud_material_layout;
    }

    @Override
    public final void onItemAction(Object itemData, int itemPosition, ResultConsumer onResultBack) {
        MediaBean media = (MediaBean) itemData;
        if (mediaListener != null) {
            mediaListener.onItemAction(media, itemPosition, new MaterialRefreshCallback(this));
        }
    }

    @Override
    protected final void initData() {
        // The presenter is created before autoRefresh so a load started by the refresh has a
        // presenter to call.
        presenter = new MaterialPresenter(this);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected final void initViews() {
        mSmartRefreshLayout.setOnLoadMoreListener(new MultiCallback(1, this));
        mSmartRefreshLayout.setOnRefreshListener(new CallbackForwarder(this));
        mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(context));
        mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context, null));
        initRecycleView();
        observeEvents();
    }

    /**
     * 初始化recycleView
     */
    private void initRecycleView() {
        GridLayoutManager gridLayoutManager = new MyGridLayoutManager(context, 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    Object item = items.get(position);
                    if (item instanceof DateItemBean || item instanceof EmptyBean || item instanceof PageExceptionBean) {
                        return 3;
                    } else {
                        return 1;
                    }
                } catch (Exception e) {
                    android.support.v4.media.MediaLogger.error(e, new StringBuilder("initRecycleView error:"),
                            "CloudMaterialFragment");
                }
                return 1;
            }
        });
        recycleview.addItemDecoration(new SpaceItemDecoration(20));
        recycleview.setLayoutManager(gridLayoutManager);
        adapter = new MultiTypeAdapter();
        adapter.register(DateItemBean.class, new DateItemGreyViewBinder());

        adapter.register(PageExceptionBean.class, new PageExceptionViewBinder(this));
        adapter.register(EmptyBean.class, new EmptyViewBinder("暂无相册"));
        // setupPhotosBinder can be called again later to register a new MediaBean binder built
        // from the current multiSelect value.
        setupPhotosBinder();
        recycleview.setAdapter(adapter);
    }

    public void setupPhotosBinder() {
        photosViewBinder = new MyPhotosViewBinder(context, this);
        photosViewBinder.setSelectMode(multiSelect);
        adapter.register(MediaBean.class, photosViewBinder);
    }

    /**
     * 加载数据
     */
    public final void loadPage() {
        // On the first load or after a reset, page is -1.
        presenter.loadCloudPhotos(page);
    }

    /**
     * Handles one page from the presenter. On a refresh the caches are cleared first so the new
     * media replace the old ones; on load-more the media are appended. A non-empty page is cached
     * in SelectedMediaList and grouped by MaterialGroupTask. An empty refresh shows the empty row
     * and disables load-more, while an empty load-more only marks that there is no more data.
     */
    public final void onDataReceived(List<MediaBean> medias, long page) {
        //更新page
        this.page = page;
        //加载最新数据
        if (isRefreshing) {
            mSmartRefreshLayout.finishRefresh(true);
            clearCache();
            if (medias != null && medias.size() > 0) {
                cacheMedia(medias);
                RequestHelper.subscribeEmitter(getLifecycle(),
                        new MaterialGroupTask(MaterialFragment.this, medias));
            } else {
                items.clear();
                EmptyBean emptyBean = new EmptyBean();
                items.add(emptyBean);
                adapter.notifyDataSetChanged();
                mSmartRefreshLayout.setEnableLoadMore(false);
            }
        } else {
            //加载更多
            if (medias != null && medias.size() > 0) {
                mSmartRefreshLayout.finishLoadMore(true);
                cacheMedia(medias);
                RequestHelper.subscribeEmitter(getLifecycle(),
                        new MaterialGroupTask(MaterialFragment.this, medias));
            } else {
                mSmartRefreshLayout.setNoMoreData(true);
            }
        }
        // Checked after both branches: a refresh that returns 30 items with page 0 still shows
        // them, but further load-more is blocked.
        if (this.page <= 0L) {
            mSmartRefreshLayout.setNoMoreData(true);

        }
        isRefreshing = false;

    }

    public void cacheMedia(List<MediaBean> medias) {
        // Adds to the singleton list, so it holds every loaded page until clearCache resets it.
        SelectedMediaList.getInstance().addMedia(medias);
    }

    @Override
    public final void onRefresh() {
        // PageExceptionViewBinder callback; autoRefresh fires the refresh listener set in
        // initViews, so it takes the normal refresh path.
        mSmartRefreshLayout.autoRefresh();
    }

    public void observeEvents() {
        // Each observer is registered with this fragment as lifecycle owner, so delivery follows
        // the fragment's lifecycle.
        LiveEventBus.get("photos_update", Boolean.class)
                .observe(MaterialFragment.this, new AlbumLiveDataObserverC(2, MaterialFragment.this));
        LiveEventBus.get("photos_model_change", Boolean.class)
                .observe(this, new AlbumLiveDataObserverA(2, this));
        LiveEventBus.get("photos_del", Boolean.class)
                .observe(this, new AlbumLiveDataObserverB(2, this));
        LiveEventBus.get("reset_photo_status", Boolean.class)
                .observe(this, new AlbumDispatchObserver(2, this));
    }

    /**
     * If a refresh ends here, all rows are replaced by the error row and load-more is disabled.
     * During load-more it only finishes the footer with success false and keeps the current rows.
     */
    public final void onLoadComplete() {
        if (isRefreshing) {
            mSmartRefreshLayout.finishRefresh(true);
            mSmartRefreshLayout.setEnableLoadMore(false);
            items.clear();
            PageExceptionBean pageExceptionBean = new PageExceptionBean();
            items.add(pageExceptionBean);
            adapter.notifyDataSetChanged();
        } else {
            mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * 设置多选模式
     *
     * @param multiSelect 默认为false
     */
    public final void setMultiSelect(Boolean multiSelect) {
        // The Boolean is unboxed, so passing null throws a NullPointerException.
        this.multiSelect = multiSelect;
    }


    protected PagedDataListener mediaListener;

    public void onMediaUpdated(MediaBean data, long position) {
        if (mediaListener != null) {
            // Forwards with the position unchanged; without a listener the update is dropped.
            mediaListener.onItemUpdated(data, position);
        }
    }

    @Override
    public void onItemUpdated(Object data, long position) {
        onMediaUpdated((MediaBean) data, position);
    }

    public final void setMediaListener(PagedDataListener listener) {
        this.mediaListener = listener;
    }

    public void clearCache() {
        mediaByDate.clear();
        // reset is static on SelectedMediaList, so this clears the shared list as well as this
        // fragment's date map.
        SelectedMediaList.reset();
    }

    public static void resetAndReloadOnModelChange(MaterialFragment fragment) {
        // Marks a refresh, rewinds page to -1 and re-enables load-more, which an earlier empty or
        // error result may have turned off, before loading.
        fragment.isRefreshing = true;
        fragment.page = -1L;
        fragment.mSmartRefreshLayout.setEnableLoadMore(true);
        fragment.loadPage();
    }

    public final void notifyDataChanged() {
        adapter.notifyDataSetChanged();
    }

    public static void showDraftsOrEmpty(MaterialFragment fragment) {
        // An ACTION_CANCEL event at 0,0 ends any gesture the grid is tracking before its rows are
        // rebuilt.
        MotionEvent motionEvent = MotionEvent.obtain(
                SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0.0f, 0.0f, 0);
        fragment.recycleview.dispatchTouchEvent(motionEvent);
        // Rebuilds the grid from the shared list without calling the presenter, so media removed
        // from that list drop out of the grid.
        if (SelectedMediaList.getInstance().getMediaList().size() == 0) {
            fragment.items.clear();
            EmptyBean emptyBean = new EmptyBean();
            fragment.items.add(emptyBean);
            fragment.adapter.notifyDataSetChanged();
            fragment.mSmartRefreshLayout.setEnableLoadMore(false);
        } else {
            fragment.mediaByDate.clear();
            List<MediaBean> mediaList = SelectedMediaList.getInstance().getMediaList();
            RequestHelper.subscribeEmitter(fragment.getLifecycle(),
                    new MaterialGroupTask(fragment, mediaList));
        }
    }

    public static void refreshPhotoState(MaterialFragment fragment, Boolean aBoolean) {
        // Switches selection mode on the existing binder and redraws every row.
        fragment.photosViewBinder.setSelectMode(aBoolean);
        fragment.adapter.notifyDataSetChanged();
    }

    public static void resetAndReload(MaterialFragment fragment) {
        fragment.isRefreshing = true;
        fragment.page = -1L;
        fragment.mSmartRefreshLayout.setEnableLoadMore(true);
        fragment.loadPage();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the cached media after super so the shared list and date map do not outlive the
        // fragment.
        clearCache();
    }

}
