/*
 * Shows the draft's media items in a list so the user can type subtitle text for each, and keeps
 * the focused row in view while the soft keyboard is open. The draft arrives through the
 * DraftDataLiveData observer, which stores it and feeds the adapter and the item counter, while
 * the CoverManager listener refreshes single rows when media move or change. Text edits are
 * written onto the media bean and stamp the draft's modification time. onPause saves the draft on
 * a background executor, and onDestroyView pushes it back into the shared live data. The host
 * activity must implement ProductContract.OnEditFinishListener, and the arguments must hold
 * "album_id".
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.ProduceMainMatterAdapter;
import cn.garbevel.lanvabex.album.common.util.CollectionUtils;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.common.bean.ProductViewModel;
import cn.garbevel.lanvabex.album.db.AlbumDatabase;
import cn.garbevel.lanvabex.album.manager.CoverManager;
import cn.garbevel.lanvabex.album.materialedit.ui.activity.MaterialEditActivity;
import cn.garbevel.lanvabex.album.presenter.ProductContract;
import cn.garbevel.lanvabex.album.presenter.SubtitlePresenter;
import cn.garbevel.lanvabex.album.util.TimeUtils;
import cn.lanvabex.lib.collect.CollectHelper;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.jeremyliao.liveeventbus.LiveEventBus;

import support.helper.log.util.ErrorLogger;

import java.util.HashMap;

public class ProductSubtitleFragment extends BaseFragment implements ProduceMainMatterAdapter.OnItemEditListener, ProduceMainMatterAdapter.OnItemClickListener {

  @BindView
  RecyclerView mSubTitleRecycleView;
  @BindView
  NavigationBar mNavigationBar;
  @BindView
  TextView mAddMaterialNumsTv;
  @BindView
  NestedScrollView mNestedScrollView;

  private ProduceMainMatterAdapter adapter;
  private SubtitlePresenter presenter;
  private long albumId;

  private FetchDraftData.DraftData draftData;

  private ProductContract.OnEditFinishListener callback;

  /**
   * Set and cleared by the decor-view layout listener and read by onItemFocus, so focusing a row
   * scrolls at once only while the keyboard is already up.
   */
  private boolean keyboardShown;
  View decorView;
  private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

  /**
   * Last focused row index and view from onItemFocus; the layout listener uses them to scroll when
   * the keyboard opens or closes.
   */
  private int position;
  private View selectedView;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_product_subtitle_layout;
  }

  @Override
  protected void initView() {
    mNavigationBar.setOnBackClickListener(this::onNavigationClick);
    adapter = new ProduceMainMatterAdapter(getContext());
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
    // Lays the list content out from the bottom of the RecyclerView rather than the top.
    linearLayoutManager.setStackFromEnd(true);
    mSubTitleRecycleView.setLayoutManager(linearLayoutManager);
    mSubTitleRecycleView.setAdapter(adapter);
    adapter.editListener = this;
    adapter.setOnItemClickListener(this);
    // Paired with the removal in onDestroyView so the listener never outlives the view.
    CoverManager.getInstance().addDraftChangeListener(mediaListener);

    if (getActivity() != null) {
      Rect r = new Rect();
      if (layoutListener == null) {
        // A large gap below the visible frame means the soft keyboard is shown
        layoutListener = () -> {
          // Example: decor height 2000 and visible bottom 1200 give a difference of 800, above
          // 200, so the keyboard counts as shown.
          getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
          int screenHeight = getActivity().getWindow().getDecorView().getHeight();
          int heightDifference = screenHeight - r.bottom;
          if (heightDifference > 200) {
            if (!keyboardShown) {
              keyboardShown = true;
              if (selectedView != null) {
                // Waits 300 ms after the layout change before measuring the focused view's visible
                // rect.
                selectedView.postDelayed(() -> scrollToView(mNestedScrollView, selectedView), 300);
              }
            }
          } else if (keyboardShown) {
            keyboardShown = false;
            if (mSubTitleRecycleView != null) {
              // On keyboard close, returns the list to the last focused row.
              mSubTitleRecycleView.scrollToPosition(position);
            }
          }
        };
      }

      decorView = getActivity().getWindow().getDecorView();
      // The listener is created once and reused, so removing it before adding keeps a repeated
      // initView from registering it twice.
      decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
      decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }
  }

  @Override
  protected String getPageName() {
    return "addSubtitlePage";
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The cast throws ClassCastException if the activity does not implement the listener; getLong
    // yields 0 when "album_id" is absent.
    callback = (ProductContract.OnEditFinishListener) getActivity();
    albumId = this.getArguments().getLong("album_id");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Detached in onDestroy, not onDestroyView, matching the decorView kept as a field.
    if (decorView != null) {
      decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
    }
  }

  @Override
  public void onDestroyView() {
    DraftDataLiveData.getInstance().removeObserver(draftObserver);
    CoverManager.getInstance().removeDraftChangeListener(mediaListener);
    // The observer is removed first, so republishing the edited draft does not call back into this
    // fragment while its views are torn down.
    if (draftData != null) {
      DraftDataLiveData.getInstance().setDraftDataValue(draftData);
    }
    super.onDestroyView();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    callback = null;
  }

  @Override
  public void onPause() {
    super.onPause();
    CollectionUtils.hideSoftInput(mSubTitleRecycleView);
    if (presenter != null && draftData != null) {
      // The local copy lets the background save use the draft held at pause time even if the field
      // is replaced later.
      FetchDraftData.DraftData data = draftData;
      // Save the draft through the executor only when the database is available
      if (AlbumDatabase.getInstance() != null) {
        AsyncExecutor.execute(() -> SubtitlePresenter.saveDraft(data));
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    SystemBarUtils.tintSystemBar(getActivity(), R.color.white);
    // ADJUST_RESIZE shrinks the window when the keyboard opens, which is the height change the
    // layout listener measures.
    getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
  }

  @OnClick
  public void onSaveClick() {
    // An analytics failure is only logged, so onEditFinish still runs.
    try {
      HashMap<String, String> hashMap = new HashMap<>();
      hashMap.put("page", "addSubtitlePage");
      hashMap.put("type", "button");
      hashMap.put("name", "save");
      CollectHelper.onEvent("click", hashMap, null);
    } catch (Exception e) {
      ErrorLogger.logError(e, ErrorLogger.startMessage("subtitleSaveClick"), "AlbumStaticsUtil");
    }
    callback.onEditFinish();
  }

  @Override
  protected void initData(final Bundle bundle) {
    // Initial network state for the adapter; later changes arrive through the
    // "network_change_status" event below.
    Boolean connected = NetworkUtil.isConnected();
    if (adapter != null) {
      adapter.setNetworkConnected(connected);
    }
    //初始化Presenter
    presenter = new SubtitlePresenter(getContext(), getLifecycle());
    DraftDataLiveData.getInstance().observe(this, draftObserver);

    if (getActivity() != null) {
      ProductViewModel model = ViewModelProviders.of(getActivity()).get(ProductViewModel.class);
    }

    LiveEventBus.get("network_change_status", Boolean.class)
        .observe(this, new Observer<Boolean>() {
          @Override
          public void onChanged(@Nullable Boolean connected) {
            if (adapter != null) {
              adapter.setNetworkConnected(connected);
            }
          }
        });
  }

  public void onNavigationClick(View v) {
    callback.onEditFinish();
  }

  private Observer<FetchDraftData.DraftData> draftObserver = new Observer<FetchDraftData.DraftData>() {
    @Override
    public void onChanged(@Nullable FetchDraftData.DraftData draftData) {
      xLog.v("ProductSubtitleFragment", "draftLiveObser----->");
      // Stores the value even when null; the counter below then falls back to "0/100".
      ProductSubtitleFragment.this.draftData = draftData;
      if (ProductSubtitleFragment.this.draftData != null) {
        adapter.setData(ProductSubtitleFragment.this.draftData.getMedia());
      }
      if (ProductSubtitleFragment.this.draftData == null || CollectionUtils.isEmpty(ProductSubtitleFragment.this.draftData.getMedia())) {
        mAddMaterialNumsTv.setText("0/100");
      } else {
        // The count comes from ErrorLogger.mediaCount, not the list size, e.g. 37 shows "37/100".
        mAddMaterialNumsTv.setText(String.format("%d/100", ErrorLogger.mediaCount(ProductSubtitleFragment.this.draftData)));
      }
    }
  };

  /**
   * Each callback forwards to refreshItem, passing -1 as the second argument when only one index
   * is given.
   */
  private CoverManager.DraftChangeListener mediaListener = new CoverManager.DraftChangeListener() {
    @Override
    public void onMediaMoved(int src_position, int target_position) {
      if (adapter != null) {
        adapter.refreshItem(src_position, target_position);
      }
    }

    @Override
    public void onMediaChanged(int position) {
      if (adapter != null) {
        adapter.refreshItem(position, -1);
      }
    }

    @Override
    public void onMediaStateChanged(int op) {
      if (adapter != null) {
        adapter.refreshItem(op, -1);
      }
    }
  };

  @Override
  public void onStatusChanged(long sequence, int status) {

  }

  @Override
  public void onTextChanged(FetchDraftData.DraftData.MediaBean mediaBean, String text) {
    if (draftData != null) {
      draftData.setMt(TimeUtils.now());
    }
    // The text is written directly onto the bean the adapter passed in; nothing is saved until
    // onPause.
    mediaBean.setTxt(text);
  }

  @Override
  public void onItemDelete(FetchDraftData.DraftData.MediaBean item) {
    CoverManager.getInstance().deleteMedia(item);
  }

  @Override
  public void onItemClick(FetchDraftData.DraftData.MediaBean item, int position) {
    // Opens the editor for the clicked position in this album; the other arguments are fixed
    // values.
    MaterialEditActivity.launch(getContext(), albumId, 0L, position, 0, false);
  }

  @Override
  public void onItemFocus(View view, int position) {
    this.position = position;
    this.selectedView = view;
    // With the keyboard already open no layout change fires, so scroll now; otherwise the layout
    // listener scrolls once the keyboard appears.
    if (keyboardShown) {
      scrollToView(mNestedScrollView, view);
    }
  }

  /**
   * Reads the view's visible part in its own coordinates. Top clipped: height 150, visible top 40,
   * bottom 150 scrolls by -40. Bottom clipped: top 0, bottom 90 scrolls by 60. Any other shape is
   * left alone. Scrolls take 700 ms.
   */
  private void scrollToView(NestedScrollView scrollView, View view) {
    if (scrollView == null || view == null) {
      return;
    }
    int vHeight = view.getHeight();
    Rect r = new Rect();
    view.getLocalVisibleRect(r);
    int top = r.top;
    if (top > 0 && r.left == 0 && r.bottom == vHeight) {
      int animateHeight = -top;
      scrollView.smoothScrollBy(0, animateHeight, 700);
    } else if (r.top == 0 && r.left == 0) {
      int bottom = r.bottom;
      if (bottom < vHeight) {
        scrollView.smoothScrollBy(0, vHeight - bottom, 700);
      }
    }
  }
}
