/*
 * Edits the ordered media of a draft album: a vertical list of items, a preview that plays a video
 * or shows a cropped image, and a caption editor for the selected item. Draft data arrives through
 * DraftPresenter's callback and through the shared DraftDataLiveData, and both paths end in
 * onDraftLoaded, which fills the adapter and selects the item at photoIndex. photoIndex is the
 * shared selection state; next, previous, move, drag, click and delete all adjust it, and
 * updateRightContent redraws the preview and caption for the chosen item. Caption edits and
 * reorders change the in-memory draft and stamp its modification time, and the media list is
 * written to AlbumDatabase on a background task after each move and in onPause. A global layout
 * listener, added in onResume and removed in onPause, switches the bottom area between its
 * keyboard and tab layouts.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.cache.CacheManager;
import cn.garbevel.common.task.BackgroundTask;
import cn.garbevel.common.task.TaskExecutor;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.SimpleTextWatcher;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.callback.CustomItemTouchCallback;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.common.utils.CollectionUtils;
import cn.garbevel.lanvabex.album.db.AlbumDatabase;
import cn.garbevel.lanvabex.album.draft.callback.DraftListener;
import cn.garbevel.lanvabex.album.draft.presenter.DraftPresenter;
import cn.garbevel.lanvabex.album.materialedit.adapter.MaterialEditAdapter;
import cn.garbevel.lanvabex.album.player.AlbumControlView;
import cn.garbevel.lanvabex.album.player.AlbumVideoController;
import cn.garbevel.lanvabex.album.statistics.AlbumStatistics;
import cn.garbevel.lanvabex.album.ui.activity.MaterialActivity;
import cn.garbevel.lanvabex.album.ui.activity.PageClickTracker;
import cn.garbevel.lanvabex.album.ui.widget.CustomVideoView;
import cn.garbevel.lanvabex.album.ui.widget.EditImageView;
import cn.garbevel.lanvabex.album.ui.widget.SpaceItemDecoration2;
import cn.garbevel.lanvabex.album.ui.widget.guideview.GuideBuilder;
import cn.garbevel.lanvabex.album.ui.widget.guideview.GuideDismissListener;
import cn.garbevel.lanvabex.album.ui.widget.guideview.GuideView;
import cn.garbevel.lanvabex.album.util.TimeUtils;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Receives adapter callbacks (item clicks and moves), the draft-loaded callback from
 * DraftPresenter, and window layout passes used to detect the soft keyboard.
 */
public class MaterialEditActivity extends BaseActivity implements MaterialEditAdapter.OnItemActionListener,
    DraftListener, ViewTreeObserver.OnGlobalLayoutListener {

  @BindView
  ConstraintLayout clRootView;
  @BindView
  EditText etInput;
  @BindView
  Group groupVideo;
  @BindView
  EditImageView ivBigImage;
  @BindView
  LinearLayout llBottomTab;
  @BindView
  ConstraintLayout mExceptTimeLL;
  @BindView
  NavigationBar mNavigationBar;
  @BindView
  RecyclerView rvRecycleview;
  @BindView
  ScrollView scorllView;
  @BindView
  TextView tvAlbumLength;
  @BindView
  TextView tvCaption;
  @BindView
  TextView tvFontNumber;
  @BindView
  TextView tvMusicType;
  @BindView
  TextView tvVideoTime;
  @BindView
  View vCaptionBg;
  @BindView
  CustomVideoView videoView;
  /**
   * Stays null until the first onDraftLoaded; updateCaption checks for that before writing a
   * caption.
   */
  FetchDraftData.DraftData draftData;
  DraftPresenter draftPresenter;
  private MaterialEditAdapter mediaAdapter;
  // 字幕区和输入框在底部栏显示时与软键盘弹出时的高度
  private int captionHeightWithTab = DensityUtil.dp2px(80f);
  private int captionHeightKeyboard = DensityUtil.dp2px(84f);
  /**
   * Captured in initView and mutated in place by onGlobalLayout, which then reassigns the same
   * object so the view is laid out again.
   */
  private ViewGroup.LayoutParams captionLayoutParams;
  private ViewGroup.LayoutParams inputLayoutParams;
  /**
   * Applied with the caption heights in onGlobalLayout: when the keyboard opens, the caption area
   * grows from 80dp to 84dp while the input shrinks from 56dp to 48dp.
   */
  private int inputHeightWithTab = DensityUtil.dp2px(56f);
  private int inputHeightKeyboard = DensityUtil.dp2px(48f);
  private LinearLayoutManager layoutManager;
  private PopupWindow userGuidePopup;
  private GuideView guideView;
  /**
   * Drives the counter text and the cursor clamp; the watcher's toast and re-arm checks compare
   * against the literal 32 instead, so changing this alone does not move the warning.
   */
  private int maxTextLength = 32;
  /**
   * Read from the "subtitleId" extra; 0 shows the caption, 1 and 2 blank and disable it with a
   * hint, and any other value leaves the caption view as it was.
   */
  private int subtitleType = 0;
  /**
   * Position of the selected item, used both in the adapter's list and in draftData.getMedia();
   * starts from the "photo_index" extra.
   */
  private int photoIndex = 0;
  /**
   * 草稿数据变化监听
   */
  private Observer<DraftData> draftObserver = this::onDraftLoaded;

  @Override
  protected int getContentLayout() {
    return R.layout.activity_material_edit_layout;
  }

  /**
   * 播放进度监听器 播放到片段结束时间后回到片段开始位置继续播放
   */
  private AlbumControlView.PlaybackProgressListener playbackProgressListener = (duration, currentPosition) -> {
    // The index is checked against the draft's list on every progress tick because deletes and
    // moves can change photoIndex while a video plays.
    if (photoIndex >= draftData.getMedia().size() || photoIndex < 0) {
      return;
    }
    DraftData.MediaBean mediaBean = draftData.getMedia().get(photoIndex);
    if (mediaBean == null) {
      return;
    }
    // An end time of 0 means the clip is untrimmed and plays through. With bmt 2000 and emt 5000,
    // reaching 5000 ms seeks back to 2000 and restarts, looping the 2–5 s segment.
    if (mediaBean.getEmt() > 0 && currentPosition >= mediaBean.getEmt()) {
      // 跳转到片段开始位置
      videoView.seekTo(mediaBean.getBmt());
      videoView.start();
    }
  };

  /**
   * 输入达到字数上限时是否提示
   */
  private boolean limitWarningArmed = false;

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // 判断是否不显示引导气泡
    if (!CacheManager.getBoolean("showGuide")) {
      View popUpView = View.inflate(this, R.layout.pup_user_guide, null);
      userGuidePopup = new PopupWindow(popUpView);
      userGuidePopup.setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
      userGuidePopup.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
      userGuidePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
      userGuidePopup.setOutsideTouchable(true);
      View anchor = findViewById(R.id.tv_more);
      // 以未指定模式测量气泡大小
      popUpView.measure(0, 0);
      // 获取popUpView高度和宽度
      int popUpViewHeight = popUpView.getMeasuredHeight();
      int popUpViewWidth = popUpView.getMeasuredWidth();
      int[] location = new int[2];
      anchor.getLocationOnScreen(location);
      // Puts the popup's right edge three quarters of the way across the anchor and its bottom on
      // the anchor's top. For an anchor at x 600 with width 80 and a popup 200 wide, x is 600 + 60
      // − 200 = 460.
      userGuidePopup.showAtLocation(anchor, Gravity.NO_GRAVITY,
          location[0] + anchor.getWidth() * 3 / 4 - popUpViewWidth, location[1] - popUpViewHeight);
      // 记录显示了用户指导气泡
      CacheManager.put("showGuide", true);
      // 通过打点记录引导气泡展示
      AlbumStatistics.reportUserGuideShown();
    }
  }

  @Override
  protected void initDate(Bundle savedInstanceState) {
    // 查看网络
    Boolean isConnected = NetworkUtil.isConnected();
    // Applies the current network state only if the adapter already exists; later changes arrive
    // through the "network_change_status" bus events observed below.
    if (mediaAdapter != null) {
      mediaAdapter.setUploadStateEnabled(isConnected);
      TaskExecutor.execute(getLifecycle(), () -> mediaAdapter.notifyDataSetChanged());
    }
    LiveEventBus.get("network_change_status", Boolean.class)
        .observe(this, this::updateNetworkState);

    // The presenter reports back through this activity's onDraftLoaded, and the LiveData observer
    // routes into the same method, so either source updates the screen the same way.
    draftPresenter = new DraftPresenter(this, getLifecycle(), this);
    draftPresenter.loadDraft();
    DraftDataLiveData.getInstance().observe(this, draftObserver);
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    getIntent().getLongExtra("albumId", 0);
    // Both extras default to 0, which selects the first item and normal captions.
    photoIndex = getIntent().getIntExtra("photo_index", 0);
    subtitleType = getIntent().getIntExtra("subtitleId", 0);
    getIntent().getBooleanExtra("localdraft", true);
    mNavigationBar.b(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PageClickTracker.trackClick(mTransmitModel, "return");
        // Both navigation buttons log their own click name and then leave through saveDraftInfo.
        saveDraftInfo(v);
      }
    });
    mNavigationBar.c(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PageClickTracker.trackClick(mTransmitModel, "save");
        saveDraftInfo(v);
      }
    });

    etInput.addTextChangedListener(captionWatcher);
    // 软键盘点击完成按钮
    etInput.setOnEditorActionListener((v, actionId, event) -> {
      CollectionUtils.hideKeyboard(v);
      return true;
    });
    // EditText失去焦点时，关闭软键盘
    etInput.setOnFocusChangeListener((v, hasFocus) -> {
      if (!hasFocus) {
        TaskExecutor.execute(getLifecycle(), () -> CollectionUtils.hideKeyboard(etInput));
      }
    });
    layoutManager = new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
    rvRecycleview.setLayoutManager(layoutManager);
    mediaAdapter = new MaterialEditAdapter(this);
    // 给Item加上拖拽功能
    ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new CustomItemTouchCallback(mediaAdapter));
    itemTouchHelper.attachToRecyclerView(rvRecycleview);
    rvRecycleview.addItemDecoration(new SpaceItemDecoration2(DensityUtil.dp2px(8)));
    rvRecycleview.setAdapter(mediaAdapter);
    mediaAdapter.setOnItemActionListener(this);

    AlbumVideoController videoController = new AlbumVideoController(this, null);
    videoController.initController(null, false);
    videoView.setVideoController(videoController);
    // The progress listener is what enforces each video segment's end time during playback.
    videoController.setProgressListener(playbackProgressListener);
    // 透明状态栏
    SystemBarUtils.setStatusBarTransparent(this, false, 2);

    // 获得这个控件对应的布局参数
    captionLayoutParams = vCaptionBg.getLayoutParams();
    inputLayoutParams = etInput.getLayoutParams();
  }

  /**
   * 字幕变化监听
   */
  private SimpleTextWatcher captionWatcher = new SimpleTextWatcher() {
    @Override
    public void afterTextChanged(Editable s) {
      // Any exception from the counter or caption updates is logged and swallowed, so typing
      // cannot crash the screen.
      try {
        String text = s.toString();
        // Shows the count against the limit, for example "12/32".
        tvFontNumber.setText(String.format("%d/%d", text.length(), maxTextLength));
        // Writes the text into the selected MediaBean and stamps the draft's modification time
        // before the preview is updated.
        updateCaption(text);
        tvCaption.setText(text);
        // Typing up to 32 characters shows the toast once; deleting to 31 re-arms it, and reaching
        // 32 again shows it again. The visibility check keeps text set while the input is hidden
        // from triggering it.
        if (text.length() == 32
            && etInput.getVisibility() == View.VISIBLE
            && limitWarningArmed) {
          ToastUtil.showShort("最长可输入32个字");
          limitWarningArmed = false;
        }
        if (text.length() < 32) {
          limitWarningArmed = true;
        }
      } catch (Exception e) {
        xLog.v("MaterialEditActivity", "afterTextChanged error:" + e.toString());
      }
    }
  };

  /**
   * 更新字幕到DraftData里
   */
  public void updateCaption(String caption) {
    // Returns quietly before a draft has loaded or when it has no media.
    if (photoIndex < 0 || draftData == null || CollectionUtils.isEmpty(draftData.getMedia())) {
      return;
    }
    MediaBean mediaBean = draftData.getMedia().get(photoIndex);
    if (mediaBean == null) {
      return;
    }
    // Stamping mt marks the draft as changed whenever a caption is written.
    draftData.setMt(TimeUtils.currentTime());
    mediaBean.setTxt(caption);
  }

  /**
   * 显示上下拖动引导页面
   */
  private void showSlidingGuide() {
    GuideBuilder builder = new GuideBuilder();
    GuideDismissListener listener = new GuideDismissListener(() -> {
      if (guideView != null) {
        guideView.dismiss();
      }
    });
    View targetView = layoutManager.findViewByPosition(photoIndex);
    builder.setTargetView(targetView);
    builder.setAlpha(170);
    builder.setOverlayTarget(false);
    builder.setOutsideTouchable(false);
    builder.addComponent(listener);
    guideView = builder.createGuide();
    guideView.show(this);
    // 记录已经显示上下拖动引导页面
    CacheManager.put("slidingGuide", true);
    // 记录显示了上下引导图片
    AlbumStatistics.reportSlidingGuideShown();
  }

  @OnClick
  public void clickToEdit() {
    PageClickTracker.trackClick(mTransmitModel, "inputText");
    // The preview is hidden and the input shown first; focus and keyboard are requested in a
    // posted runnable so they run after the input has become visible.
    scorllView.setVisibility(View.GONE);
    etInput.setVisibility(View.VISIBLE);
    etInput.post(new Runnable() {
      @Override
      public void run() {
        limitWarningArmed = true;
        etInput.requestFocus();
        CollectionUtils.showKeyboard(etInput);
      }
    });
  }

  @OnClick
  public void onInsertClick() {
    // Debounces rapid taps, as in the other click handlers.
    if (Util.isFastDoubleClick()) {
      return;
    }
    TransmitModel transmitModel = BaseActivity.createTransmitModel();
    transmitModel.setFromPage(getPageName());
    transmitModel.setFromPosition("insertMaterial");
    // The current photoIndex is passed as the position reference for the inserted material.
    MaterialActivity.start((Context) this, photoIndex, "", transmitModel);
  }

  @OnClick
  public void onMoreClick() {
    if (Util.isFastDoubleClick()) {
      return;
    }
    PageClickTracker.trackClick(mTransmitModel, "edit");
    if (CollectionUtils.isEmpty(mediaAdapter.getMediaList())) {
      return;
    }
    if (mediaAdapter.getMediaList().size() == 0) {
      return;
    }
    // Guards the index against the draft's list, which is the one read below.
    if (photoIndex >= draftData.getMedia().size()) {
      return;
    }
    MediaBean mediaBean = draftData.getMedia().get(photoIndex);
    if (mediaBean == null) {
      return;
    }
    // 视频素材进入视频编辑页面
    int type = mediaBean.getTy();
    // Type 6 is treated as video here and in updateRightContent; every other type opens photo
    // editing.
    if (type == 6) {
      VideoEditActivity.launch(this, this.photoIndex);
    } else {
      // 单独编辑照片
      PhotoEditActivity.launch(this, photoIndex);
    }
  }

  @OnClick
  public void onMoveDownClick() {
    if (Util.isFastDoubleClick()) {
      return;
    }
    PageClickTracker.trackClick(mTransmitModel, "moveDown");
    // On the first press with more than one item, the guide is shown instead of moving; the move
    // happens on a later press.
    if (!CacheManager.getBoolean("slidingGuide") && mediaAdapter.getMediaList().size() > 1) {
      showSlidingGuide();
      return;
    }
    // 素材下移
    if (CollectionUtils.isEmpty(mediaAdapter.getMediaList())) {
      return;
    }
    // The modification time is stamped even when the item is already last and nothing moves.
    draftData.setMt(TimeUtils.currentTime());
    // 当前是最后一个
    if (photoIndex == mediaAdapter.getMediaList().size() - 1) {
      ToastUtil.show((CharSequence) "已经是最后一个素材了", Gravity.CENTER);
    } else {
      // 当前不是最后一个
      int nextIndex = photoIndex + 1;
      List<MediaBean> list = mediaAdapter.getMediaList();
      // 交换索引值
      list.get(photoIndex).setIndex(nextIndex);
      list.get(nextIndex).setIndex(photoIndex);
      // 在内存中交换列表中条目位置
      Collections.swap(list, photoIndex, nextIndex);
      // 刷新视图
      mediaAdapter.notifyItemChanged(photoIndex);
      mediaAdapter.notifyItemChanged(nextIndex);
      // 变更当前选中索引
      photoIndex = nextIndex;
      // 滚动到指定视图
      smoothScrollToMedia(photoIndex);
      // 保存到本地数据库
      saveMediaList();
    }
  }

  @OnClick
  public void onMoveUpClick() {
    if (Util.isFastDoubleClick()) {
      return;
    }
    PageClickTracker.trackClick(mTransmitModel, "moveUp");
    if (!CacheManager.getBoolean("slidingGuide") && mediaAdapter.getMediaList().size() > 1) {
      showSlidingGuide();
      return;
    }
    // 素材上移
    if (CollectionUtils.isEmpty(mediaAdapter.getMediaList())) {
      return;
    }
    draftData.setMt(TimeUtils.currentTime());
    // 当前是第一个
    if (photoIndex == 0) {
      ToastUtil.show((CharSequence)"已经是第一个素材了", Gravity.CENTER);
    } else {
      // 当前不是第一个
      int preIndex = photoIndex - 1;
      List<MediaBean> list = mediaAdapter.getMediaList();
      // 交换索引值
      list.get(photoIndex).setIndex(preIndex);
      list.get(preIndex).setIndex(photoIndex);
      // 在内存中交换列表中条目位置
      Collections.swap(list, photoIndex, preIndex);
      // 刷新视图
      mediaAdapter.notifyItemChanged(photoIndex);
      mediaAdapter.notifyItemChanged(preIndex);
      // 变更当前选中索引
      photoIndex = preIndex;
      // 滚动到指定视图
      smoothScrollToMedia(photoIndex);
      // 保存到本地数据库
      saveMediaList();
    }
  }

  @OnClick
  public void onNextClick() {
    if (Util.isFastDoubleClick()) {
      return;
    }
    PageClickTracker.trackClick(mTransmitModel, "next");
    // 选择下一张
    if (CollectionUtils.isEmpty(mediaAdapter.getMediaList())) {
      return;
    }
    // At the last item this shows a toast and stops; otherwise it advances the index before
    // selectMedia, which reads photoIndex.
    if (photoIndex == mediaAdapter.getMediaList().size() - 1) {
      ToastUtil.show((CharSequence)"已经是最后一张了", Gravity.CENTER);
      return;
    }
    photoIndex++;
    selectMedia(mediaAdapter.getMediaList().get(photoIndex));
    // 滚动到指定视图
    smoothScrollToMedia(photoIndex);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Pauses playback, saves the list, and removes the layout listener added in onResume, so
    // keyboard detection runs only while the screen is in the foreground.
    videoView.pause();
    // 保存素材列表
    saveMediaList();
    // 获得视图树并移除布局监听
    getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
    // 隐藏软键盘
    CollectionUtils.hideKeyboard(etInput);
  }

  @OnClick
  public void onPrevClick() {
    if (Util.isFastDoubleClick()) {
      return;
    }
    PageClickTracker.trackClick(mTransmitModel, "before");
    // 选择上一张
    if (CollectionUtils.isEmpty(mediaAdapter.getMediaList())) {
      return;
    }
    // At the first item this shows a toast and stops; otherwise it decrements before selecting.
    if (photoIndex == 0) {
      ToastUtil.show((CharSequence)"已经是第一张了", Gravity.CENTER);
      return;
    }
    photoIndex--;
    selectMedia(mediaAdapter.getMediaList().get(photoIndex));
    // 滚动到指定视图
    smoothScrollToMedia(photoIndex);
  }

  @OnClick
  public void onRemoveClick() {
    if (Util.isFastDoubleClick()) {
      return;
    }
    PageClickTracker.trackClick(mTransmitModel, "delete");
    if (CollectionUtils.isEmpty(mediaAdapter.getMediaList())) {
      return;
    }
    draftData.setMt(TimeUtils.currentTime());
    List<MediaBean> list = mediaAdapter.getMediaList();
    List<MediaBean> deleteList = new ArrayList<>();
    // Only the selected item is put in the list to remove.
    deleteList.add(list.get(photoIndex));
    // 从本地草稿中删除当前素材
    if (AlbumDatabase.getInstance() != null) {
      // The progress dialog is dismissed in both the success and the error callbacks.
      ToastProgressDialog.show(this);
      AlbumDatabase.getInstance().removeMedia(draftData, deleteList)
          .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle())))
          .subscribe(mediaList -> {
            ToastProgressDialog.dismiss();
            draftData.setMedia(mediaList);
            // 删除的是最后一个时选中前一个
            if (photoIndex == mediaList.size()) {
              photoIndex = photoIndex - 1;
            }
            // Pushing the draft into the shared LiveData reaches draftObserver, which runs
            // onDraftLoaded to reload the adapter and reselect photoIndex.
            DraftDataLiveData.getInstance().setDraftDataValue(draftData);
            updateAlbumLength(draftData.getExpected_du());
            // Removing the only item leaves an empty list and closes the screen.
            if (mediaList.isEmpty()) {
              finish();
            }
          }, throwable -> {
            xLog.v("MaterialEditActivity", "removeLocalDraftMaterial error:" + throwable.toString());
            ToastProgressDialog.dismiss();
          });
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Paired with the removal in onPause; the adapter is also fully refreshed on each resume.
    getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
    TaskExecutor.execute(getLifecycle(), () -> mediaAdapter.notifyDataSetChanged());
  }

  public void saveDraftInfo(View v) {
    // Only delegates to back navigation; the media list is written by saveMediaList in onPause as
    // the screen leaves.
    onBackPressed();
  }

  /**
   * 存储草稿
   */
  private void saveMediaList() {
    if (AlbumDatabase.getInstance() != null) {
      // The database write runs in a BackgroundTask, so draftData.getMedia() is read when that
      // task runs, not at the time of the call.
      TaskExecutor.execute(new BackgroundTask() {
        @Override
        public void run() {
          AlbumDatabase.getInstance().updateMedia(draftData.getMedia());
        }
      });
    }
  }

  /**
   * 滚动到指定视图
   */
  private void smoothScrollToMedia(int index) {
    // Out-of-range indices are ignored instead of scrolling.
    if (index >= 0 && index < mediaAdapter.getMediaList().size()) {
      layoutManager.smoothScrollToPosition(rvRecycleview, new RecyclerView.State(), index);
    }
  }

  /**
   * 播放器点击，切换播放和暂停
   */
  @OnClick
  public void videoClick() {
    // The click is logged before the debounce check, so debounced taps are still counted.
    PageClickTracker.trackClick(mTransmitModel, "displayArea");
    if (Util.isFastDoubleClick()) {
      return;
    }
    if (videoView != null) {
      if (!videoView.isPlaying()) {
        videoView.start();
      } else {
        videoView.pause();
      }
    }
  }

  @OnClick
  public void previewImageClick() {
    PageClickTracker.trackClick(mTransmitModel, "displayArea");
  }

  @Override
  protected void onDestroy() {
    // The popup and the guide are dismissed and cleared before the activity is destroyed, so they
    // do not outlive its window.
    if (userGuidePopup != null && userGuidePopup.isShowing()) {
      userGuidePopup.dismiss();
      userGuidePopup = null;
    }
    if (guideView != null) {
      guideView.clear();
      guideView = null;
    }
    super.onDestroy();
    if (videoView != null) {
      videoView.release();
    }
    // The observer is removed before the current draft is pushed, so this activity's onDraftLoaded
    // does not run again while other observers receive the edited draft.
    DraftDataLiveData.getInstance().removeObserver(draftObserver);
    DraftDataLiveData.getInstance().setDraftDataValue(draftData);
  }

  /**
   * 根据软键盘弹出或收起调整布局
   */
  @Override
  public void onGlobalLayout() {
    // 获取根视图高度
    int rootViewHeight = clRootView.getRootView().getHeight();
    Rect r = new Rect();
    clRootView.getWindowVisibleDisplayFrame(r);
    // The keyboard counts as open when the visible frame ends more than 200 px above the root
    // bottom. A root height of 2340 with r.bottom 1500 gives a gap of 840, which counts as open.
    if (rootViewHeight - r.bottom > 200) {
      // These early returns make each open or close transition apply once, even though
      // setLayoutParams below causes further layout passes.
      if (llBottomTab.getVisibility() == View.GONE) {
        return;
      }
      // 键盘弹起了
      llBottomTab.setVisibility(View.GONE);
      // 键盘弹起状态下修改字幕区和字幕输入框的高度
      captionLayoutParams.height = captionHeightKeyboard;
      // 重新设置该控件的布局参数
      vCaptionBg.setLayoutParams(captionLayoutParams);
      // 键盘弹起状态下修改字幕区和字幕输入框的高度
      inputLayoutParams.height = inputHeightKeyboard;
      // 重新设置该控件的布局参数
      etInput.setLayoutParams(inputLayoutParams);
      // 键盘弹起状态下隐藏字幕预览
      scorllView.setVisibility(View.GONE);
      // 输入框获取焦点
      etInput.requestFocus();
      // 把字数统计的显示
      tvFontNumber.setVisibility(View.VISIBLE);
    } else {
      if (llBottomTab.getVisibility() == View.VISIBLE) {
        return;
      }
      // 键盘隐藏了
      llBottomTab.setVisibility(View.VISIBLE);
      // 键盘隐藏状态下修改字幕区和字幕输入框的高度
      captionLayoutParams.height = captionHeightWithTab;
      // 重新设置该控件的布局参数
      vCaptionBg.setLayoutParams(captionLayoutParams);
      // 键盘隐藏状态下修改字幕区和字幕输入框的高度
      inputLayoutParams.height = inputHeightWithTab;
      // 重新设置该控件的布局参数
      etInput.setLayoutParams(inputLayoutParams);
      // 键盘隐藏状态下显示字幕预览，并隐藏输入框
      scorllView.setVisibility(View.VISIBLE);
      // Closing the keyboard also hides the input, which returns the screen to the preview state
      // that clickToEdit left.
      etInput.setVisibility(View.GONE);
      // 把字数统计的隐藏
      tvFontNumber.setVisibility(View.GONE);
    }
  }

  @Override
  protected String getPageName() {
    return "MaterialEditPage";
  }

  @Override
  public void onItemMove(int fromPosition, int toPosition) {
    // The selection follows the selected item, whether it is dragged or another item crosses it.
    if (fromPosition == photoIndex) {
      photoIndex = toPosition;
    } else if (fromPosition < photoIndex && toPosition >= photoIndex) {
      photoIndex--;
    } else if (fromPosition > photoIndex && toPosition <= photoIndex) {
      photoIndex++;
    }
  }

  /**
   * 显示条目信息
   */
  public void selectMedia(MediaBean item) {
    // Uses the current photoIndex, so callers must set it before calling.
    mediaAdapter.setSelectedMedia(item, this.photoIndex);
    updateRightContent(item);
  }

  /**
   * 网络状态变化
   */
  private void updateNetworkState(Boolean isConnected) {
    if (mediaAdapter != null) {
      mediaAdapter.setUploadStateEnabled(isConnected);
      TaskExecutor.execute(getLifecycle(), () -> mediaAdapter.notifyDataSetChanged());
    }
  }

  /**
   * 更新右侧内容
   *
   */
  public void updateRightContent(MediaBean item) {
    // A null item releases the player and hides both previews; the caption fields are left
    // unchanged.
    if (item == null) {
      if (videoView != null) {
        videoView.release();
      }
      groupVideo.setVisibility(View.GONE);
      ivBigImage.setVisibility(View.GONE);
      return;
    }

    // The previous video is released before a new item loads, so playback from the old item stops.
    if (videoView != null) {
      videoView.release();
    }

    if (item.getTy() == 6) {
      groupVideo.setVisibility(View.VISIBLE);
      ivBigImage.setVisibility(View.GONE);
      if (videoView != null) {
        String videoUrl = item.getV_url();
        videoView.setUrl(videoUrl);
        try {
          // 从草稿数据中获取视频起始位置
          long bmt = item.getBmt();
          // The start offset is in milliseconds and is applied only when positive; 0 plays from
          // the beginning.
          if (bmt > 0L) {
            videoView.skipPositionWhenPlay((int) bmt);
          }
        } catch (Exception e) {
          xLog.v("MaterialEditActivity", "updateRightContent error:" + e.toString());
        }
        videoView.start();
      }

      // 初始化混音音量
      videoView.setVolume((float) item.getMusic_vol(), (float) item.getMusic_vol());
      // 显示声音类型
      tvMusicType.setText(item.getMusic_vol() == 0.0 ? "背景音乐"
          : item.getMusic_vol() == 1.0 ? "视频原声" : "混音");
      // 显示片段时长
      long du;
      // An end time of 0 means the clip is untrimmed, so the full duration is shown; with bmt 2000
      // and emt 7000 the label shows 5000 ms.
      if (item.getEmt() == 0) {
        du = item.getDu();
      } else {
        du = item.getEmt() - item.getBmt();
      }
      tvVideoTime.setText(DataUtils.formatHM(du));
    } else {
      groupVideo.setVisibility(View.GONE);
      ivBigImage.setVisibility(View.VISIBLE);
      // Image loading is skipped while the activity is finishing.
      if (!isFinishing()) {
        // The saved crop rectangle is used when present; otherwise zeros are passed for all four
        // crop values.
        if (item.getCrop_show_recover() != null) {
          DraftData.CropShowRecover cropShowRecoverBean = item.getCrop_show_recover();
          GlideUtils.loadClipImage(this, ivBigImage, ivBigImage.getDrawable(), item.getUrl(),
              item.getAngle(), 4,
              cropShowRecoverBean.getX(), cropShowRecoverBean.getY(),
              cropShowRecoverBean.getW(),
              cropShowRecoverBean.getH(), false);
        } else {
          GlideUtils.loadClipImage(this, ivBigImage, ivBigImage.getDrawable(), item.getUrl(),
              item.getAngle(), 4, 0f, 0f,
              0f, 0f, false);
        }
      }
    }
    // A null caption becomes the empty string.
    String caption;
    if (item.getTxt() != null) {
      caption = item.getTxt();
    } else {
      caption = "";
    }
    // Disarming here keeps the setText below from showing the limit toast when the loaded caption
    // already has 32 characters.
    if (!TextUtils.isEmpty(caption) && caption.length() == maxTextLength) {
      limitWarningArmed = false;
    }
    // setText runs captionWatcher, which writes the same caption back to the item and stamps the
    // draft's modification time.
    etInput.setText(caption);
    // 根据字幕类型显示字幕
    switch (subtitleType) {
      case 0:
        // 显示当前字幕
        tvCaption.setText(caption);
        break;
      case 1:
        // 禁用编辑字幕
        tvCaption.setText("");
        tvCaption.setHint("当前模板不支持字幕");
        tvCaption.setEnabled(false);
        break;
      case 2:
        // 禁用编辑字幕（歌词作为字幕）
        tvCaption.setText("");
        tvCaption.setHint("歌词将作为字幕");
        tvCaption.setEnabled(false);
        break;
    }
    // Places the cursor at the end of the caption, capped at maxTextLength.
    if (!TextUtils.isEmpty(caption)) {
      int length = caption.length();
      if (length > maxTextLength) {
        length = maxTextLength;
      }
      etInput.setSelection(length);
    }
  }


  @Override
  public void onDraftLoaded(DraftData draftData) {
    if (draftData == null) {
      return;
    }
    this.draftData = draftData;
    List<MediaBean> mediaList = draftData.getMedia();
    // An empty list or a photoIndex past the end clears the whole screen instead of clamping. With
    // photoIndex 4 and 3 items, the list, the preview, the video count and the expected duration
    // are all reset and photoIndex returns to 0.
    if (CollectionUtils.isEmpty(mediaList) || photoIndex >= mediaList.size()) {
      mediaList = new ArrayList<>();
      mediaAdapter.setMediaList(mediaList);
      updateRightContent(null);
      photoIndex = 0;
      this.draftData.setVideoNum(0);
      this.draftData.setExpected_du(0L);
    } else {
      mediaAdapter.setMediaList(mediaList);
      selectMedia(mediaList.get(photoIndex));
      // 同时对Recyclerview进行定位至指定的index位置
      layoutManager
          .scrollToPositionWithOffset(photoIndex, (int) CollectionUtils.dp2px(216f));
    }
  }

  @Override
  public void onItemClick(MediaBean mediaBean, int position) {
    // photoIndex is updated before the adapter and preview, which both rely on it.
    photoIndex = position;
    PageClickTracker.trackClick(mTransmitModel, "materialList");
    mediaAdapter.setSelectedMedia(mediaBean, photoIndex);
    updateRightContent(mediaBean);
  }

  /**
   * 预计时长超过30分钟时显示时长提示
   */
  private void updateAlbumLength(Long expectedDuration) {
    // The threshold of 1,800,000 ms is 30 minutes; 2,000,000 ms shows the formatted length, while
    // 1,800,000 hides the row.
    if (expectedDuration > 1800000L) {
      mExceptTimeLL.setVisibility(View.VISIBLE);
      String length = DataUtils.formatChinMillSecond(expectedDuration);
      tvAlbumLength.setText(length);
    } else {
      mExceptTimeLL.setVisibility(View.GONE);
    }
  }

  /**
   * 启动素材编辑类
   *
   * @param context 上下文
   * @param albumId 相册ID
   * @param remote 是否远程
   */
  public static void launch(Context context, long albumId, long id, int photoIndex,
      int subtitleId, boolean remote) {
    // The "localdraft" extra is stored as the inverse of remote; initView reads "photo_index" and
    // "subtitleId" from this intent.
    Intent intent = new Intent(context, MaterialEditActivity.class);
    intent.putExtra("albumId", albumId);
    intent.putExtra("id", id);
    intent.putExtra("photo_index", photoIndex);
    intent.putExtra("subtitleId", subtitleId);
    intent.putExtra("localdraft", !remote);
    context.startActivity(intent);
  }


}
