/*
 * Lists the albums that RecycleAlbumPresenter returns in a pull-to-refresh list, and lets each
 * album be restored or deleted after a confirm dialog. refresh and loadMore request a page at
 * nextTime; onDataLoaded or onLoadFailed then end the refresh or load-more, and bindData updates
 * the rows. deleteAlbum and restoreAlbum take the same fragment, dialog, row and position that the
 * two dialog methods hand to their confirm listeners, and they send the album id to
 * DraftRepository with a callback that holds that position.
 */
package cn.garbevel.lanvabex.album.fragments;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import editor.view.RecycleAlbumView;
import cn.garbevel.common.widget.SpaceItemDecoration;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import app.album.listeners.RecycleAlbumDeleteClickListener;
import app.album.listeners.RecycleAlbumItemClickListener;
import app.album.listeners.TargetCallbackAdapter;
import cn.garbevel.common.ui.empty.PageExceptionViewBinder;
import album.presenter.RecycleAlbumPresenter;
import app.draft2.DraftRepository;
import cn.garbevel.common.utils.DisplayUtils;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.bean.empty.PageExceptionBean;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.SwitchListenerAdapter;
import cn.garbevel.lanvabex.album.adapter.BottomFooterViewHolder;
import cn.garbevel.lanvabex.album.adapter.RecycleAlbumViewBinder;
import cn.garbevel.lanvabex.album.bean.BottomFooterBean;
import cn.garbevel.lanvabex.album.bean.RecycleAlbumBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class RecycleAlbumFragment extends BaseTrackFragment implements RecycleAlbumView, PageExceptionViewBinder.MultiTypeEventCallback, RecycleAlbumViewBinder.RecycleAlbumCallback
{
  /**
   * Paging cursor: -1 asks for the first page; bindData stores next_t, and a value of 0 or less
   * ends paging.
   */
  private long nextTime = -1L;
  protected Items items = new Items();
  protected boolean isRefreshing = false;
  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout mSmartRefreshLayout;
  private RecycleAlbumPresenter presenter;
  protected MultiTypeAdapter adapter;
  @BindView(R.id.recycleview)
  RecyclerView recycleview;
  
  /**
   * Closes the dialog first, then sends a one-element id list; example: album_type 2 is sent as 2,
   * and any other value, such as 0 or 3, is sent as 1.
   */
  public static void deleteAlbum(RecycleAlbumFragment recycleAlbumFragment, ConfirmDialog dialog, RecycleAlbumBean.DataBean.ListBean dataBean, int position) {
    dialog.dismiss();

    ArrayList list = new ArrayList();
    list.add(Long.valueOf(dataBean.getAlbum().getAlbum_id()));
    ToastProgressDialog.show(recycleAlbumFragment.context, "操作中...", true);
    int albumType = dataBean.getAlbum().getAlbum_type() ==  2 ? 2 : 1;
    RecycleAlbumProduceCallback callback = new RecycleAlbumProduceCallback(recycleAlbumFragment, position);
    DraftRepository.deleteAlbums(list, albumType, callback);
  }
  
  public static void restoreAlbum(RecycleAlbumFragment recycleAlbumFragment,  ConfirmDialog dialog,  RecycleAlbumBean.DataBean.ListBean dataBean, int position) {
    dialog.dismiss();

    ArrayList list = new ArrayList();
    list.add(Long.valueOf(dataBean.getAlbum().getAlbum_id()));
    ToastProgressDialog.show(recycleAlbumFragment.context, "操作中...", true);
    int albumType = dataBean.getAlbum().getAlbum_type() == 2?2:1;
    // Same steps as deleteAlbum, but the call is restoreAlbums, with a RecycleAlbumDeleteCallback
    // holding the position.
    RecycleAlbumDeleteCallback callback = new RecycleAlbumDeleteCallback(recycleAlbumFragment, position);
    DraftRepository.restoreAlbums(list, albumType, callback);
  }

  /**
   * Used on both paths: a refresh clears the rows first, and a load-more keeps them and appends.
   */
  private void bindData(RecycleAlbumBean.DataBean data)
  {
    this.nextTime = data.getNext_t();
    if(this.isRefreshing) {
      this.items.clear();
    }
    if(data.getList() != null && data.getList().size() > 0) {
      this.items.addAll(data.getList());
    }
    // Example: next_t 0 appends the bottom footer row and sets no-more-data; next_t 42 adds no
    // footer and keeps paging.
    if(this.nextTime <= 0L) {
      this.items.add(new BottomFooterBean());
    }
    this.adapter.notifyDataSetChanged();
    this.mSmartRefreshLayout.setNoMoreData(this.nextTime <= 0L);
  }

  /**
   * Leaves isRefreshing unchanged; onDataLoaded always clears it at its end, and onLoadFailed
   * clears it on the refresh path when an activity is attached.
   */
  public static void loadMore(RecycleAlbumFragment recycleAlbumFragment)
  {
    recycleAlbumFragment.presenter.loadRecycleAlbum(recycleAlbumFragment.nextTime);
  }
  
  /**
   * Resets the cursor to -1 before the request, so the reply rebuilds the list from the first
   * page.
   */
  public static void refresh(RecycleAlbumFragment recycleAlbumFragment)
  {
    recycleAlbumFragment.isRefreshing = true;
    recycleAlbumFragment.nextTime = -1L;
    recycleAlbumFragment.presenter.loadRecycleAlbum(recycleAlbumFragment.nextTime);
  }
  
  @Override
  public final void onRefresh() {
    mSmartRefreshLayout.autoRefresh();
  }
  
  public final void onDataLoaded(RecycleAlbumBean.DataBean data) {
    if(this.isRefreshing) {
      if(getActivity() != null) {
        this.mSmartRefreshLayout.finishRefresh(true);
        // After a successful refresh, pull-to-refresh is turned off; a detached fragment skips the
        // binding.
        this.mSmartRefreshLayout.setEnableRefresh(false);
        bindData(data);
      }
    }else {
      if(getActivity() == null) return;
      this.mSmartRefreshLayout.finishLoadMore(true);
      bindData(data);
    }
    this.isRefreshing = false;
  }
  
  /**
   * A failed refresh replaces the list with a PageExceptionBean row. A failed load-more keeps the
   * rows and passes false to k. A failed refresh clears isRefreshing, so a later load-more
   * appends.
   */
  public final void onLoadFailed() {
    if(getActivity() == null) return;
    if(this.isRefreshing) {
      this.mSmartRefreshLayout.finishRefresh(true);
      this.items.clear();
      this.items.add(new PageExceptionBean());
      this.adapter.notifyDataSetChanged();
      this.isRefreshing = false;
    }else {
      this.mSmartRefreshLayout.finishLoadMore(false);
    }
  }
  
  /**
   * The row position goes into the confirm listener unchanged and is later held by the repository
   * callback.
   */
  public final void showDeleteDialog(RecycleAlbumBean.DataBean.ListBean listBean, int i) {
    ConfirmDialog dialog = new ConfirmDialog(context, "提示","永久删除之后作品将无法恢复，确认删除吗？");
    dialog.setCancelText("取消");
    dialog.setConfirmButton("永久删除", new RecycleAlbumItemClickListener(this,dialog,listBean,i));
    dialog.show();
  }
  
  public final void showRestoreDialog(RecycleAlbumBean.DataBean.ListBean listBean, int i) {
    ConfirmDialog dialog = new ConfirmDialog(context, "提示", getString(R.string.album_recycle_notice));
    dialog.setCancelText("取消");
    dialog.setConfirmButton("确定恢复", new RecycleAlbumDeleteClickListener(this,dialog,listBean,i));
    dialog.show();
  }
  
  @Override
  protected final int getLayoutId() {
    return R.layout.fragment_recycle_album_layout;
  }
  
  @Override
  protected final void initData() {
    // The presenter is created before autoRefresh, because refresh calls
    // presenter.loadRecycleAlbum.
    this.presenter = new RecycleAlbumPresenter(this);
    this.mSmartRefreshLayout.autoRefresh();
  }
  
  @Override
  protected final void initViews() {
    this.mSmartRefreshLayout.setOnLoadMoreListener(new SwitchListenerAdapter(0, this));
    this.mSmartRefreshLayout.setOnRefreshListener(new TargetCallbackAdapter(this));
    this.mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(context));
    this.mSmartRefreshLayout.setRefreshHeader(new ClassicsHeader(context, null));
    this.recycleview.setLayoutManager(new MyLinearLayoutManager(context));
    this.adapter = new MultiTypeAdapter(this.items);
    // Items are spaced 16 dp apart, converted to whole pixels.
    this.recycleview.addItemDecoration(new SpaceItemDecoration((int) DisplayUtils.dpToPixel(16.0f)));
    // Three row types are registered: albums, the end footer from bindData and the error row from
    // onLoadFailed.
    this.adapter.register(RecycleAlbumBean.DataBean.ListBean.class, new RecycleAlbumViewBinder(this));
    this.adapter.register(BottomFooterBean.class, new BottomFooterViewHolder());
    this.adapter.register(PageExceptionBean.class, new PageExceptionViewBinder(this));
    this.recycleview.setAdapter(this.adapter);
  }
}
