/*
 * Lists music items supplied by a loader in a pull-to-refresh RecyclerView, tracks which item is
 * selected and playing, and drives an upload progress dialog. initData creates the loader and
 * requests a refresh, and the loader's results arrive through showMusicList, which replaces the
 * items list that the adapter renders. selectMusic and clearSelection rewrite the select and
 * playing flags across that list, and onPause clears the selected item's playing flag. startUpload
 * begins an upload and opens uploadDialog; the progress, failure, use and load-finished callbacks
 * then update or dismiss it, each returning early once the host activity is finishing or
 * destroyed.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseTrackFragment;
import cn.garbevel.common.bean.empty.EmptyBean;
import cn.garbevel.common.utils.NetWorkUtil;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.SubmitProgressDialog;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.MusicNativeViewHolder;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;

import album.presenter.LocalMusicLoader;
import album2.EmptyMusicNativeViewBinder;
import app.abtest.CollectManager;
import app.album.listeners.FragmentObserver;
import app.album.listeners.MusicNativeObserver;
import editor.view.MusicNativeView;
import editor.view.MusicPlayerView;
import editor.view.MusicSelectListener;
import listeners.CallbackDispatcher;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lzy.okserver.upload.UploadTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * A fragment representing a list of Items.
 */
public class MusicNativeFragment extends BaseTrackFragment implements MusicNativeView,
    MusicNativeViewHolder.MusicNativeCallback {

  /**
   * Created in initData, so startUpload and stopUploadFlow, which dereference it, must run after
   * initData.
   */
  private LocalMusicLoader presenter;
  UploadTask uploadTask;
  /**
   * Handed to the adapter in initViews; later code changes this same list in place and then calls
   * notifyDataSetChanged.
   */
  private Items items = new Items();
  private MultiTypeAdapter adapter;
  /**
   * Last item passed to selectMusic; onPause reads it to clear its playing flag.
   */
  private MusicItemBean selectedBean;
  /**
   * At most one dialog is referenced at a time, because startUpload dismisses the previous one
   * before creating a new one.
   */
  SubmitProgressDialog uploadDialog;
  /**
   * Host activity cast in onAttach; the cast throws ClassCastException if the activity does not
   * implement MusicPlayerView.
   */
  private MusicPlayerView callback;
  @BindView(R.id.recycleview) RecyclerView recycleview;
  @BindView(R.id.refresh_layout) SmartRefreshLayout mSmartRefreshLayout;

  @Override
  protected String getPageName() {
    return "uploadMusicPage";
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_music_native_layout;
  }

  /**
   * Reads callback for the search key, so it relies on onAttach having run first. Two item types
   * are registered so the list shows either music rows or a single EmptyBean placeholder;
   * load-more is disabled, so only pull-to-refresh triggers a reload.
   */
  @Override
  protected void initViews() {
    MyLinearLayoutManager manager = new MyLinearLayoutManager(context);
    adapter = new MultiTypeAdapter(items);
    adapter
        .register(MusicItemBean.class, new MusicNativeViewHolder(callback.getSearchKey(), this));
    adapter.register(EmptyBean.class, new EmptyMusicNativeViewBinder());
    recycleview.setLayoutManager(manager);
    recycleview.setAdapter(adapter);

    mSmartRefreshLayout.setOnRefreshListener(new CallbackDispatcher(2, this));
    ClassicsHeader header = new ClassicsHeader(context, null);
    mSmartRefreshLayout.setRefreshHeader(header);
    mSmartRefreshLayout.setEnableLoadMore(false);
  }

  /**
   * The loader is created before autoRefresh is requested, and the null check skips the refresh
   * when the layout is not bound.
   */
  @Override
  protected void initData() {
    presenter = new LocalMusicLoader(context, this);
    if (null != mSmartRefreshLayout) {
      mSmartRefreshLayout.autoRefresh();
    }
    // Both subscriptions use this fragment as the lifecycle owner, so they stop delivering once it
    // is destroyed.
    LiveEventBus.get("MUSIC_PLAY_CLICK", MusicItemBean.class)
        .observe(this, new MusicNativeObserver(this));
    LiveEventBus.get("MUSIC_STATE_CLEAR_CHANGE", MusicItemBean.class)
        .observe(this, new FragmentObserver(this, 0));
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    callback = (MusicPlayerView) getActivity();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * Only selectedBean is changed here; selectMusic has already set every other row to not playing.
   */
  @Override
  public void onPause() {
    super.onPause();
    if (null != selectedBean && selectedBean.isPlaying()) {
      selectedBean.setPlaying(false);
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Dismisses any open upload dialog so it does not outlive the fragment, then releases the loader
   * if initData created it.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    dismissUploadDialog();
    if (null != presenter) {
      presenter.release();
    }
  }

  /**
   * Does nothing once detached. Either branch replaces the whole list: for example 3 results give
   * 3 rows, and 0 results give one EmptyBean row for the placeholder binder. A null list throws on
   * size().
   */
  @Override
  public void showMusicList(List<MusicItemBean> musicList) {
    if (getActivity() == null) {
      return;
    }
    mSmartRefreshLayout.finishRefresh(true);

    if (musicList.size() > 0) {
      items.clear();
      items.addAll(musicList);
      adapter.notifyDataSetChanged();
    } else {
      items.clear();
      items.add(new EmptyBean());
      adapter.notifyDataSetChanged();
    }
  }

  /**
   * Logs a show event, posts the item on MUSIC_SELECT_PAUSE_CLICK, then rewrites the flags on
   * every row, matching rows by music id rather than by object.
   */
  @Override
  public void selectMusic(MusicItemBean item) {
    Map<String, String> map = new HashMap<>(10);
    map.put("page", getPageName());
    map.put("type", "button");
    map.put("name", "useMusicButton");
    CollectManager.trackEvent("show", (HashMap) map);

    selectedBean = item;
    LiveEventBus.get("MUSIC_SELECT_PAUSE_CLICK")
        .post(item);
    List<?> list = adapter.getItems();
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i) instanceof MusicItemBean) {
        MusicItemBean bean = (MusicItemBean) list.get(i);
        // The matching row is selected and its playing flag toggles, and every other row is
        // deselected and stopped. Example: rows A, B, C with B playing; selecting B again leaves B
        // selected but not playing, and A and C cleared.
        if (bean.getMusicBean().getId() == item.getMusicBean().getId()) {
          bean.setSelect(true);
          bean.setPlaying(!bean.isPlaying());
        } else {
          bean.setSelect(false);
          bean.setPlaying(false);
        }
      }
    }
    adapter.notifyDataSetChanged();
    callback.onMusicSelected(item);
  }

  /**
   * The guards run in order and each returns early: the item is already selected by the host, the
   * host is playing (max tip), the host is ready (lyric tip, then stop), or there is no network
   * (toast). Only after all of them pass is the upload started.
   */
  @Override
  public void startUpload(MusicItemBean item) {
    Map<String, String> map = new HashMap<>(10);
    map.put("page", getPageName());
    map.put("type", "button");
    map.put("name", "useMusicButton");
    CollectManager.trackEvent("click", (HashMap) map);

    if (callback.isSelected(item)) {
      return;
    }
    if (callback.isPlaying()) {
      ToastUtils2.showShortResToast(R.string.music_select_max_tip);
      return;
    }
    if (callback.isReady()) {
      ToastUtils2.showShortResToast(R.string.music_select_lyric_max_tip);
      callback.stop();
      return;
    }
    if (!NetWorkUtil.isConnect()) {
      ToastUtils2.showShortToast("上传失败，请稍后重试");
      return;
    }
    // The upload starts before the activity check, so it goes on even when no dialog can be shown
    // for it.
    uploadTask = presenter.uploadMusic(item);

    if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context)
        .isDestroyed())) {
      return;
    }
    dismissUploadDialog();

    uploadDialog = new SubmitProgressDialog(context);
    // The dialog opens at 0 progress; updateUploadProgress advances it, and cancelling goes
    // through MusicNativeClickListener.
    uploadDialog.setupProgressMax();
    uploadDialog.updateProgress(0);
    uploadDialog.setDialogTitle("正在上传中");
    uploadDialog.setProgressTip("");
    uploadDialog.setCancelText("取消提交");
    uploadDialog.setOnCancelListener(new MusicNativeClickListener(this));
    uploadDialog.show();
  }

  /**
   * Like the callbacks below, this checks the activity first, because dialog and toast calls
   * against a finishing or destroyed activity can fail.
   */
  @Override
  public void updateUploadProgress(int progress) {
    if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context)
        .isDestroyed())) {
      return;
    }
    // Updates are dropped when no dialog exists, for example when startUpload returned at its
    // activity check.
    if (null != uploadDialog) {
      uploadDialog.updateProgress(progress);
    }
  }

  @Override
  public void hideUploadDialog() {
    if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context)
        .isDestroyed())) {
      return;
    }
    dismissUploadDialog();
  }

  @Override
  public void onUploadFailed() {
    if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context)
        .isDestroyed())) {
      return;
    }
    dismissUploadDialog();
    ToastUtils2.showShortToast("上传失败，请稍后再试！");
  }

  /**
   * Closes the dialog and republishes the chosen item on MUSIC_USE_CLICK for other subscribers.
   */
  @Override
  public void onUseMusic(MusicItemBean item) {
    if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context)
        .isDestroyed())) {
      return;
    }
    dismissUploadDialog();
    LiveEventBus.get("MUSIC_USE_CLICK")
        .post(item);
  }

  /**
   * Does nothing when there is no dialog or it is already hidden; the reference itself is kept.
   */
  private void dismissUploadDialog() {
    if (null != uploadDialog && uploadDialog.isShowing()) {
      uploadDialog.dismiss();
    }
  }

  /**
   * Ends both the upload dialog and the pull-to-refresh indicator.
   */
  @Override
  public void onLoadFinished() {
    if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context)
        .isDestroyed())) {
      return;
    }
    dismissUploadDialog();
    mSmartRefreshLayout.finishRefresh(true);
  }

  /**
   * Calls onShow on the host only when it implements MusicSelectListener, then asks the loader to
   * request permission, which needs initData to have run.
   */
  public static void stopUploadFlow(MusicNativeFragment fragment) {
    if (fragment.getActivity() instanceof MusicSelectListener) {
      ((MusicSelectListener) fragment.getActivity()).onShow();
    }
    fragment.presenter.requestPermission();
  }

  /**
   * Acts only while the fragment is visible; otherwise the flags are left as they are. Unlike
   * selectMusic, it clears every row and does not notify the host.
   */
  public static void clearSelection(MusicNativeFragment fragment) {
    if (fragment.isVisible()) {
      List<?> list = fragment.adapter.getItems();
      for (int i = 0; i < list.size(); i++) {
        if (list.get(i) instanceof MusicItemBean) {
          MusicItemBean bean = (MusicItemBean) list.get(i);
          bean.setSelect(false);
          bean.setPlaying(false);
        }
      }
      fragment.adapter.notifyDataSetChanged();
    }
  }

}
