/*
 * Shows a paged list of recycled photos with pull-to-refresh and load-more, and opens confirm
 * dialogs that restore or permanently delete a single photo. initData creates the presenter and
 * starts a refresh; refresh asks it for the first page with cursor -1, and loadMore asks with the
 * stored nextTime cursor. The presenter answers through onPhotosLoaded or showError. The shared
 * refreshing flag decides whether a page replaces or extends the photos list. bindPage then
 * rebuilds items around that list for the adapter.
 */
package cn.garbevel.lanvabex.album.fragments;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import album.RecycleSureDialog;
import album.presenter.RecyclePhotoPresenter;
import app.activity.detail.CommentClickListener;
import app.album.listeners.RecyclePhotoActionClickListener;
import app.album.listeners.RecyclePhotoClickListener;
import app.draft2.DraftRepository;
import app.listeners.TaggedCallback;
import album2.MultiCallback;
import album2.TypedMarker;
import cn.garbevel.common.ui.empty.PageExceptionViewBinder;
import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.bean.album.RecyclePhotoBean;
import cn.garbevel.common.bean.empty.PageExceptionBean;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.MultiPayloadClickListener;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.BottomFooterViewHolder;
import cn.garbevel.lanvabex.album.adapter.RecyclePhotoViewBinder;
import cn.garbevel.lanvabex.album.bean.BottomFooterBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;
import cn.lanvabex.lib.widget.smartrefresh.CustomerClassicsFooter;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import editor.view.RecyclePhotoView;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Passes itself to RecyclePhotoPresenter as the view it reports to, and to the list binders as the
 * receiver of item and retry events.
 */
public class RecyclePhotoFragment extends BaseTrackFragment implements RecyclePhotoView,
    TypedMarker<RecyclePhotoBean.DataBean.ListBean>,
    PageExceptionViewBinder.MultiTypeEventCallback {

  /**
   * Holds every page loaded since the last refresh, in load order. indexOfPhoto searches this list, not items.
   */
  ArrayList photos;
  /**
   * Created in initData; refresh and loadMore dereference it, so neither may run before initData.
   */
  private RecyclePhotoPresenter presenter;
  @BindView(R.id.recycleview)
  RecyclerView recycleview;
  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout mSmartRefreshLayout;

  /**
   * Backing list of the adapter: after a successful load it holds one entry, the photos list
   * itself, plus a BottomFooterBean when there are no more pages; after a failed refresh it holds
   * only a PageExceptionBean.
   */
  protected Items items;
  protected MultiTypeAdapter adapter;

  // Cursor of the next page; <= 0 once there is no more data.
  private long nextTime = -1;
  /**
   * Set by refresh and cleared at the end of onPhotosLoaded; it picks replace-or-append in
   * bindPage and the finish call made on the refresh layout.
   */
  protected boolean refreshing;

  public RecyclePhotoFragment() {
    this.items = new Items();
    this.refreshing = false;
    this.photos = new ArrayList();
  }

  /**
   * The confirm listener gets the fragment, the dialog, the tag 0 and the bean, so it can act on
   * this entry and close this dialog.
   */
  public static void showDeleteDialog(RecyclePhotoFragment fragment,
      RecyclePhotoBean.DataBean.ListBean bean) {
    ConfirmDialog dialog = new ConfirmDialog(fragment.context, "提示",
        "永久删除之后素材将无法恢复，确认删除吗？");
    dialog.setCancelText("取消");
    dialog.setConfirmButton("永久删除",
        new RecyclePhotoActionClickListener(fragment, dialog, 0, bean));
    dialog.showDialog();
  }

  public static void showRestoreDialog(RecyclePhotoFragment fragment,
      RecyclePhotoBean.DataBean.ListBean bean) {
    ConfirmDialog dialog = new ConfirmDialog(fragment.context, "提示",
        "恢复之后的素材可以到相册列表中查看，确认恢复吗？");
    dialog.setCancelText("取消");
    dialog.setConfirmButton("确定恢复",
        new RecyclePhotoClickListener(fragment, dialog, bean));
    dialog.showDialog();
  }

  /**
   * The flag is set before the request so that the response, whenever it arrives, is treated as a
   * replacement of the whole list.
   */
  public static void refresh(RecyclePhotoFragment fragment) {
    fragment.refreshing = true;
    fragment.presenter.loadRecyclePhotos(-1);
  }

  /**
   * Dismisses the dialog first, then sends a one-element id list with a modal progress dialog
   * shown; handling the result is left to RestorePhotoCallback, which receives the fragment and
   * the bean.
   */
  public static void restorePhoto(RecyclePhotoFragment fragment, ConfirmDialog dialog,
      RecyclePhotoBean.DataBean.ListBean bean) {
    dialog.dismissDialog();
    ArrayList list = new ArrayList();
    list.add(Long.valueOf(bean.getPhoto().getId()));
    ToastProgressDialog.show(fragment.context, "操作中...", true);
    RestorePhotoCallback callback = new RestorePhotoCallback(fragment, bean);
    DraftRepository.restorePhotos(list, callback);
  }

  public static void deletePhoto(RecyclePhotoFragment fragment, ConfirmDialog dialog,
      RecyclePhotoBean.DataBean.ListBean bean) {
    dialog.dismissDialog();
    ArrayList list = new ArrayList();
    list.add(Long.valueOf(bean.getPhoto().getId()));
    ToastProgressDialog.show(fragment.context, "操作中...", true);
    DeletePhotoCallback callback = new DeletePhotoCallback(fragment, bean);
    DraftRepository.deletePhotos(list, callback);
  }

  /**
   * refreshing stays false here, so the returned page is appended to photos instead of replacing
   * it.
   */
  public static void loadMore(RecyclePhotoFragment fragment) {
    fragment.presenter.loadRecyclePhotos(fragment.nextTime);
  }

  /**
   * Resets refreshing only after bindPage, because bindPage reads it to decide whether to clear
   * photos. If the activity is gone, the page is dropped but the flag is still cleared. A
   * successful refresh also disables further pull-to-refresh.
   */
  public final void onPhotosLoaded(RecyclePhotoBean.DataBean dataBean) {
    if (refreshing) {
      if (getActivity() != null) {
        this.mSmartRefreshLayout.finishRefresh(true);
        this.mSmartRefreshLayout.setEnableRefresh(false);
        bindPage(dataBean);
      }
    } else if (getActivity() != null) {
      this.mSmartRefreshLayout.finishLoadMore(true);
      bindPage(dataBean);
    }
    refreshing = false;
  }

  /**
   * Example: a first page of 20 photos with next_t 500 leaves photos at 20, items as [photos] and
   * load-more on. A next page of 5 with next_t 0 makes photos 25, items [photos, footer] and sets
   * no-more-data.
   */
  private void bindPage(RecyclePhotoBean.DataBean dataBean) {
    nextTime = dataBean.getNext_t();
    if (refreshing) {
      photos.clear();
    }
    photos.addAll(dataBean.getList());
    this.items.clear();
    // Adds the list object itself as a single item, which the binder registered for List renders.
    items.add(photos);
    if (nextTime <= 0) {
      items.add(new BottomFooterBean());
    }
    adapter.notifyDataSetChanged();
    this.mSmartRefreshLayout.setNoMoreData(nextTime <= 0);
  }

  /**
   * A failed refresh swaps the whole list for the error page but leaves photos untouched. A failed
   * load-more only ends the footer animation with failure and keeps the shown items.
   */
  public final void showError() {
    if (getActivity() == null) {
      return;
    }
    if (refreshing) {
      this.mSmartRefreshLayout.finishRefresh(true);
      this.items.clear();
      items.add(new PageExceptionBean());
      adapter.notifyDataSetChanged();
    } else {
      this.mSmartRefreshLayout.finishLoadMore(false);
    }
  }

  @Override
  protected final int getLayoutId() {
    return R.layout.fragment_recycle_photo_layout;
  }

  @Override
  protected final void initData() {
    this.presenter = new RecyclePhotoPresenter(this);
    this.mSmartRefreshLayout.autoRefresh();
  }

  @Override
  protected final void initViews() {
    // Both listeners are small tagged objects that call back into this fragment.
    this.mSmartRefreshLayout.setOnLoadMoreListener(new TaggedCallback(3, this));
    mSmartRefreshLayout.setOnRefreshListener(new MultiCallback(2, this));
    this.mSmartRefreshLayout.setRefreshFooter(new CustomerClassicsFooter(context));
    this.mSmartRefreshLayout
        .setRefreshHeader(new ClassicsHeader(context, null));
    this.recycleview.setLayoutManager(new MyLinearLayoutManager(context));
    adapter = new MultiTypeAdapter(items);
    // Registers under List because bindPage stores the photos ArrayList itself in items; the raw
    // Class cast lets List.class be passed here.
    adapter.register((Class) List.class, new RecyclePhotoViewBinder(context, this));
    adapter.register(BottomFooterBean.class, new BottomFooterViewHolder());
    adapter.register(PageExceptionBean.class, new PageExceptionViewBinder(this));
    recycleview.setAdapter(adapter);
  }

  /**
   * Retry from the error page goes through the layout's own refresh, which reaches refresh again
   * through the refresh listener.
   */
  @Override
  public final void onRefresh() {
    this.mSmartRefreshLayout.autoRefresh();
  }

  @Override
  public final void showItemMenu(int position, RecyclePhotoBean.DataBean.ListBean item) {
    RecycleSureDialog recycleSureDialog = new RecycleSureDialog(this.context);
    recycleSureDialog.setPrimaryClickListener(new MultiPayloadClickListener(1, this, item));
    recycleSureDialog.setSecondaryClickListener(new CommentClickListener(1, this, item));
    recycleSureDialog.showDialog();
  }

  /**
   * Compares photo ids and returns the first matching index, or -1. The index refers to photos,
   * not items, because items holds the whole list as one entry.
   */
  public final int indexOfPhoto(RecyclePhotoBean.DataBean.ListBean listBean) {
    for (int i = 0; i < this.photos.size(); i++) {
      if (((RecyclePhotoBean.DataBean.ListBean) this.photos.get(i))
          .getPhoto().getId() == listBean
          .getPhoto().getId()) {
        return i;
      }
    }
    return -1;
  }
}
