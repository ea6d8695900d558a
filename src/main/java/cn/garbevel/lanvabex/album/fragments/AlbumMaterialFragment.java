/*
 * Shows a paged list of cloud albums as full-width headers in a three-column grid; each header can
 * expand to show its media in the rows below it. Loads go through the presenter, and results come
 * back through onAlbumsLoaded for album pages and onMediaListLoaded for one album's media. Three
 * structures are shared across these paths: items backs the adapter and holds headers, expanded
 * media and placeholders; albumBeans keeps every loaded header; albumMediaMap caches media per
 * album key. A reload resets nextTime to -1 and sets refreshing, so the next onAlbumsLoaded
 * replaces the list instead of appending.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.album.listeners.PageStateObserver;
import app.album.listeners.SwitchMultiObserver;
import app.album.listeners.SwitchPublishObserver;
import app.draft2.SelectedMediaList;
import app.rx2.RequestHelper;
import album.presenter.AlbumMaterialPresenter;
import editor.view.DraftMediaListener;
import editor.view.PagedDataListener;
import cn.garbevel.common.ui.empty.EmptyViewBinder;
import cn.garbevel.common.ui.empty.PageExceptionViewBinder;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.base.ResultConsumer;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.bean.empty.EmptyBean;
import cn.garbevel.common.bean.empty.PageExceptionBean;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyGridLayoutManager;
import cn.garbevel.common.widget.CallbackAdapter;
import cn.garbevel.common.widget.SpaceItemDecoration;
import cn.garbevel.lanvabex.album.AlbumLiveDataObserverC;
import cn.garbevel.lanvabex.album.FolderCallbackDispatcher;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.CloudAlbumMaterialViewHolder;
import cn.garbevel.lanvabex.album.adapter.MyPhotosViewBinder;
import cn.garbevel.lanvabex.album.bean.CloudMaterialAlbumBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class AlbumMaterialFragment extends BaseTrackFragment implements DraftMediaListener, PageExceptionViewBinder.MultiTypeEventCallback, CloudAlbumMaterialViewHolder.MaterialActionListener, PagedDataListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * The adapter is built on this very list, so every change here must be followed by a matching
     * notify call or the RecyclerView falls out of step with its data.
     */
    protected Items items = new Items();
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private MyPhotosViewBinder photosBinder;
    private AlbumMaterialPresenter presenter;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    protected PagedDataListener callback;
    protected MultiTypeAdapter adapter;
    /**
     * Paging cursor passed to loadAlbum. -1 asks for the first page; otherwise it holds the last
     * response's next_t, and a value of 0 or below marks the last page.
     */
    private long nextTime = -1;
    /**
     * Set by the reload methods and read by onAlbumsLoaded to choose between replacing and
     * appending; onAlbumsLoaded clears it on every path.
     */
    private boolean refreshing = false;
    private boolean editMode = false;
    /**
     * Media cache keyed by getAlbumKey, filled by onMediaListLoaded and emptied on each successful
     * refresh; an album with no entry is fetched on its first expand.
     */
    protected LinkedHashMap<Long, List> albumMediaMap = new LinkedHashMap();
    /**
     * Every loaded header in load order, kept apart from items, which also holds media rows and
     * placeholders.
     */
    private ArrayList albumBeans = new ArrayList<>();

    /**
     * Load-more is switched back on because an empty or failed refresh turns it off; the next
     * onAlbumsLoaded then replaces the whole list.
     */
    public static void reloadFromStart(AlbumMaterialFragment fragment) {
        fragment.refreshing = true;
        fragment.nextTime = -1L;
        fragment.mSmartRefreshLayout.setEnableLoadMore(true);
        fragment.loadNextPage();
    }

    /**
     * Same steps as reloadFromStart.
     */
    public static void reloadFirstPage(AlbumMaterialFragment fragment) {
        fragment.refreshing = true;
        fragment.nextTime = -1L;
        fragment.mSmartRefreshLayout.setEnableLoadMore(true);
        fragment.loadNextPage();
    }

    public static void syncDeletedMedia(AlbumMaterialFragment fragment) {
        // cancel any touch still in progress on the list
        fragment.recycleview.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), MotionEvent.ACTION_CANCEL, 0.0F, 0.0F, 0));
        // Nothing is scheduled while no album headers are loaded.
        if (fragment.albumBeans.size() != 0) {
            RequestHelper.subscribeEmitter(fragment.getLifecycle(), new AlbumMaterialReloadTask(fragment));
        }
    }

    /**
     * Unlike setEditMode, this also switches the photo binder's selection mode and redraws every
     * row so visible cells pick up the change. A null editMode throws on unboxing.
     */
    public static void applyEditMode(AlbumMaterialFragment fragment, Boolean editMode) {
        fragment.editMode = editMode;
        fragment.photosBinder.setSelectMode(editMode);
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * The same CloudMaterialAlbumBean object goes into both albumBeans and items, so header state
     * such as isOpen is shared between them. The method ends with one full redraw.
     */
    private void appendAlbums(List<AlbumBean.DataBean.ListBean> list) {
        for (int i = 0; i < list.size(); i++) {
            AlbumBean.DataBean.ListBean listBean = list.get(i);
            CloudMaterialAlbumBean albumBean = new CloudMaterialAlbumBean();
            albumBean.setListBean(listBean);
            this.albumBeans.add(albumBean);
            this.items.add(albumBean);
        }
        this.adapter.notifyDataSetChanged();
    }

    // graphic albums are keyed by their graphic id, all others by their album id
    public static long getAlbumKey(CloudMaterialAlbumBean albumBean) {
        long albumKey;
        if (albumBean.getListBean().getAlbum_type() == 2) {
            albumKey = albumBean.getListBean().getGraphic_id();
        } else {
            albumKey = albumBean.getListBean().getAlbum_id();
        }

        return albumKey;
    }

    private void initRecycleView() {
        // Change animations run with zero duration, so notifyItemChanged on a header redraws it
        // without a crossfade.
        this.recycleview.getItemAnimator().setChangeDuration(0L);
        this.recycleview.addItemDecoration(new SpaceItemDecoration(20));
        GridLayoutManager layoutManager = new MyGridLayoutManager(this.context, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            // album headers and page placeholders take the whole row
            @Override
            public final int getSpanSize(int position) {
                int spanSize;
                // Any exception from items.get, such as an out-of-range position, is logged and
                // treated as a single cell instead of failing the layout pass.
                try {
                    Object item = items.get(position);
                    if (!(item instanceof CloudMaterialAlbumBean) && !(item instanceof EmptyBean) && !(item instanceof PageExceptionBean)) {
                        spanSize = 1;
                    } else {
                        spanSize = 3;
                    }
                } catch (Exception e) {
                    StringBuilder message = new StringBuilder();
                    message.append("initRecycleView error:");
                    message.append(e.getMessage());
                    Log.w("CloudAlbumMaterialFragment", message.toString());
                    spanSize = 1;
                }

                return spanSize;
            }
        });
        this.recycleview.setLayoutManager(layoutManager);
        this.adapter = new MultiTypeAdapter(this.items);
        this.adapter.register(PageExceptionBean.class, new PageExceptionViewBinder(this));
        this.adapter.register(EmptyBean.class, new EmptyViewBinder("暂无影集"));
        this.adapter.register(CloudMaterialAlbumBean.class, new CloudAlbumMaterialViewHolder(this));
        // Must run after the adapter exists, because initPhotosBinder registers the MediaBean
        // binder on this.adapter. The adapter is attached last, once every item type has a binder.
        this.initPhotosBinder();
        this.recycleview.setAdapter(this.adapter);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.fragment_cloud_album_material_layout;
    }

    /**
     * item must be a MediaBean or the cast throws. In normal mode, before the tap is forwarded,
     * SelectedMediaList is pointed at the cached media of the album the tapped row belongs to;
     * edit mode skips this step.
     */
    @Override
    public final void onItemAction(Object item, int position, ResultConsumer consumer) {
        MediaBean mediaBean = (MediaBean) item;
        if (!this.editMode) {
            // walk up to the album header this item belongs to
            int index = position;
            // Example: with items [header key 7, media, media], a tap at 2 walks past indices 2
            // and 1 to the header at 0, so album 7's cached list is used. With no header above the
            // row, key 0 is looked up.
            while (true) {
                long albumKey;
                if (index >= 0) {
                    if (!(this.items.get(index) instanceof CloudMaterialAlbumBean)) {
                        index--;
                        continue;
                    }
                    albumKey = getAlbumKey((CloudMaterialAlbumBean) this.items.get(index));
                } else {
                    albumKey = 0L;
                }
                SelectedMediaList.getInstance().setMediaList(this.albumMediaMap.get(albumKey));
                break;
            }
        }
        // Without a callback set through setCallback, the tap ends here.
        PagedDataListener callback = this.callback;
        if (callback != null) {
            callback.onItemAction(mediaBean, position, new AlbumMaterialRefreshCallback(this));
        }
    }

    @Override
    protected final void initData() {
        // Created before autoRefresh, since loadNextPage and toggleAlbumExpanded both call through
        // this.presenter.
        this.presenter = new AlbumMaterialPresenter(this);
        this.mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected final void initViews() {
        this.mSmartRefreshLayout.setOnLoadMoreListener(new CallbackAdapter(1, this));
        this.mSmartRefreshLayout.setOnRefreshListener(new FolderCallbackDispatcher(1, this));
        this.mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(this.context));
        this.mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(this.context, null));
        this.initRecycleView();
        this.observeEvents();
    }

    /**
     * During a refresh, replaces every row with one PageExceptionBean and turns load-more off.
     * While paging, it only ends load-more with a failure flag and keeps the rows already loaded.
     */
    public final void showEmptyState() {
        if (this.refreshing) {
            this.mSmartRefreshLayout.finishRefresh(true);
            this.mSmartRefreshLayout.setEnableLoadMore(false);
            this.items.clear();
            this.items.add(new PageExceptionBean());
            this.adapter.notifyDataSetChanged();
        } else {
            this.mSmartRefreshLayout.finishLoadMore(false);
        }
    }

    /**
     * Each bus key gets its own observer, registered with this fragment as lifecycle owner.
     */
    public void observeEvents() {
        LiveEventBus.get("photos_update", Boolean.class).observe(this, new PageStateObserver(0, this));
        LiveEventBus.get("photos_model_change", Boolean.class).observe(this, new SwitchMultiObserver(0, this));
        LiveEventBus.get("reset_photo_status", Boolean.class).observe(this, new SwitchPublishObserver(0, this));
        LiveEventBus.get("photos_del", Boolean.class).observe(this, new AlbumLiveDataObserverC(1, this));
    }

    /**
     * Only records the flag. The binder and visible rows keep their old mode until applyEditMode
     * or initPhotosBinder runs.
     */
    public final void setEditMode(Boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Collapsing removes as many rows after the header as the album has cached media. Example: a
     * header at 4 with 3 media removes rows 5 to 7. This relies on those rows sitting directly
     * after the header. With no cached media, one row is removed only if a media row follows the header.
     */
    public final void toggleAlbumExpanded(CloudMaterialAlbumBean albumBean, int position) {
        long albumKey = getAlbumKey(albumBean);
        if (albumBean.isOpen()) {
            // isOpen is true in this branch, so the XOR sets it to false.
            albumBean.setOpen(true ^ albumBean.isOpen());
            this.adapter.notifyItemChanged(position);
            List mediaList = this.albumMediaMap.get(albumKey);
            if (!Util.isEmpty(mediaList)) {
                for(int i = 0; i < mediaList.size(); ++i) {
                    this.items.remove(position + 1);
                }

                this.adapter.notifyItemRangeRemoved(position + 1, mediaList.size());
            } else if (position + 1 < this.items.size() && this.items.get(position + 1) instanceof MediaBean) {
                this.items.remove(position + 1);
                this.adapter.notifyItemRangeRemoved(position + 1, 1);
            }
        } else {
            List mediaList = this.albumMediaMap.get(albumKey);
            // With no cache, a loading dialog is shown and the media are fetched; the header flip
            // and row insertion happen later in onMediaListLoaded at this same position. With a
            // cache, the rows go in directly after the header.
            if (Util.isEmpty(mediaList)) {
                ToastProgressDialog.showLoading(this.context);
                this.presenter.loadAlbumMaterial(albumKey, albumBean.getListBean().getAlbum_type(), position);
            } else {
                albumBean.setOpen(true ^ albumBean.isOpen());
                this.adapter.notifyItemChanged(position);
                this.items.addAll(position + 1, mediaList);
                this.adapter.notifyItemRangeInserted(position + 1, mediaList.size());
            }
        }

    }

    public void onMediaChanged(MediaBean mediaBean, long l) {
    }

    @Override
    public final void onRefresh() {
        this.mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Requests the page after nextTime, or the first page when it is -1. Whether the result
     * replaces or appends is decided in onAlbumsLoaded by refreshing.
     */
    public final void loadNextPage() {
        this.presenter.loadAlbum(this.nextTime);
    }

    /**
     * Removes, from each loaded album's cached media, every item whose id matches an entry in
     * SelectedMediaList's removed list; each cached item scans that whole list. Only the cache
     * changes: items and the adapter are left alone, so rows on screen stay until items is
     * rebuilt.
     */
    static void removeDeletedMedia(AlbumMaterialFragment fragment) {
        for (int i = 0; i < fragment.albumBeans.size(); i++) {
            CloudMaterialAlbumBean albumBean = (CloudMaterialAlbumBean) fragment.albumBeans.get(i);
            long albumKey = getAlbumKey(albumBean);
            List list = fragment.albumMediaMap.get(albumKey);
            if (list != null && list.size() > 0) {
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    MediaBean mediaBean = (MediaBean) iterator.next();
                    ArrayList list2 = SelectedMediaList.getInstance().getRemovedList();
                    int index = -1;
                    int i2 = 0;
                    while (true) {
                        if (i2 >= list2.size()) {
                            break;
                        } else if (((MediaBean) list2.get(i2)).getId() == mediaBean.getId()) {
                            index = i2;
                            break;
                        } else {
                            i2++;
                        }
                    }
                    if (index != -1) iterator.remove();
                }
            }
        }
    }

    /**
     * Appends and does not clear, so items must be emptied first or headers repeat. Each header is
     * followed by its cached media when open, and albums without cached media are forced closed so
     * a later expand fetches again. Example: A open with 2 cached, B open with none, C closed with
     * 3 gives [A, a1, a2, B, C], and B becomes closed.
     */
    static void flattenAlbums(AlbumMaterialFragment fragment) {
        for (int i = 0; i < fragment.albumBeans.size(); i++) {
            CloudMaterialAlbumBean albumBean = (CloudMaterialAlbumBean) fragment.albumBeans.get(i);
            long albumKey = getAlbumKey(albumBean);
            List list = fragment.albumMediaMap.get(albumKey);
            if (list == null || list.size() == 0) {
                albumBean.setOpen(false);
                fragment.items.add(albumBean);
            } else {
                fragment.items.add(albumBean);
                if (albumBean.isOpen()) {
                    fragment.items.addAll(list);
                }
            }
        }
    }

    public final void notifyAdapterChanged() {
        this.adapter.notifyDataSetChanged();
    }

    /**
     * The binder is kept in a field so applyEditMode can change its mode later; it starts in the
     * current editMode.
     */
    public void initPhotosBinder() {
        this.photosBinder = new MyPhotosViewBinder(this.context, this);
        this.photosBinder.setSelectMode(this.editMode);
        this.adapter.register(MediaBean.class, this.photosBinder);
    }

    public final void setCallback(PagedDataListener callback) {
        this.callback = callback;
    }

    /**
     * A refresh result replaces everything: caches, headers and rows are cleared, then the list
     * shows either one EmptyBean with load-more off, or the new page with the cursor set. A paging
     * result appends. In both paths a next_t of 0 or below, for example 0, sets no-more-data.
     */
    public final void onAlbumsLoaded(AlbumBean albumBean) {
        if (this.refreshing) {
            // Without an attached activity the refresh result is dropped, though refreshing is
            // still cleared below.
            if (this.getActivity() != null) {
                this.albumMediaMap.clear();
                this.albumBeans.clear();
                this.mSmartRefreshLayout.finishRefresh(true);
                List albumList = albumBean.getData().getList();
                boolean noMoreDefault = false;
                boolean noMoreData;
                if (Util.isEmpty(albumList)) {
                    this.items.clear();
                    this.items.add(new EmptyBean());
                    this.adapter.notifyDataSetChanged();
                    this.mSmartRefreshLayout.setEnableLoadMore(false);
                } else {
                    this.items.clear();
                    this.appendAlbums(albumBean.getData().getList());
                    this.nextTime = albumBean.getData().getNext_t();
                    noMoreData = noMoreDefault;
                    if (this.nextTime <= 0L) {
                        noMoreData = true;
                    }

                    this.mSmartRefreshLayout.setNoMoreData(noMoreData);
                }
            }
        } else if (albumBean.getData().getList() == null || albumBean.getData().getList().size() == 0) {
            this.mSmartRefreshLayout.setNoMoreData(true);
        } else {
            this.appendAlbums(albumBean.getData().getList());
            this.nextTime = albumBean.getData().getNext_t();
            this.mSmartRefreshLayout.finishLoadMore(true);
            this.mSmartRefreshLayout.setNoMoreData(this.nextTime <= 0L);
        }

        // Cleared on every path, so the next result appends unless a reload sets the flag again.
        this.refreshing = false;
    }

    @Override
    public void onItemUpdated(Object item, long l) {
        this.onMediaChanged((MediaBean)item, l);
    }

    /**
     * Answers a fetch started by toggleAlbumExpanded, and position must still index the requesting
     * header. The header is flipped only if that row is a header, but the list is cached and
     * inserted after position either way. Example: a header at 4 with 3 media fills rows 5 to 7.
     */
    @Override
    public void onMediaListLoaded(ArrayList<MediaBean> mediaList, long albumKey, int position) {
        ToastProgressDialog.dismissInstance();
        Object item = this.items.get(position);
        if (item instanceof CloudMaterialAlbumBean) {
            CloudMaterialAlbumBean albumBean = (CloudMaterialAlbumBean)item;
            albumBean.setOpen(true ^ albumBean.isOpen());
            this.adapter.notifyItemChanged(position);
        }

        this.albumMediaMap.put(albumKey, mediaList);
        this.items.addAll(position + 1, mediaList);
        this.adapter.notifyItemRangeInserted(position + 1, mediaList.size());
    }
}
