/*
 * Shows a paged grid of cloud albums, where each album is a full-width header row that can expand
 * to list its media below it, three to a line. AlbumPresenter delivers pages to onAlbumLoaded.
 * nextTime is the cursor, and refreshing tells a first page apart from an appended one. Expanding
 * an album with no cached children asks the presenter for them, and onChildrenLoaded inserts them.
 * The flat items list feeds the adapter, while albums and albumChildren keep album order and
 * fetched children per key, so rows can be collapsed or rebuilt. LiveEventBus events trigger
 * refresh, edit-mode switches and a rebuild that drops media found in the draft cache.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseFragment2;
import cn.garbevel.common.base.ItemClickListener;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.common.bean.album.AlbumBean;
import cn.garbevel.common.task.LifecycleCallback;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.lanvabex.me.adapter.CloudAlbumMaterialViewHolder;
import cn.garbevel.lanvabex.me.adapter.EmptyViewHolder;
import cn.garbevel.lanvabex.me.adapter.MyPhotosViewBinder;
import cn.garbevel.lanvabex.me.adapter.PageExceptionViewHolder;
import cn.garbevel.lanvabex.me.bean.CloudMaterialAlbumBean;
import cn.garbevel.lanvabex.me.bean.PageExceptionBean;
import cn.garbevel.lanvabex.me.contract.MediaFragmentCallback;
import cn.garbevel.lanvabex.me.contract.MediaActionListener;
import cn.garbevel.lanvabex.me.cache.DraftCache;
import cn.garbevel.lanvabex.me.presenter.AlbumPresenter;
import cn.garbevel.lanvabex.produce.bean.EmptyBean;
import cn.garbevel.lanvabex.produce.decoration.SpaceItemDecoration2;
import cn.garbevel.lanvabex.widget.MyGridLayoutManager;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import helper.outline.log.util.ErrorLogUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import cn.garbevel.lanvabex.util.ListUtils;

public class AlbumMaterialFragment extends BaseFragment2 implements MediaFragmentCallback,
    PageExceptionViewHolder.OnRefreshListener, CloudAlbumMaterialViewHolder.AlbumMaterialClickListener,
    MediaActionListener {

  protected MultiTypeAdapter adapter;
  protected MediaActionListener listener;
  RecyclerView recycleview;
  SmartRefreshLayout mSmartRefreshLayout;
  protected Items items = new Items();
  private AlbumPresenter presenter;
  /**
   * Paging cursor passed to loadAlbums; reset to -1 on refresh, then set from each page's next_t.
   */
  private long nextTime = -1;
  /**
   * Set before a pull-to-refresh request so the result replaces the rows instead of appending;
   * cleared after each successful load.
   */
  private boolean refreshing = false;
  private boolean editMode = false;
  private MyPhotosViewBinder photosViewBinder;
  /**
   * Fetched children per getAlbumKey value; an album gets an entry only once onChildrenLoaded
   * stores one, and a refresh clears all.
   */
  protected LinkedHashMap<Long, List> albumChildren = new LinkedHashMap<>();
  /**
   * Album headers in load order, kept apart from items so reloadData can rebuild rows without the
   * interleaved media.
   */
  private List<CloudMaterialAlbumBean> albums = new ArrayList<>();

  @Override
  protected int getLayoutId() {
    return 2131493170;
  }

  private void initRecycleView() {
    GridLayoutManager layoutManager = new MyGridLayoutManager(mContext, 3);
    // Album headers, the empty row and the exception row span all 3 columns; media take one cell
    // each.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

      @Override
      public int getSpanSize(int position) {
        try {
          Object item = items.get(position);
          return (item instanceof CloudMaterialAlbumBean || item instanceof EmptyBean ||
              item instanceof PageExceptionBean) ? 3 : 1;
        } catch (Exception e1) {
          ErrorLogUtil.logError(e1, ErrorLogUtil.newMessage("initRecycleView error:"), "CloudAlbumMaterialFragment");
        }
        return 1;
      }
    });
    recycleview.getItemAnimator().setChangeDuration(0);

    recycleview.addItemDecoration(new SpaceItemDecoration2(20));
    recycleview.setLayoutManager(layoutManager);
    adapter = new MultiTypeAdapter(items);

    adapter.register(PageExceptionBean.class, new PageExceptionViewHolder(this));

    adapter.register(EmptyBean.class, new EmptyViewHolder("暂无影集"));

    adapter.register(CloudMaterialAlbumBean.class, new CloudAlbumMaterialViewHolder(this));

    // Has to follow the adapter's creation, since it registers the media binder on that adapter.
    initPhotosAdapter();

    recycleview.setAdapter(adapter);
  }

  private void initSmartRefresh() {
    mSmartRefreshLayout.setOnLoadMoreListener(refreshLayout -> this.requestNextPage());
    mSmartRefreshLayout.setOnRefreshListener(refreshLayout -> this.onRefreshRequested(refreshLayout));
    mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(mContext));
    mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
  }

  /**
   * 根据加载的影集重新加载
   */
  private void reloadData(Boolean update) {
    // With no albums loaded there is nothing to rebuild, so an empty or exception row stays as it
    // is.
    if (albums.size() == 0) return;
    LifecycleTaskRunner.execute(getLifecycle(), new LifecycleCallback() {
      @Override
      public void onResult(Object result) {
        items.clear();
        items.addAll((List) result);
        adapter.notifyDataSetChanged();
      }

      @Override
      public Object doInBackground() {
        // Rebuilds the rows from albums and albumChildren. items and the adapter are updated only
        // once the rebuild finishes, in onResult.
        Items newItems = new Items();
        //过滤掉album child列表中包含在草稿箱中的图片
        for (int i = 0; i < albums.size(); i++) {
          // Removes, in place in the cached child lists, every media whose id is also in the draft
          // cache, so later expansions skip them too.
          long mediaAlbumKey = getAlbumKey(albums.get(i));
          List list = albumChildren.get(mediaAlbumKey);
          if (list == null || list.size() <= 0) continue;
          Iterator childMediaIt = list.iterator();
          while (childMediaIt.hasNext()) {
            MediaBean mediaBean = (MediaBean) childMediaIt.next();
            int index = indexOfMedia(mediaBean);
            if (index != -1) childMediaIt.remove();
          }
        }
        for (int i = 0; i < albums.size(); i++) {
          CloudMaterialAlbumBean albumBean = albums.get(i);
          long key = getAlbumKey(albumBean);
          List list = albumChildren.get(key);

          // 如果这个影集没有数据，则默认关闭
          if (list == null || list.size() == 0) {
            albumBean.setOpen(false);
            newItems.add(albumBean);
            continue;
          }
          // An open album is followed by its remaining children; e.g. an open album with 5
          // children, 2 of them drafted, yields its header and 3 media rows.
          newItems.add(albumBean);
          if (albumBean.isOpen()) {
            newItems.addAll(list);
          }
        }
        return newItems;
      }
    });
  }

  /**
   * Toggles select mode on the shared media binder, then redraws every row so all media cells pick
   * it up.
   */
  private void onEditModeChange(Boolean editMode) {
    this.editMode = editMode;
    photosViewBinder.setSelectMode(editMode);
    adapter.notifyDataSetChanged();
  }

  /**
   * Each album goes into both albums and items, so a later page adds headers after whatever rows
   * are already shown, including expanded children.
   */
  private void addAlbumBeans(List<AlbumBean.DataBean.ListBean> listBeans) {
    for (int i = 0; i < listBeans.size(); i++) {
      AlbumBean.DataBean.ListBean listBean = listBeans.get(i);
      CloudMaterialAlbumBean mCloudMaterialAlbumBean = new CloudMaterialAlbumBean();
      mCloudMaterialAlbumBean.setListBean(listBean);
      albums.add(mCloudMaterialAlbumBean);
      items.add(mCloudMaterialAlbumBean);
    }
    adapter.notifyDataSetChanged();
  }

  @Override
  protected void initViews() {
    initSmartRefresh();
    initRecycleView();
    observeLiveEvents();
  }

  /**
   * Observers are bound to this fragment's lifecycle: photos_update refreshes from the first page,
   * photos_model_change toggles edit mode, reset_photo_status redraws, and photos_del rebuilds
   * rows without drafted media.
   */
  public void observeLiveEvents() {
    LiveEventBus.get("photos_update", Boolean.class)
        .observe(this, aBoolean -> this.onRefreshRequested(null));
    LiveEventBus.get("photos_model_change", Boolean.class)
        .observe(this, aBoolean -> this.onEditModeChange(aBoolean));
    LiveEventBus.get("reset_photo_status", Boolean.class).observe(this, this::onModelChanged);
    LiveEventBus.get("photos_del", Boolean.class).observe(this, aBoolean -> this.reloadData(aBoolean));
  }

  public void requestNextPage() {

    presenter.loadAlbums(nextTime);

  }

  /**
   * Re-enables load-more, which showEmptyView and onLoadError turn off, before asking for the
   * first page; also called with null from the event bus.
   */
  private void onRefreshRequested(RefreshLayout refreshLayout) {
    refreshing = true;
    nextTime = -1;
    mSmartRefreshLayout.setEnableLoadMore(true);
    requestNextPage();
  }

  public void initPhotosAdapter() {
    photosViewBinder = new MyPhotosViewBinder(mContext, this);
    photosViewBinder.setSelectMode(editMode);
    adapter.register(MediaBean.class, photosViewBinder);
  }

  /**
   * Replaces all rows with one empty placeholder and turns off load-more.
   */
  public void showEmptyView() {
    items.clear();
    EmptyBean emptyBean = new EmptyBean();
    items.add(emptyBean);
    adapter.notifyDataSetChanged();
    mSmartRefreshLayout.setEnableLoadMore(false);
  }

  @Override
  public void onMediaClick(Object itemBean, int clickType, ItemClickListener listener) {
    onMediaItemClick((MediaBean) itemBean, clickType);
  }

  @Override
  protected void onCreateData(Bundle savedInstanceState) {
    // The presenter has to exist before autoRefresh, since the refresh listener leads to
    // requestNextPage, which calls it.
    presenter = new AlbumPresenter(this);
    mSmartRefreshLayout.autoRefresh();
  }

  @Override
  public void onRefresh() {
    mSmartRefreshLayout.autoRefresh();
  }

  /**
   * Outside edit mode, walks back from position to the nearest album header and gives that album's
   * cached children to DraftCache; e.g. items [A, m1, m2, B] with position 2 picks A, and with no
   * header found the key stays 0.
   */
  public void onMediaItemClick(MediaBean mediaBean, int position) {
    if (!editMode) {
      long parentId = 0L;
      // 向前遍历，找到该item的分类id
      for (int i = position; i >= 0; i--) {
        Object item = items.get(i);
        if (item instanceof CloudMaterialAlbumBean) {
          parentId = getAlbumKey((CloudMaterialAlbumBean) item);
          break;
        }
      }
      DraftCache.getInstance().setAlbumMediaList(albumChildren.get(parentId));
    }

    // With no listener set, the click ends after the cache update.
    if (listener != null) {
      listener.onMediaClick(mediaBean, position, new AlbumMaterialItemListener(this));
    }
  }

  @Override
  public void hideLoading() {
    ToastProgressDialog.dismiss();
  }

  @Override
  public void onAlbumLoaded(AlbumBean albumBean) {
    // A refresh drops all albums and children and shows either the empty row or the first page of
    // headers.
    if (refreshing) {
      if (getActivity() != null) {
        albumChildren.clear();
        albums.clear();
        mSmartRefreshLayout.finishRefresh();
        if (ListUtils.isEmpty(albumBean.getData().getList())) {
          showEmptyView();
        } else {
          items.clear();
          addAlbumBeans(albumBean.getData().getList());
          nextTime = albumBean.getData().getNext_t();
          // A positive next_t keeps load-more available; 0 or less marks the end.
          mSmartRefreshLayout.setNoMoreData(nextTime > 0 ? false : true);
        }
      }
    } else {
      // For an appended page, an empty result only marks the end and keeps the current rows.
      if (albumBean.getData().getList() == null || albumBean.getData().getList().size() == 0) {
        mSmartRefreshLayout.setNoMoreData(true);
      } else {
        addAlbumBeans(albumBean.getData().getList());
        nextTime = albumBean.getData().getNext_t();
        mSmartRefreshLayout.finishLoadMore(true);
        mSmartRefreshLayout.setNoMoreData(nextTime > 0 ? false : true);
      }
    }
    refreshing = false;
  }

  @Override
  public void onLoadError() {
    // A failed refresh leaves only the exception row, whose retry calls onRefresh; a failed page
    // load just stops the footer.
    if (refreshing) {
      mSmartRefreshLayout.finishRefresh();
      mSmartRefreshLayout.setEnableLoadMore(false);
      items.clear();
      PageExceptionBean emptyBean = new PageExceptionBean();
      items.add(emptyBean);
      adapter.notifyDataSetChanged();
    } else {
      mSmartRefreshLayout.finishLoadMore(false);
    }
  }

  @Override
  public void onChildrenLoaded(ArrayList<MediaBean> mediaBeans, long albumKey, int clickPosition) {
    ToastProgressDialog.dismiss();
    // 展开子影集
    Object item = items.get(clickPosition);
    if (item instanceof CloudMaterialAlbumBean) {
      CloudMaterialAlbumBean albumBean = (CloudMaterialAlbumBean) item;
      albumBean.setOpen(!albumBean.isOpen());
      adapter.notifyItemChanged(clickPosition);
    }

    // 保存展开的影集
    albumChildren.put(albumKey, mediaBeans);
    items.addAll(clickPosition + 1, mediaBeans);
    adapter.notifyItemRangeInserted(clickPosition + 1, mediaBeans.size());
  }


  @Override
  public void onMaterialClick(CloudMaterialAlbumBean albumBean, int position) {
    long key = getAlbumKey(albumBean);

    // 如果已经展开
    if (albumBean.isOpen()) {
      // 收起该相册
      albumBean.setOpen(!albumBean.isOpen());
      adapter.notifyItemChanged(position);
      // Removes as many rows after the header as its cached list holds; e.g. a header at 4 with 3
      // children removes index 5 three times, clearing rows 5 to 7.
      List list = albumChildren.get(key);
      if (list != null) {
        for (int i = 0; i < list.size(); i++) {
          items.remove(position + 1);
        }
        adapter.notifyItemRangeRemoved(position + 1, list.size());
      } else if (position + 1 < items.size() && items.get(position + 1) instanceof MediaBean) {
        items.remove(position + 1);
        adapter.notifyItemRangeRemoved(position + 1, 1);
      }
    } else {
      List list = albumChildren.get(key);
      // Children are fetched only while the cache for this key is missing or empty; the result
      // comes back through onChildrenLoaded with this position.
      if (ListUtils.isEmpty(list)) {
        // 查询该相册的子图片列表
        ToastProgressDialog.show(mContext);
        presenter.loadAlbumMedia(key, albumBean.getListBean().getAlbum_type(), position);
      } else {
        // 展开
        albumBean.setOpen(!albumBean.isOpen());
        adapter.notifyItemChanged(position);
        items.addAll(position + 1, list);
        adapter.notifyItemRangeInserted(position + 1, list.size());
      }
    }
  }

  @Override
  public void onMediaChecked(Object selected, long currentAlbumId) {
    onMediaChecked((MediaBean) selected, currentAlbumId);
  }

  public void onMediaChecked(MediaBean selected, long currentAlbumId) {

  }

  public void setMediaListener(MediaActionListener listener) {
    this.listener = listener;
  }

  /**
   * Albums of type 2 are keyed by graphic id and all others by album id; this key indexes
   * albumChildren and is passed to loadAlbumMedia.
   */
  public long getAlbumKey(CloudMaterialAlbumBean albumBean) {
    return albumBean.getListBean().getAlbum_type() == 2 ? albumBean.getListBean()
        .getGraphic_id() : albumBean.getListBean().getAlbum_id();
  }

  /**
   * Linear scan of the draft list, returning the first index with a matching id or -1.
   */
  public int indexOfMedia(MediaBean mediaBean) {
    int index = -1;
    List<MediaBean> drafts = DraftCache.getInstance().getDraftMediaList();
    for (int i = 0; i < drafts.size(); i++) {
      MediaBean bean = drafts.get(i);
      if (bean.getId() == mediaBean.getId()) return i;
    }
    return index;
  }

  public void onModelChanged(Boolean editable) {
    adapter.notifyDataSetChanged();
  }

  /**
   * Only stores the flag; unlike onEditModeChange it does not update the binder or redraw.
   */
  public void setEditMode(Boolean editMode) {
    this.editMode = editMode;
  }
}
