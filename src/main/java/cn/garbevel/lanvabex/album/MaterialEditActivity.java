/*
 * Lets the user review and edit the media of one album draft: a vertical list of items, a preview
 * of the selected one (a looping video range or a cropped image) and a caption for it.
 * currentIndex is the shared selection; it indexes both the adapter list and draft.getMedia(), and
 * every navigation, move, delete and caption edit reads or updates it. setDraft fills the list and
 * selects an item, updateRightContent redraws the preview and caption, and edits write into the
 * draft's media beans and bump its modified time. The draft is published back to DraftDataLiveData
 * in onDestroy, and keyboard detection only runs between onResume and onPause.
 */
package cn.garbevel.lanvabex.album;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.ActivityDispatchObserver;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.BaseTextWatcher;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.rxjava.ListenerAdapter;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.album.adapter.MaterialEditAdapter;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.player.AlbumVideoController;
import cn.garbevel.lanvabex.album.view.guideview.GuideBuilder;
import cn.garbevel.lanvabex.album.view.guideview.GuideOptions;
import cn.garbevel.lanvabex.album.view.guideview.GuideView;
import cn.garbevel.lanvabex.album.widget.CustomVideoView;
import cn.garbevel.lanvabex.album.widget.EditImageView;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.draft.dao.DataSourceChecker;
import decoration.SpacingDecoration;
import app.album.drag.MaterialDragCallback;
import io.reactivex.internal.operators.single.SingleObserveOn;
import editor.view.PhotoSelectionListener;
import analytics.Analytics;
import album.presenter.MaterialEditPresenter;
import app.rx2.RequestHelper;
import stat.EventReporter;
import app.draft.VideoViewPool;
import util.DensityUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 素材编辑页
 */
public class MaterialEditActivity extends BaseActivity implements MaterialEditAdapter.EditActionListener,
		PhotoSelectionListener, ViewTreeObserver.OnGlobalLayoutListener {
	
	/**
	 * Index that setDraft falls back to when the draft has no usable media, so the selection
	 * returns to the first slot.
	 */
	public static final int NO_INDEX = 0;
	
	/**
	 * Packs the extras that initView reads back; "id" is always 0 and "localdraft" is the inverse
	 * of isNewDraft.
	 */
	public static void launch(Context context, long draft_id, int photo_index, int subtitle_id, boolean isNewDraft) {
		Intent intent = new Intent(context, MaterialEditActivity.class);
		intent.putExtra("albumId", draft_id);
		intent.putExtra("id", 0L);
		intent.putExtra("photo_index", photo_index);
		intent.putExtra("subtitleId", subtitle_id);
		intent.putExtra("localdraft", !isNewDraft);
		context.startActivity(intent);
	}
	
	@BindView(R.id.clRootView)
	ConstraintLayout clRootView;
	
	@BindView(R.id.rv_recycleview)
	RecyclerView rvRecycleview;
	
	@BindView(R.id.product_edit_expect_time)
	TextView tvAlbumLength;
	
	@BindView(R.id.tv_font_number)
	TextView tvFontNumber;
	
	@BindView(R.id.tv_video_time)
	TextView tvVideoTime;
	
	@BindView(R.id.tv_music_type)
	TextView tvMusicType;
	
	@BindView(R.id.tvCaption)
	TextView tvCaption;
	
	@BindView(R.id.material_nv)
	NavigationBar mNavigationBar;
	
	@BindView(R.id.product_edit_expect_ll)
	ConstraintLayout mExceptTimeLL;
	
	@BindView(R.id.iv_bigImage)
	EditImageView ivBigImage;
	
	@BindView(R.id.ivPlay)
	ImageView ivPlay;
	
	@BindView(R.id.et_input)
	EditText etInput;
	
	@BindView(R.id.videoView)
	CustomVideoView videoView;
	
	@BindView(R.id.groupVideo)
	Group groupVideo;
	
	@BindView(R.id.vCaptionBg)
	View vCaptionBg;
	
	@BindView(R.id.scorllView)
	ScrollView scorllView;
	
	@BindView(R.id.llBottomTab)
	LinearLayout llBottomTab;
	
	/**
	 * Filled in initView once views are bound; onGlobalLayout changes their heights in place and
	 * reassigns them to switch between keyboard and normal layouts.
	 */
	private ViewGroup.LayoutParams captionBgParams,inputParams;
	/**
	 * Pixel heights are computed once, when the activity is constructed; the keyboard layout uses
	 * a taller caption background but a shorter input.
	 */
	private int captionBgHeightNormal = DensityUtil.dp(80.0F);
	private int captionBgHeightKeyboard = DensityUtil.dp(84.0F);
	
	private int inputHeightNormal = DensityUtil.dp(56.0F);
	private int inputHeightKeyboard = DensityUtil.dp(48.0F);
	
	/**
	 * Caption limit used by the counter text, the one-time limit toast and the cursor clamp in
	 * updateRightContent.
	 */
	private int maxCaptionLength = 32;
	/**
	 * 0=> 正常字幕,
	 * 1=> 模板不支持字幕,
	 * 2=> 有歌词无字幕
	 */
	private int subtitleId = 0;
	/**
	 * Selected position; code that changes the order or contents of the list must keep it pointing
	 * at the same bean, as updateCurrentIndex and onRemoveClick do.
	 */
	private int currentIndex = 0;
	private MaterialEditAdapter adapter;//素材编辑适配器

	FetchDraftData.DraftData draft;
	MaterialEditPresenter draftPresenter;
	private MyLinearLayoutManager layoutManager;

	private PopupWindow guidePopup;
	private GuideView guideView;

	private ActivityDispatchObserver draftObserver = new ActivityDispatchObserver(2, this);
	private ListenerAdapter networkRetryObserver = new ListenerAdapter(1, this);
	
	@Override
	protected final String getPageName() {
		return "MaterialEditPage";
	}
	
	@Override
	protected final void initData(Bundle savedInstanceState) {
		//网络状态改变
		Boolean isconnect = NetworkUtil.isConnected();
		// The upload-state and duration refresh only run if the adapter already exists, the same
		// check updateNetworkState makes.
		if (adapter != null) {
			adapter.setHideUploadState(isconnect);
			RequestHelper.subscribeEmitter(getLifecycle(), new MaterialEditDurationTask(MaterialEditActivity.this));
		}
		LiveEventBus.get("network_change_status", Boolean.class)
				.observe(this, new ChangeObserverDispatcher(this, 0));
        // The presenter is given the lifecycle and this activity; applyDraftData starts loading,
        // and draftObserver receives later draft values from DraftDataLiveData.
        draftPresenter = new MaterialEditPresenter(MaterialEditActivity.this,getLifecycle(),this);
		draftPresenter.applyDraftData();
		DraftDataLiveData.getInstance().observe(this, draftObserver);
	}
	
	@Override
	protected final void initView(Bundle savedInstanceState) {
		long albumId = getIntent().getLongExtra("albumId", 0);
		long id = getIntent().getLongExtra("id", 0);
		currentIndex = getIntent().getIntExtra("photo_index", 0);
		subtitleId = getIntent().getIntExtra("subtitleId", 0);
		boolean local = getIntent().getBooleanExtra("localdraft", true);

		// Back and submit both go through saveDraftInfo and differ only in the tracked event name.
		mNavigationBar.setLeftClickListener(v->{
			MaterialEditTracker.trackMaterialEditClick(transmitModel, "return");
			MaterialEditActivity.this.saveDraftInfo(v);
		});

		mNavigationBar.setSubmitClickListener((v)->{
			MaterialEditTracker.trackMaterialEditClick(transmitModel, "save");
			MaterialEditActivity.this.saveDraftInfo(v);
		});

		etInput.addTextChangedListener(captionWatcher);
		etInput.setOnEditorActionListener(new MaterialEditEditorActionListener());
		etInput.setOnFocusChangeListener(new MaterialEditFocusListener(this));
		layoutManager = new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false);

		rvRecycleview.setLayoutManager(layoutManager);
		adapter = new MaterialEditAdapter(this);
		// Dragging rows is handled by MaterialDragCallback over the adapter, in addition to the
		// move-up and move-down buttons.
		ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new MaterialDragCallback(adapter));
		itemTouchHelper.attachToRecyclerView(rvRecycleview);
		rvRecycleview.addItemDecoration(new SpacingDecoration(DensityUtil.dp(8.0F)));
		rvRecycleview.setAdapter(adapter);
		adapter.setListener(this);
		//init video
		AlbumVideoController controller = new AlbumVideoController(this, null);
		controller.setCoverImage(null);
		videoView.setController(controller);
		// networkRetryObserver receives the player's progress callbacks.
		controller.setProgressListener(networkRetryObserver);
		
		SystemBarUtils.setStatusBarTransparent(this, false, 2);

		// Captured once so onGlobalLayout can resize these views without allocating new params.
		captionBgParams = vCaptionBg.getLayoutParams();
		inputParams = etInput.getLayoutParams();
	
	}

	/**
	 * Static so other classes can close the order guide through the activity.
	 */
	public static void dismissGuide(MaterialEditActivity activity) {
		if (activity.guideView != null) {
			activity.guideView.dismiss();
		}
	}

	@OnClick
	public void click2Play() {
		if (Util.isFastDoubleClick()) {
			return;
		}
		if (videoView != null && !videoView.isPlaying()) {
			videoView.start();
		}
	}
	
	/**
	 * Swaps the read-only caption for the input; the post waits until the input is visible before
	 * focusing it and showing the keyboard, and captionEditing is armed so the limit toast can
	 * appear.
	 */
	@OnClick
	public void clickToEdit() {
		MaterialEditTracker.trackMaterialEditClick(transmitModel, "inputText");
		scorllView.setVisibility(View.GONE);
		etInput.setVisibility(View.VISIBLE);
		etInput.post(() -> {
			captionEditing = true;
			etInput.requestFocus();
			VideoViewPool.showKeyboard(etInput);
		});
	}

	/**
	 * The selection follows the selected item, whether it is dragged or another item crosses it.
	 */
	public final void updateCurrentIndex(int oldIndex, int newIndex) {
		if (oldIndex == currentIndex) {
			currentIndex = newIndex;
		} else if (oldIndex < currentIndex && newIndex >= currentIndex) {
			currentIndex--;
		} else if (oldIndex > currentIndex && newIndex <= currentIndex) {
			currentIndex++;
		}
	}

	/**
	 * Adapter callback for a tapped row; the index is stored before updateRightContent so caption
	 * writes go to the new bean.
	 */
	@Override
	public final void selectMedia(FetchDraftData.DraftData.MediaBean mediaBean, int index) {
		currentIndex = index;
		MaterialEditTracker.trackMaterialEditClick(transmitModel, "materialList");
		adapter.setSelectedItem(mediaBean,index);
		updateRightContent(mediaBean);
	}
	
	/**
	 * Runs on every caption change, including the setText in updateRightContent: it updates the
	 * "n/32" counter, writes the text into the current bean and mirrors it to tvCaption.
	 */
	private BaseTextWatcher captionWatcher = new BaseTextWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			try {
				String str = s.toString();
				tvFontNumber.setText(String.format("%d/%d", str.length(), maxCaptionLength));
				saveCaption(str);
				tvCaption.setText(str);
				// captionEditing makes the toast fire once per reach of the limit: typing to 32
				// characters shows it and clears the flag, and dropping below 32 re-arms it.
				if (str.length() == maxCaptionLength && etInput.getVisibility() == View.VISIBLE && captionEditing) {
					ToastUtils2.showShortToast("最长可输入" + maxCaptionLength + "个字");
					captionEditing = false;
				}
				if (str.length() < maxCaptionLength) {
					captionEditing = true;
				}
			} catch (Exception e) {
				xLog.e("MaterialEditActivity", "afterTextChanged error:"+e);
			}
		}
	};
	
	/**
	 * Writes into the bean at currentIndex and stamps the draft's modified time; nothing is saved
	 * while no draft or no media is loaded.
	 */
	public final void saveCaption(String s) {
		if (currentIndex >= 0 && draft != null && !Util.isEmpty(draft.getMedia())) {
			FetchDraftData.DraftData.MediaBean mediaBean = draft.getMedia().get(currentIndex);
			if (mediaBean == null) {
				return;
			}
			//修改数据，更新时间戳
			draft.setMt(System.currentTimeMillis());
			mediaBean.setTxt(s);
		}
	}

	@OnClick
	public void onPrevClick() {
		if (Util.isFastDoubleClick()) {
			return;
		}
		MaterialEditTracker.trackMaterialEditClick(transmitModel, "before");
		List<FetchDraftData.DraftData.MediaBean> mediaList = adapter.getMediaList();
		if (Util.isEmpty(mediaList)) {
			return;
		}
		if (currentIndex == 0) {
			ToastUtils2.showShortText("已经是第一张了");
		} else {
			//索引移向前一位
			currentIndex--;
			//更新素材
			FetchDraftData.DraftData.MediaBean bean = adapter.getMediaList().get(currentIndex);
			adapter.setSelectedItem(bean,currentIndex);
			//更新编辑素材
			updateRightContent(bean);
			//move RV
			scrollToItem(currentIndex);
		}
	}

	@OnClick
	public void onNextClick() {
		if (Util.isFastDoubleClick()) {
			return;
		}
		MaterialEditTracker.trackMaterialEditClick(transmitModel, "next");
		List<FetchDraftData.DraftData.MediaBean> mediaList = adapter.getMediaList();
		if (Util.isEmpty(mediaList)) {
			return;
		}
		if (currentIndex == adapter.getMediaList().size() - 1) {
			ToastUtils2.showShortText("已经是最后一张了");
		} else {
			currentIndex++;
			FetchDraftData.DraftData.MediaBean bean = adapter.getMediaList().get(currentIndex);
			adapter.setSelectedItem(bean,currentIndex);
			updateRightContent(bean);
			scrollToItem(currentIndex);
		}
	}

	/**
	 * A null draft is ignored and the current state kept; any other draft replaces the held one,
	 * even when it has no media.
	 */
	public final void setDraft(FetchDraftData.DraftData draftVM) {
		if (draftVM == null) {
			return;
		}
		draft = draftVM;
		List<FetchDraftData.DraftData.MediaBean> mediaList = draftVM.getMedia();
		//有数据
		if (!Util.isEmpty(mediaList) && currentIndex < mediaList.size()) {
			//更新素材列表
			adapter.setMediaList(mediaList);
			//更新当前素材
			FetchDraftData.DraftData.MediaBean selectMedia = mediaList.get(currentIndex);
			//显示当前素材编辑或者选择状态
			adapter.setSelectedItem(selectMedia,currentIndex);
			//更新当前素材编辑界面
			updateRightContent(selectMedia);
			//items移动到指定位置
			layoutManager.scrollToPositionWithOffset(currentIndex, (int) VideoViewPool.dpToPx(216.0F));
		} else {
			//无素材 显示空图片
			List<FetchDraftData.DraftData.MediaBean> mediaBeans = new ArrayList<>();
			adapter.setMediaList(mediaBeans);
			updateRightContent(null);
			// With no media, the selection resets and the draft's video count and expected
			// duration are zeroed.
			currentIndex = NO_INDEX;
			draft.setVideoNum(0);
			draft.setExpected_du(0L);
		}
	}

	/**
	 * Only closes the page; the draft is handed back to DraftDataLiveData in onDestroy.
	 */
	public void saveDraftInfo(View view) {
		onBackPressed();
	}

	@Override
	public final void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Guides are dismissed and released before super.onDestroy, then the player is freed.
	 */
	@Override
	protected final void onDestroy() {
		if (guidePopup != null && guidePopup.isShowing()) {
			guidePopup.dismiss();
			guidePopup = null;
		}
		if (guideView != null) {
			guideView.release();
			guideView = null;
		}
		super.onDestroy();
		if (videoView != null) {
			videoView.release();
		}
		// The observer is detached before the final draft is published, so setting the value does
		// not call back into this page.
		DraftDataLiveData.getInstance().removeObserver(draftObserver);
		DraftDataLiveData.getInstance().setDraftDataValue(draft);
	}
	
	/**
	 * Opens the detailed editor for the selected bean, chosen by its type: 6 goes to the video
	 * editor with "video_index_key", anything else to the photo editor with "photoItem".
	 */
	@OnClick
	public void onMoreClick() {
		if (Util.isFastDoubleClick()) {
			return;
		}
		MaterialEditTracker.trackMaterialEditClick(transmitModel, "edit");
		List<FetchDraftData.DraftData.MediaBean> mediaList = adapter.getMediaList();
		if (Util.isEmpty(mediaList)) {
			return;
		}
		if (adapter.getMediaList().size() == 0) {
			return;
		}
		if (currentIndex >= draft.getMedia().size()) {
			return;
		}
		FetchDraftData.DraftData.MediaBean bean = draft.getMedia().get(currentIndex);
		if (bean == null) {
			return;
		}
		//点击更多 根据类型跳转显示不同的编辑页面
		if (bean.getTy() == 6) {
			Intent intent = new Intent(this, VideoEditActivity.class);
			intent.putExtra("video_index_key", currentIndex);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, PhotoEditActivity.class);
			intent.putExtra("photoItem", currentIndex);
			startActivity(intent);
		}
	}

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_material_edit_layout;
    }
	
	/**
	 * Opens material selection with the current position as the insert index and a TransmitModel
	 * naming this page and "insertMaterial" as the source.
	 */
	@OnClick
	public void onInsertClick() {
		if (Util.isFastDoubleClick()) {
            return;
        }
		TransmitModel model = new TransmitModel();
		model.setFromPage("MaterialEditPage");
		model.setFromPosition("insertMaterial");
		Intent intent = new Intent(this, MaterialActivity.class);
		intent.putExtra("index_key", currentIndex);
		intent.putExtra("from", "");
		BaseActivity.putTransmitModel(intent, model);
		startActivity(intent);
	}
	
	/**
	 * 上移
	 */
	@OnClick
	public void onMoveUpClick() {
		if (Util.isFastDoubleClick()) {
			return;
		}
		MaterialEditTracker.trackMaterialEditClick(transmitModel, "moveUp");
		if (!Analytics.isShown("slidingGuide") && adapter.getMediaList().size() > 1) {
			showOrderGuide();
			return;
		}
		List<FetchDraftData.DraftData.MediaBean> mediaList = adapter.getMediaList();
		if (Util.isEmpty(mediaList)) {
			return;
		}
		draft.setMt(System.currentTimeMillis());
		if (currentIndex == 0) {
			ToastUtils2.showShortText("已经是第一个素材了");
		} else {
			// Example with currentIndex 3: the beans at 3 and 2 swap places, their index fields
			// are set to 2 and 3 to match, both rows are redrawn and the selection follows the
			// moved bean to 2.
			int toIndex = currentIndex - 1;
			List<FetchDraftData.DraftData.MediaBean> mediaBeanList = adapter.getMediaList();
			//索引
			FetchDraftData.DraftData.MediaBean currentMedia = mediaBeanList.get(currentIndex);
			currentMedia.setIndex(toIndex);
			FetchDraftData.DraftData.MediaBean affectedMedia = mediaBeanList.get(toIndex);
			affectedMedia.setIndex(currentIndex);
			Collections.swap(mediaBeanList, currentIndex, toIndex);
			adapter.notifyItemChanged(currentIndex);
			adapter.notifyItemChanged(toIndex);
			currentIndex = toIndex;
	        scrollToItem(currentIndex);
			// When a data source is available, the reordered list is followed by a
			// MaterialEditUploadCallback request, as in onMoveDownClick and onPause.
			if (DataSourceChecker.getDataSource() != null) {
				MaterialEditUploadCallback callback = new MaterialEditUploadCallback(this);
				RequestHelper.subscribe(callback);
			}
		}
	}
	
	/**
	 * 下移
	 */
	@OnClick
	public void onMoveDownClick() {
		// Same guide gate and swap as onMoveUpClick, but toward the end: with currentIndex 1 the
		// beans at 1 and 2 swap and the selection becomes 2.
		if (Util.isFastDoubleClick()) {
			return;
		}

		MaterialEditTracker.trackMaterialEditClick(transmitModel, "moveDown");
		if (!Analytics.isShown("slidingGuide") && adapter.getMediaList().size() > 1) {
			showOrderGuide();
			return;
		}
		List<FetchDraftData.DraftData.MediaBean> mediaList = adapter.getMediaList();
		if (Util.isEmpty(mediaList)) {
			return;
		}
		draft.setMt(System.currentTimeMillis());
		if (currentIndex == adapter.getMediaList().size() - 1) {
			ToastUtils2.showShortText("已经是最后一个素材了");
		} else {
			int toIndex = currentIndex + 1;
			List<FetchDraftData.DraftData.MediaBean> mediaBeanList = adapter.getMediaList();
			//更新素材顺序索引
			FetchDraftData.DraftData.MediaBean currentMedia = mediaBeanList.get(currentIndex);
			currentMedia.setIndex(toIndex);
			FetchDraftData.DraftData.MediaBean affectedMedia = mediaBeanList.get(toIndex);
			affectedMedia.setIndex(currentIndex);
			Collections.swap(mediaBeanList, currentIndex, toIndex);
			adapter.notifyItemChanged(currentIndex);
			adapter.notifyItemChanged(toIndex);
			currentIndex = toIndex;
	
	        scrollToItem(currentIndex);
			if (DataSourceChecker.getDataSource() != null) {
				MaterialEditUploadCallback callback = new MaterialEditUploadCallback(this);
				RequestHelper.subscribe(callback);
			}
		}
	}
	
	@OnClick
	public void videoClick() {
		MaterialEditTracker.trackMaterialEditClick(transmitModel, "displayArea");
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
		MaterialEditTracker.trackMaterialEditClick(transmitModel, "displayArea");
	}
	
	/**
	 * 删除
	 */
	@OnClick
	public void onRemoveClick() {
		if (Util.isFastDoubleClick()) {
			return;
		}
		MaterialEditTracker.trackMaterialEditClick(transmitModel, "delete");
		List<FetchDraftData.DraftData.MediaBean> mediaList = adapter.getMediaList();
		if (Util.isEmpty(mediaList)) {
			return;
		}
		draft.setMt(System.currentTimeMillis());
        //移除当前卡片素材
        List<FetchDraftData.DraftData.MediaBean> mediaBeanList = adapter.getMediaList();
        List<FetchDraftData.DraftData.MediaBean> removeMedias = new ArrayList<>();
        removeMedias.add(mediaBeanList.get(currentIndex));
		if (DataSourceChecker.getDataSource() != null) {
			ToastProgressDialog.showLoading(this);
            SingleObserveOn<List<FetchDraftData.DraftData.MediaBean>> single = DataSourceChecker.getDataSource().removeMedia(draft, removeMedias);
			// AutoDispose ties the subscription to the lifecycle, so a result arriving after the
			// page is gone is dropped.
			SingleSubscribeProxy<List<FetchDraftData.DraftData.MediaBean>> singleSubscribeProxy =
					AutoDispose.<List<FetchDraftData.DraftData.MediaBean>>autoDisposable(
							AndroidLifecycleScopeProvider.from(getLifecycle())).apply(single);
			singleSubscribeProxy.subscribe(
					mediaBeans -> {
						ToastProgressDialog.dismissInstance();
                        //更新草稿上的素材列表
                        draft.setMedia(mediaBeans);
                        //处理当前选择中的素材（当前素材被删除，需要返回移动一位）
                        if (currentIndex == mediaBeans.size()) {
                            --currentIndex;
                        }
                        // Publishing the draft notifies observers of DraftDataLiveData, then the
                        // duration label is refreshed from the draft's expected duration.
                        DraftDataLiveData.getInstance().setDraftDataValue(draft);
						updateDurationLabel(MaterialEditActivity.this, draft.getExpected_du());
						//如果素材已都被删除，自动退出
						if (mediaBeans.isEmpty()) {
							finish();
						}
                    },
                    new RemoveDraftErrorConsumer()
            );
		}
	}
	
	/**
	 * Shows the expected-length bar only above 30 minutes (1,800,000 ms): 1,800,001 ms is shown
	 * formatted, and exactly 1,800,000 hides it.
	 */
	static void updateDurationLabel(MaterialEditActivity activity, Long duration) {
		if (duration > 1000 * 60 * 30) {
			activity.mExceptTimeLL.setVisibility(View.VISIBLE);
			String s = DataUtils.formatChinMillSecond(duration);
			activity.tvAlbumLength.setText(s);
		} else {
			activity.mExceptTimeLL.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected final void onPause() {
		super.onPause();
		videoView.pause();
		if (DataSourceChecker.getDataSource() != null) {
			MaterialEditUploadCallback callback = new MaterialEditUploadCallback(this);
			RequestHelper.subscribe(callback);
		}
		getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
		VideoViewPool.hideKeyboard(etInput);
	}
	
	@Override
	protected final void onResume() {
		super.onResume();
		// Pairs with the removal in onPause so keyboard detection only runs while the page is in
		// front; the duration is refreshed on each resume.
		getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
		RequestHelper.subscribeEmitter(getLifecycle(), new MaterialEditDurationTask(this));
	}
	
	/**
	 * True while the caption is below the limit and the user is typing; it decides whether the
	 * limit toast may fire.
	 */
	private boolean captionEditing = false;

	/**
	 * Same refresh as the adapter branch in initData: the upload-state flag is set from
	 * connectivity and the duration is recomputed.
	 */
	public static void updateNetworkState(MaterialEditActivity activity, Boolean isconnect) {
		if (activity.adapter != null) {
			//网络状态改变
			activity.adapter.setHideUploadState(isconnect);
			//更新时长
			RequestHelper.subscribeEmitter(activity.getLifecycle(), new MaterialEditDurationTask(activity));
		}
	}
	
	/**
	 * 播放到当前素材的结束时间后，回到开始时间重新播放
	 *
	 * @param index 当前播放进度
	 */
	public static void seekVideoForMedia(MaterialEditActivity activity, int index) {
		if(activity.currentIndex < activity.draft.getMedia().size() &&
			activity.currentIndex >= 0){
			FetchDraftData.DraftData.MediaBean mediaBean = activity.draft.getMedia().get(activity.currentIndex);
			if(mediaBean == null){
				return;
			}
			long emt = mediaBean.getEmt();
			if (emt > 0 && index >= emt) {
				activity.videoView.seekTo(mediaBean.getBmt());
				activity.videoView.start();
			}
		}
	}
	
	@Override
	public final void onGlobalLayout() {
		// Keyboard detection: the root height minus the bottom of the visible frame; with a root
		// of 2000 px and a visible bottom of 1200 px the gap is 800 px, above the 200 px
		// threshold, so keyboard mode applies.
		Rect r = new Rect();
		View decorView = clRootView.getRootView();
		int rootHeight = decorView.getHeight();
		clRootView.getWindowVisibleDisplayFrame(r);
		int heightDiff = rootHeight - r.bottom;
		if(heightDiff > 200) { //软件盘弹出
			// The bottom tab's visibility marks which mode is active, so the layout changes are
			// made once per switch rather than on every layout pass that setLayoutParams itself
			// triggers.
			if(llBottomTab.getVisibility() != View.GONE){
				llBottomTab.setVisibility(View.GONE);
				captionBgParams.height = captionBgHeightKeyboard;
				vCaptionBg.setLayoutParams(captionBgParams);
				inputParams.height = inputHeightKeyboard;
				etInput.setLayoutParams(inputParams);
				scorllView.setVisibility(View.GONE);
				etInput.requestFocus();
				tvFontNumber.setVisibility(View.VISIBLE);
			}
			
		}else {  //软键盘收缩
			// When the keyboard closes, the input is hidden again and the scrollable caption
			// preview returns, undoing clickToEdit.
			if(llBottomTab.getVisibility() != View.VISIBLE){
				llBottomTab.setVisibility(View.VISIBLE);
				captionBgParams.height = captionBgHeightNormal;
				vCaptionBg.setLayoutParams(captionBgParams);
				inputParams.height = inputHeightNormal;
				etInput.setLayoutParams(inputParams);
				scorllView.setVisibility(View.VISIBLE);
				etInput.setVisibility(View.GONE);
				tvFontNumber.setVisibility(View.GONE);
			}
		}
		
	}
	
	/**
	 * 编辑素材，更新编辑区域
	 *
	 * @param selectMedia 需要编辑显示的素材
	 */
	public final void updateRightContent(FetchDraftData.DraftData.MediaBean selectMedia) {
		if (selectMedia == null) {
			if (videoView != null) {
				videoView.release();
			}
			groupVideo.setVisibility(View.GONE);
			ivBigImage.setVisibility(View.GONE);
			return;
		}
		// The player is released before each switch, so a previous video never keeps playing under
		// a new item.
		if (videoView != null) {
			videoView.release();
		}
		// Type 6 is handled as video: it starts from bmt when that is positive, otherwise from the
		// start.
		if (selectMedia.getTy() == 6) {
			groupVideo.setVisibility(View.VISIBLE);
			ivBigImage.setVisibility(View.GONE);
			if (videoView != null) {
				//设置视频地址
				videoView.setVideoUrl(selectMedia.getV_url());
				try {
					long bmt = selectMedia.getBmt();
					if (bmt > 0) {
						videoView.seekTo((int) bmt);
					}
				} catch (Exception e) {
					xLog.e("MaterialEditActivity", "updateRightContent error:"+e);
				}
				videoView.start();
			}
			//设置音量
			float music_vol = (float) selectMedia.getMusic_vol();
			videoView.setVolume(music_vol,music_vol);
			//更新当前音乐类型
			tvMusicType.setText(selectMedia.getMusic_vol() == 0 ? "背景音乐" : (selectMedia.getMusic_vol() == 1 ? "视频原声" : "混音"));
			long emt = selectMedia.getEmt();
			//更新当前视频时长
			tvVideoTime.setText(DataUtils.formatHM(emt == 0 ? selectMedia.getDu() : emt - selectMedia.getBmt()));
		} else {
			groupVideo.setVisibility(View.GONE);
			ivBigImage.setVisibility(View.VISIBLE);
			// Images are only loaded while the activity is not finishing; a crop rectangle is
			// passed when the bean has one, otherwise zeros.
			if (!isFinishing()) {
				if(selectMedia.getCrop_show_recover() != null) {
					FetchDraftData.DraftData.CropShowRecover cropShowRecover = selectMedia.getCrop_show_recover();
					GlideUtils.loadClipImage(this, ivBigImage, ivBigImage.getDrawable(), selectMedia.getUrl(), selectMedia.getAngle(), 4, cropShowRecover.getX(),
						cropShowRecover.getY(), cropShowRecover.getW(), cropShowRecover.getH(), false);
				} else {
					GlideUtils.loadClipImage(this, ivBigImage, ivBigImage.getDrawable(), selectMedia.getUrl(), selectMedia.getAngle(), 4, 0, 0, 0, 0, false);
				}
			}
		}
		String text = "";
		if (selectMedia.getTxt() != null) {
			text = selectMedia.getTxt();
		}
		boolean empty = TextUtils.isEmpty(text);
		// A caption already at the limit disarms the toast, so loading it does not announce the
		// limit.
		if (!empty && text.length() == maxCaptionLength) {
			captionEditing = false;
		}
		//更新输入框字幕
		etInput.setText(text);
		switch (subtitleId) {
			//带字幕正常素材
			case 0:
				//更新控件
				tvCaption.setText(text);
				break;
			// Templates without subtitles, and those that use lyrics as subtitles, blank the
			// caption and disable it with a hint explaining why.
			case 1:
				tvCaption.setText("");
				tvCaption.setHint("当前模板不支持字幕");
				tvCaption.setEnabled(false);
				break;
			case 2:
				tvCaption.setText("");
				tvCaption.setHint("歌词将作为字幕");
				tvCaption.setEnabled(false);
				break;
		}
		if (!TextUtils.isEmpty(text)) {
			int length = text.length();
			// Puts the cursor at the end of the text, capped at the caption limit.
			if (length > maxCaptionLength) {
				length = maxCaptionLength;
			}
			//输入框光标复位
			etInput.setSelection(length);
		}
	}

	/**
	 * Builds a highlight over the selected row's view that is dismissed on touch, shows it, and
	 * records "slidingGuide" as shown so later move presses act immediately.
	 */
	private void showOrderGuide() {
		GuideBuilder builder = new GuideBuilder();
		GuideOptions options = new GuideOptions(new EventDispatcher(0, this));
		builder.setTargetView(layoutManager.findViewByPosition(currentIndex));
		builder.setHighlightShape();
		builder.setDismissOnTouch();
		builder.setIntercepting();
		builder.setOptions(options);
		guideView = builder.build();
		guideView.show(this);
		Analytics.markShown("slidingGuide", true);
		//埋点
		try {
			HashMap map = new HashMap<>(10);
			map.put("page", "MaterialEditPage");
			map.put("type", "button");
			map.put("name", "material_move_hint");
			EventReporter.onEvent("show", map);
		} catch (Exception e) {
			xLog.e("a", "showOrderGuide" + e);
		}
	}
		
	
	/**
	 * Ignores positions outside the adapter list; a new RecyclerView.State is passed to the
	 * manager's smooth scroll.
	 */
	private void scrollToItem(int position) {
		int size = adapter.getMediaList().size();
		if (position >= 0 && position < size) {
			layoutManager.smoothScrollToPosition(rvRecycleview, new RecyclerView.State(), position);
		}
	}

	/**
	 * Shows the edit hint popup the first time the window gets focus, then marks "showGuide" so it
	 * is not shown again.
	 */
	@Override
	public final void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (!Analytics.isShown("showGuide")) {
			View contentView = View.inflate(this, R.layout.pup_user_guide, null);
			guidePopup = new PopupWindow(contentView);
			guidePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
			guidePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			guidePopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			guidePopup.setOutsideTouchable(true);
			View view = findViewById(R.id.tv_more);
			// Measuring with 0,0 (unspecified) gives the popup's natural size before it is shown,
			// which the position needs.
			contentView.measure(0,0);
			int measuredHeight = contentView.getMeasuredHeight();
			int measuredWidth = contentView.getMeasuredWidth();
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			// Places the popup just above tv_more with its right edge at three quarters of that
			// view's width; a view at x 900, width 200 and y 1500 with a 300x100 popup puts it at
			// 750, 1400.
			guidePopup.showAtLocation(view,Gravity.NO_GRAVITY,
					location[0] + (view.getWidth() * 3 / 4) - measuredWidth, location[1] - measuredHeight);
			Analytics.markShown("showGuide", true);
			//埋点
			try {
				HashMap map = new HashMap<>(10);
				map.put("page", "MaterialEditPage");
				map.put("type", "button");
				map.put("name", "material_edit_hint");
				EventReporter.onEvent("show", map);
			} catch (Exception e) {
				xLog.e("a", "showEditGuide" + e);
			}
		}
	}

}
