/*
 * Edits one draft album's media items: a vertical list of items beside a preview of the selected
 * one, with a caption field, reordering, deletion and links to the insert and detailed edit
 * screens. The draft arrives through the shared DraftDataLiveData observer in onDraftLoaded, which
 * fills the adapter and selects the item at currentIndex. The button, drag and delete handlers
 * then move or rewrite that shared index and call setCurrentMedia or updateRightContent to redraw
 * the preview and caption. Edits land on the MediaBean objects in draftData and are written to
 * DraftDatabase on background tasks after reorders, on pause and when the caption loses focus. A
 * global layout listener, added in onResume and removed in onPause, switches between the
 * caption-editing and normal layouts as the soft keyboard opens and closes.
 */
package cn.garbevel.lanvabex.produce;

import cn.lanvabex.lib.collect.EventTracker;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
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
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import analytics.Analytics;
import cn.garbevel.common.helper.SimpleTextWatcher;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.task.LifecycleCallback;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.task.Task;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.xlog.xLog;
import cn.garbevel.library.net.utils.NetworkUtil;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.db.DraftDatabase;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.adapter.MaterialEditAdapter;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.callbacks.EditCallbacks;
import cn.garbevel.lanvabex.produce.decoration.SpacingDecoration;
import cn.garbevel.lanvabex.produce.drag.DragCallback;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.garbevel.lanvabex.produce.manager.SubtitleManager;
import cn.garbevel.lanvabex.produce.presenter.EditPresenter;
import cn.garbevel.lanvabex.produce.stats.ClickTracker;
import cn.garbevel.lanvabex.produce.utils.DraftCacheUtil;
import cn.garbevel.lanvabex.produce.view.guideview.GuideBuilder;
import cn.garbevel.lanvabex.produce.view.guideview.GuideController;
import cn.garbevel.lanvabex.produce.view.guideview.GuideDismissListener;
import cn.garbevel.lanvabex.produce.widget.CustomVideoView;
import cn.garbevel.lanvabex.produce.widget.EditImageView;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.widget.player.AlbumControlView;
import cn.garbevel.lanvabex.widget.player.AlbumVideoController;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.bonree.agent.android.engine.external.ActivityInfo;
import com.bonree.agent.android.engine.external.MethodInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.SingleSubscribeProxy;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import support.util.log.helper.ErrorLogUtil;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MaterialEditActivity extends BaseActivity implements MaterialEditAdapter.EditListener, EditCallbacks, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Analytics key recording that the sliding guide has been shown; while it is unset and there
     * is more than one item, the first move-up or move-down click shows the guide instead of
     * moving.
     */
    private static final String GUIDE_TAG = "slidingGuide";
    private static final String TAG = "MaterialEditActivity";
    private MaterialEditAdapter mediaAdapter;

    @BindView(R.id.cl_rootView)
    ConstraintLayout clRootView;

    @BindView(R.id.et_input)
    EditText etInput;

    @BindView(R.id.ltb_bottom_tab)
    LinearLayout llBottomTab;

    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;

    @BindView(R.id.scroll_view)
    ScrollView scorllView;

    @BindView(R.id.tv_font_number)
    TextView tvFontNumber;
    @BindView(R.id.tv_album_length)
    TextView tvAlbumLength;
    /**
     * Draft being edited, replaced on each onDraftLoaded; handlers such as onMoveDownClick and
     * onRemoveClick call it directly, so they assume a draft has already been loaded.
     */
    FetchDraftData.DraftData draftData;

    @BindView(R.id.navigation_bar)
    NavigationBar mNavigationBar;

    @BindView(R.id.iv_big_img)
    EditImageView ivBigImage;

    private LinearLayoutManager layoutManager;

    /**
     * Layout params captured in initView and changed in place by onGlobalLayout to switch between
     * the normal and editing heights below; the dp values are converted to pixels once, when the
     * activity is constructed.
     */
    private ViewGroup.LayoutParams captionBgLayoutParams;
    private ViewGroup.LayoutParams inputLayoutParams;
    private int captionHeightNormal = DensityUtil.dp2px(80);
    private int captionHeightEditing = DensityUtil.dp2px(84);
    private int inputHeightNormal = DensityUtil.dp2px(56);
    private int inputHeightEditing = DensityUtil.dp2px(48);
    /**
     * Limit shown in the counter; the toast checks in textWatcher and the caret cap in
     * updateRightContent use the literal 32 rather than this field.
     */
    private int maxTextLength = 32;
    @BindView(R.id.group_video)
    Group groupVideo;
    @BindView(R.id.video)
    CustomVideoView videoView;
    @BindView(R.id.tv_video_time)
    TextView tvVideoTime;
    @BindView(R.id.tv_music_type)
    TextView tvMusicType;
    @BindView(R.id.mExceptTimeLL)
    ConstraintLayout mExceptTimeLL;
    @BindView(R.id.iv_play)
    ImageView ivPlay;
    @BindView(R.id.tv_caption)
    TextView tvCaption;
    @BindView(R.id.v_caption_bg)
    View vCaptionBg;
    /**
     * Selects the caption preview mode in updateRightContent: 0 shows the typed text, while 1 and
     * 2 clear it and show a disabled hint.
     */
    private int subtitleId = 0;
    /**
     * Position of the selected item in the adapter list; the navigation, move, drag and delete
     * handlers update it, and the preview follows it.
     */
    private int currentIndex = 0;

    private GuideController guideController;

    /**
     * Dims the screen (alpha 170 of 255) around the selected row and records GUIDE_TAG so the
     * guide appears only once; the dismiss lambda reads the guideController field when it fires,
     * because the controller is assigned after the listener is built.
     */
    private void showSlidingGuide() {
        GuideBuilder guideBuilder = new GuideBuilder();
        GuideDismissListener mGuideDismissListener = new GuideDismissListener(() -> {
            if (guideController != null) {
                guideController.dismiss();
            }
        });

        guideBuilder.setTargetView(layoutManager.findViewByPosition(currentIndex));
        guideBuilder.setAlpha(170);
        guideBuilder.setOverlayTarget(false);
        guideBuilder.setOutsideTouchable(false);
        guideBuilder.setDismissListener(mGuideDismissListener);
        guideController = guideBuilder.build();
        guideController.setCheckInWindow(true);
        guideController.show(this);

        Analytics.putBoolean(GUIDE_TAG, true);
        ClickTracker.trackSlidingGuideShown();

    }

    /**
     * Writes the current media list to the draft database on a background task; with no database
     * instance the write is skipped silently.
     */
    private void saveDraftToDb() {
        if (DraftDatabase.getInstance() != null) {
            LifecycleTaskRunner.runAsync(new Task() {
                @Override
                public void run() {
                    DraftDatabase.getInstance().saveMedia(draftData.getMedia());
                }
            });
        }
    }

    /**
     * Positions outside the adapter list are ignored; the layout manager's smoothScrollToPosition
     * takes a State, so an empty one is created here.
     */
    private void scrollToPosition(int currentIndex) {
        if (currentIndex >= 0 && currentIndex < mediaAdapter.getMediaList().size()) {

            layoutManager.smoothScrollToPosition(rvRecycleview, new RecyclerView.State(), currentIndex);
        }
    }

    /**
     * Only starts playback and never pauses, unlike videoClick; a fast double click is ignored.
     */
    public void click2Play() {
        if (Util.isFastDoubleClick()) return;
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
    }

    /**
     * Swaps the caption preview for the editable field; focus and keyboard are deferred with post
     * so that they run after the visibility change has been handled.
     */
    public void clickToEdit() {
        EventTracker.trackClick(mTransmitModel, "inputText");
        scorllView.setVisibility(View.GONE);
        etInput.setVisibility(View.VISIBLE);
        etInput.post(new Runnable() {
            @Override
            public void run() {
                maxLengthToastArmed = true;//每次拉起输入框，重置状态，让超长提示可用
                etInput.requestFocus();
                ListUtils.showKeyboard(etInput);//显示键盘
            }
        });
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Passes the current connectivity flag to the adapter, which has an effect only if
        // mediaAdapter already exists. The network_change_status bus event, observed with this
        // activity as lifecycle owner, keeps it updated and recomputes the expected duration on
        // each change.
        updateNetworkStatus(NetworkUtil.isConnected());
        LiveEventBus.get("network_change_status", Boolean.class).observe(this, isNetConnected -> {
            if (mediaAdapter != null) {
                mediaAdapter.setReadOnly(isNetConnected);
                refreshExpectedDuration();

            }
        });
        // The presenter receives this activity as EditCallbacks; the draft observer is attached
        // after the presenter starts.
        presenter = new EditPresenter(this, getLifecycle(), this);
        presenter.start();
        DraftDataLiveData.getInstance().observe(this, draftObserver);
    }

    EditPresenter presenter;
    /**
     * Held in a field so that onDestroy removes exactly this observer instance.
     */
    private Observer<FetchDraftData.DraftData> draftObserver = this::onDraftLoaded;

    @Override
    protected String getPageName() {
        return "MaterialEditPage";
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

        // Intent extras written by start(); photo_index becomes the initially selected item, and
        // subtitleId picks the caption mode.
        long album_id = getIntent().getLongExtra("albumId", 0);
        long id = getIntent().getLongExtra("id", 0);
        currentIndex = getIntent().getIntExtra("photo_index", 0);
        subtitleId = getIntent().getIntExtra("subtitleId", 0);
        boolean localDraft = getIntent().getBooleanExtra("localdraft", true);

        // The back and save buttons both end in saveDraftInfo, which only calls onBackPressed; the
        // MethodInfo enter and end calls bracket each handler for the monitoring agent.
        mNavigationBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MaterialEditActivity.class);
                EventTracker.trackClick(mTransmitModel, "return");
                saveDraftInfo(v);
                MethodInfo.onClickEventEnd();
            }

        });

        mNavigationBar.setRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, MaterialEditActivity.class);
                EventTracker.trackClick(mTransmitModel, "save");
                saveDraftInfo(v);
                MethodInfo.onClickEventEnd();
            }

        });

        // The watcher copies every caption change into the selected MediaBean. The editor action
        // only hides the keyboard and consumes the action, and losing focus runs SaveDraftTask
        // bound to this lifecycle.
        etInput.addTextChangedListener(textWatcher);
        etInput.setOnEditorActionListener((v, actionId, event) -> {
            ListUtils.hideKeyboard(v);
            return true;
        });
        etInput.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                LifecycleTaskRunner.runWithLifecycle(getLifecycle(), new SaveDraftTask(this));
            }
        });


        // ItemTouchHelper with DragCallback handles drag reordering over the adapter, and this
        // activity is set as the adapter's listener for clicks and moves.
        layoutManager = new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvRecycleview.setLayoutManager(layoutManager);
        mediaAdapter = new MaterialEditAdapter(this);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new DragCallback(mediaAdapter));
        itemTouchHelper.attachToRecyclerView(rvRecycleview);
        rvRecycleview.addItemDecoration(new SpacingDecoration(DensityUtil.dp2px(8)));

        rvRecycleview.setAdapter(mediaAdapter);
        mediaAdapter.setListener(this);

        AlbumVideoController controller = new AlbumVideoController(this);
        controller.setupWithLock(false);
        videoView.setController(controller);

        // The progress listener lets the player loop a trimmed clip between its bmt and emt marks.
        controller.setProgressListener(videoProgressListener);

        SystemBarUtils.setStatusBarTransparent(this, false, 2);
        // Captured here so that onGlobalLayout can change the heights on these same params objects
        // and apply them again.
        captionBgLayoutParams = vCaptionBg.getLayoutParams();
        inputLayoutParams = etInput.getLayoutParams();
    }

    /**
     * Computes the album's expected duration off the main thread and shows it through
     * updateAlbumLength. When online, SubtitleManager recomputes the value, which is stored on the
     * draft and saved to the database. When offline, the stored value is reused, and with no draft
     * loaded the result is 0. LifecycleTaskRunner binds the task to the activity lifecycle.
     */
    public void refreshExpectedDuration() {
        LifecycleCallback task = new LifecycleCallback() {
            @Override
            public void onResult(Object o) {
                // doInBackground always returns a boxed long, so this cast holds.
                long expected_du = (long) o;
                updateAlbumLength(expected_du);
            }

            @Override
            public Object doInBackground() {
                long expected_du = 0;
                if (draftData != null) {
                    if (NetworkUtil.isConnected()) {
                        expected_du = SubtitleManager.computeExpectedDuration(draftData);

                        if (draftData != null) {
                            draftData.setExpected_du(expected_du);
                            if (DraftDatabase.getInstance() != null) {
                                DraftDatabase.getInstance().saveDraft(draftData);
                            }
                        }
                    } else {
                        expected_du = draftData.getExpected_du();
                    }
                }
                return expected_du;
            }
        };
        LifecycleTaskRunner.runWithLifecycle(getLifecycle(), task);
    }

    /**
     * For the selected item with an end mark emt above 0, once the reported durationMs reaches emt
     * the player seeks back to bmt and plays again. Example: with bmt 2000 and emt 7000, playback
     * restarts at 2000 when the value reaches 7000. Items with emt 0 are left to play through.
     */
    private AlbumControlView.ProgressListener videoProgressListener =
            (currentMs, durationMs) -> {
                if (currentIndex < draftData.getMedia().size() && currentIndex >= 0) {
                    FetchDraftData.DraftData.MediaBean mediaBean = draftData.getMedia().get(currentIndex);
                    if (mediaBean != null && mediaBean.getEmt() > 0 && durationMs >= mediaBean.getEmt()) {
                        videoView.seekTo(mediaBean.getBmt());
                        videoView.start();
                    }
                }
            };

    /**
     * One-shot flag for the 32-character toast. It is cleared once the toast shows and set again
     * when the text drops below 32 or the input is reopened. It is also cleared before a caption
     * that already has 32 characters is loaded.
     */
    private boolean maxLengthToastArmed = false;

    /**
     * Stores text as the caption of the item at currentIndex and stamps the draft's modification
     * time; it does nothing when no draft or no media is loaded, or when that slot holds null.
     */
    public void saveCaptionToMedia(String text) {
        if (currentIndex >= 0 && draftData != null && !ListUtils.isEmpty(draftData.getMedia())) {
            FetchDraftData.DraftData.MediaBean bean = draftData.getMedia().get(currentIndex);
            if (bean == null) return;
            draftData.setMt(DraftCacheUtil.now());
            bean.setTxt(text);
        }
    }

    /**
     * Runs on typing and also on etInput.setText in updateRightContent, so selecting an item
     * writes its caption back and stamps the draft again. Example: typing the 32nd character while
     * the field is visible and the flag is armed shows the toast once. Further edits at 32 stay
     * silent until the length falls to 31 or below, which arms the flag again.
     */
    private SimpleTextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            try {
                String content = s.toString();
                tvFontNumber.setText(String.format("%d/%d", content.length(), maxTextLength));
                saveCaptionToMedia(content);
                tvCaption.setText(content);
                if (content.length() == 32 && etInput.getVisibility() == View.VISIBLE) {//提示警告
                    if (maxLengthToastArmed) {
                        ToastUtil.show("最长可输入32个字");
                        maxLengthToastArmed = false;
                    }
                }
                if (content.length() < 32) {
                    maxLengthToastArmed = true;//开启提示
                }
            } catch (Exception e) {
                ErrorLogUtil.logException(e, ErrorLogUtil.newBuilder("afterTextChanged error:"), TAG);
            }
        }
    };

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The popup and guide are released before super.onDestroy. The draft observer is removed
     * before the draft is published, so the final setDraftDataValue does not come back into
     * onDraftLoaded here, and the shared holder keeps the edits made on this screen.
     */
    @Override
    protected void onDestroy() {
        if (guidePopup != null && guidePopup.isShowing()) {
            guidePopup.dismiss();
            guidePopup = null;
        }
        if (guideController != null) {
            guideController.release();
            guideController = null;
        }
        super.onDestroy();
        if (videoView != null) {
            videoView.release();
        }
        DraftDataLiveData.getInstance().removeObserver(draftObserver);
        DraftDataLiveData.getInstance().setDraftDataValue(draftData);
    }


    // 当前View树中全局布局情况发生改变
    // 或View树中某个View的可视状态发的改变时调用的回调函数
    @Override
    public void onGlobalLayout() {
        // heightDiff is the root view height minus the bottom of the visible window frame, in
        // pixels. For example, a 2000 px root with a visible bottom of 1200 gives 800, which is
        // above 200, so the keyboard counts as open. llBottomTab's visibility doubles as the
        // current mode, so each branch applies its changes once per transition even though this
        // callback fires on every layout pass.
        int heightDiff = clRootView.getRootView().getHeight();
        Rect r = new Rect();
        // 获取视图在当前屏幕的显示区域
        clRootView.getWindowVisibleDisplayFrame(r);

        heightDiff -= r.bottom;
        // 高度差超过200说明软键盘弹出
        if (heightDiff
                > 200) {
            // Keyboard open: the caption background grows to 84 dp, the input shrinks to 48 dp,
            // the preview scroll view hides and the character counter appears.
            if (llBottomTab.getVisibility() != View.GONE) {
                llBottomTab.setVisibility(View.GONE);
                //软件盘升起
                captionBgLayoutParams.height = captionHeightEditing;
                vCaptionBg.setLayoutParams(captionBgLayoutParams);

                inputLayoutParams.height = inputHeightEditing;
                etInput.setLayoutParams(inputLayoutParams);
                scorllView.setVisibility(View.GONE);
                etInput.requestFocus();
                tvFontNumber.setVisibility(View.VISIBLE);
            }
        } else {
            // Keyboard closed: the heights return to 80 dp and 56 dp, and the input and counter
            // hide so that the caption preview shows again.
            if (llBottomTab.getVisibility() != View.VISIBLE) {
                llBottomTab.setVisibility(View.VISIBLE);
                //软键盘回收
                captionBgLayoutParams.height = captionHeightNormal;
                vCaptionBg.setLayoutParams(captionBgLayoutParams);
                inputLayoutParams.height = inputHeightNormal;
                etInput.setLayoutParams(inputLayoutParams);
                scorllView.setVisibility(View.VISIBLE);
                etInput.setVisibility(View.GONE);
                tvFontNumber.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Opens the material picker at currentIndex with a transmit model tagged with this page and
     * the insertMaterial position.
     */
    public void onInsertClick() {
        if (Util.isFastDoubleClick()) return;
        TransmitModel transmitModel = createTransmitModel();
        transmitModel.setFromPage(getPageName());
        transmitModel.setFromPosition("insertMaterial");
        MaterialActivity.start(this, currentIndex, "", transmitModel);
    }

    /**
     * Sends the selected item to the video editor when its type is 6 and to the photo editor
     * otherwise. An empty list, an index past the draft's media or a null item ends the click
     * without navigating.
     */
    public void onMoreClick() {
        if (Util.isFastDoubleClick()) return;
        EventTracker.trackClick(mTransmitModel, "edit");
        if (ListUtils.isEmpty(mediaAdapter.getMediaList())) return;
        if (mediaAdapter.getMediaList().size() == 0) return;
        if (currentIndex >= draftData.getMedia().size()) return;
        FetchDraftData.DraftData.MediaBean mediaBean = draftData.getMedia().get(currentIndex);
        if (mediaBean == null) return;
        if (mediaBean.getTy() == 6) {//视频
            VideoEditActivity.start(this, currentIndex);
        } else {
            PhotoEditActivity.start(this, currentIndex);
        }
    }

    /**
     * Swaps the selected item with the next one. Example: with five items and currentIndex 2, the
     * item at 2 gets index field 3 and the item at 3 gets 2. The list entries swap, both rows
     * rebind, the selection moves to 3 and the media list is saved. The modification time is
     * stamped even when the item is already last and only the toast appears.
     */
    public void onMoveDownClick() {
        if (Util.isFastDoubleClick()) return;
        EventTracker.trackClick(mTransmitModel, "moveDown");
        if (!Analytics.getBoolean(GUIDE_TAG) && mediaAdapter.getMediaList().size() > 1) {
            showSlidingGuide();
            return;
        }
        if (ListUtils.isEmpty(mediaAdapter.getMediaList())) return;
        draftData.setMt(DraftCacheUtil.now());
        if (currentIndex == mediaAdapter.getMediaList().size() - 1) {//已经在最后
            ToastUtil.showWithGravity((CharSequence) "已经是最后一个素材了", Gravity.CENTER);
        } else {
            int dragTo = currentIndex + 1;
            List<FetchDraftData.DraftData.MediaBean> mediaList = mediaAdapter.getMediaList();
            mediaList.get(currentIndex).setIndex(dragTo);
            mediaList.get(dragTo).setIndex(currentIndex);
            Collections.swap(mediaList, currentIndex, dragTo);
            mediaAdapter.notifyItemChanged(currentIndex);
            mediaAdapter.notifyItemChanged(dragTo);
            currentIndex = dragTo;
            scrollToPosition(currentIndex);
            saveDraftToDb();
        }
    }

    /**
     * Works like onMoveDownClick but toward the front: at index 0 only the toast shows; otherwise
     * the item swaps with the one before it and the selection follows to currentIndex - 1.
     */
    public void onMoveUpClick() {
        if (Util.isFastDoubleClick()) return;
        EventTracker.trackClick(mTransmitModel, "moveUp");
        if (!Analytics.getBoolean(GUIDE_TAG) && mediaAdapter.getMediaList().size() > 1) {
            showSlidingGuide();
            return;
        }
        if (ListUtils.isEmpty(mediaAdapter.getMediaList())) return;
        draftData.setMt(DraftCacheUtil.now());

        if (currentIndex == 0) {
            ToastUtil.showWithGravity((CharSequence) "已经是第一个素材了", Gravity.CENTER);
        } else {
            int dragTo = currentIndex - 1;
            List<FetchDraftData.DraftData.MediaBean> mediaList = mediaAdapter.getMediaList();
            mediaList.get(currentIndex).setIndex(dragTo);
            mediaList.get(dragTo).setIndex(currentIndex);
            Collections.swap(mediaList, currentIndex, dragTo);
            mediaAdapter.notifyItemChanged(currentIndex);
            mediaAdapter.notifyItemChanged(dragTo);
            currentIndex = dragTo;
            scrollToPosition(currentIndex);
            saveDraftToDb();
        }
    }

    /**
     * Moves the selection forward one item and redraws the preview without changing the list
     * order; at the last item only a toast shows.
     */
    public void onNextClick() {
        if (Util.isFastDoubleClick()) return;
        EventTracker.trackClick(mTransmitModel, "next");
        if (ListUtils.isEmpty(mediaAdapter.getMediaList())) return;
        if (currentIndex == mediaAdapter.getMediaList().size() - 1) {
            ToastUtil.showWithGravity((CharSequence) "已经是最后一张了", Gravity.CENTER);
        } else {
            currentIndex++;
            setCurrentMedia(mediaAdapter.getMediaList().get(currentIndex));
            scrollToPosition(currentIndex);
        }
    }

    /**
     * Pauses playback, saves the media list and removes the layout listener added in onResume, so
     * keyboard detection runs only while the screen is resumed; the keyboard is hidden on the way
     * out.
     */
    @Override
    protected void onPause() {
        ActivityInfo.pauseActivity(MaterialEditActivity.class.getName());
        super.onPause();
        videoView.pause();
        saveDraftToDb();
        getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
        ListUtils.hideKeyboard(etInput);
        ActivityInfo.endPauseActivity(MaterialEditActivity.class.getName());
    }

    /**
     * Moves the selection back one item; at index 0 a toast shows instead.
     */
    public void onPrevClick() {
        if (Util.isFastDoubleClick()) return;
        EventTracker.trackClick(mTransmitModel, "before");
        if (ListUtils.isEmpty(mediaAdapter.getMediaList())) return;
        if (currentIndex == 0) {
            ToastUtil.showWithGravity((CharSequence) "已经是第一张了", Gravity.CENTER);
        } else {
            currentIndex--;
            setCurrentMedia(mediaAdapter.getMediaList().get(currentIndex));
            scrollToPosition(currentIndex);
        }
    }

    /**
     * Deletes the selected item through DraftDatabase.removeMaterials while a progress dialog
     * shows, and the subscription is disposed with the activity lifecycle. Without a database
     * instance the click does nothing beyond stamping the modification time.
     */
    public void onRemoveClick() {
        if (Util.isFastDoubleClick()) return;
        EventTracker.trackClick(mTransmitModel, "delete");
        if (ListUtils.isEmpty(mediaAdapter.getMediaList())) return;
        draftData.setMt(DraftCacheUtil.now());
        List<FetchDraftData.DraftData.MediaBean> mediaList = mediaAdapter.getMediaList();
        List<FetchDraftData.DraftData.MediaBean> removeMediaBeans = new ArrayList<>();
        FetchDraftData.DraftData.MediaBean remove = mediaList.get(currentIndex);
        removeMediaBeans.add(remove);

        if (DraftDatabase.getInstance() != null) {
            ToastProgressDialog.show(this);
            ((SingleSubscribeProxy) DraftDatabase.getInstance().removeMaterials(draftData, removeMediaBeans)
                    .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getLifecycle()))))
                    .subscribe(new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The result list replaces the draft's media. If the removed item was
                            // last, currentIndex now equals the new size and steps back: three
                            // items with index 2 leave two items and index 1. The draft is then
                            // published through DraftDataLiveData, which this activity observes
                            // with onDraftLoaded, and an empty result closes the screen.
                            List<FetchDraftData.DraftData.MediaBean> mediaBeans = (List<FetchDraftData.DraftData.MediaBean>) o;
                            ToastProgressDialog.dismiss();
                            draftData.setMedia(mediaBeans);
                            if (currentIndex == mediaBeans.size()) {
                                currentIndex--;
                            }
                            DraftDataLiveData.getInstance().setDraftDataValue(draftData);
                            updateAlbumLength(draftData.getExpected_du());

                            if (mediaBeans.isEmpty()) {
                                finish();
                            }
                        }
                    }, new Consumer() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // On failure the error is logged and the dialog dismissed; the list
                            // and the selection stay as they were.
                            Throwable throwable = (Throwable) o;
                            xLog.v(TAG, ErrorLogUtil.newBuilder("removeLocalDraftMaterial error:").append(throwable.toString()).toString());
                            ToastProgressDialog.dismiss();
                        }
                    });
        }
    }

    /**
     * Adds this activity as the global layout listener for keyboard detection and recomputes the
     * expected duration each time the screen returns.
     */
    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(MaterialEditActivity.class.getName());
        super.onResume();
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        refreshExpectedDuration();
        ActivityInfo.endResumeTrace(MaterialEditActivity.class.getName());
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        tryShowGuide();
    }

    private PopupWindow guidePopup;

    /**
     * Shows the guide popup once, tracked by the showGuide flag; it runs on every window focus
     * change, gained or lost, but the flag stops repeats. measure(0, 0) passes unspecified specs
     * to get the popup's natural size before it is shown. The popup's right edge sits at three
     * quarters of the list's width and its bottom at the list's top: a list at x 0 and width 400
     * with a 120 px popup gives x 180.
     */
    private void tryShowGuide() {
        boolean showGuideTip = Analytics.getBoolean("showGuide");
        int gravity = Gravity.NO_GRAVITY;
        if (!showGuideTip) {
            View guideView = View.inflate(this, R.layout.guide_popup, null);
            guidePopup = new PopupWindow(guideView);
            guidePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            guidePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            guidePopup.setBackgroundDrawable(new ColorDrawable(0));
            guidePopup.setOutsideTouchable(true);
            View anchorView = findViewById(R.id.rv_recycleview);
            guideView.measure(0, 0);
            int popupHeight = guideView.getMeasuredHeight();
            int popupWidth = guideView.getMeasuredWidth();
            int[] location = new int[2];
            anchorView.getLocationOnScreen(location);
            gravity = Gravity.NO_GRAVITY;
            guidePopup.showAtLocation(anchorView, gravity, location[0] + anchorView.getWidth() * 3 / 4 - popupWidth,
                    location[1] - popupHeight);
            Analytics.putBoolean("showGuide", true);
            ClickTracker.trackGuideTipShown();
        }
    }


    /**
     * currentIndex is set before setCurrentMedia because the adapter selection is made at that
     * index.
     */
    @Override
    public void onItemClick(FetchDraftData.DraftData.MediaBean datum, int position) {
        currentIndex = position;
        EventTracker.trackClick(mTransmitModel, "materialList");
        setCurrentMedia(datum);
    }

    public void previewImageClick() {
        EventTracker.trackClick(mTransmitModel, "displayArea");
    }

    /**
     * Both navigation buttons land here; it only calls onBackPressed, and the view argument is not
     * used.
     */
    public void saveDraftInfo(View v) {
        onBackPressed();
    }

    /**
     * Toggles playback from the preview area; the click is tracked before the double-click check,
     * so fast repeats still count.
     */
    public void videoClick() {
        EventTracker.trackClick(mTransmitModel, "displayArea");
        if (Util.isFastDoubleClick()) return;
        if (videoView != null) {
            if (!videoView.isPlaying()) {
                videoView.start();
            } else {
                videoView.pause();
            }
        }
    }

    /**
     * 设置当前选中的媒体
     */
    public void setCurrentMedia(FetchDraftData.DraftData.MediaBean datum) {
        // Expects currentIndex to already point at datum; the adapter highlights that position,
        // and the preview and caption are rebuilt.
        mediaAdapter.selectItem(datum, currentIndex);
        updateRightContent(datum);
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition) {
        // The selection follows the selected item, whether it is dragged or another item crosses it.
        if (fromPosition == currentIndex) {
            // With currentIndex 2: dragging item 2 to 4 makes it 4, dragging 0 to 3 shifts it to
            // 1, dragging 4 to 1 shifts it to 3, and moves that stay on one side of it leave it at
            // 2.
            currentIndex = toPosition;
        } else if (fromPosition < currentIndex && toPosition >= currentIndex) {
            currentIndex--;
        } else if (fromPosition > currentIndex && toPosition <= currentIndex) {
            currentIndex++;
        }
    }

    /**
     * 展示右侧的视图内容
     */
    public void updateRightContent(FetchDraftData.DraftData.MediaBean currentMedia) {
        // A null item clears the preview; any other item first releases the previous video so that
        // only one clip plays.
        if (currentMedia == null) {
            if (videoView != null) {
                videoView.release();
            }
            groupVideo.setVisibility(View.GONE);
            ivBigImage.setVisibility(View.GONE);
            return;
        }
        if (videoView != null) {
            videoView.release();
        }

        // Type 6 plays as video; music_vol sets both channels and picks the label: 0 background
        // music, 1 original sound, anything else mix.
        if (currentMedia.getTy() == 6) {
            groupVideo.setVisibility(View.VISIBLE);
            ivBigImage.setVisibility(View.GONE);
            //显示视频
            videoView.setUrl(currentMedia.getV_url());
            try {
                // Playback starts at bmt only when it is positive; a failure here is logged and
                // playback still starts from the default position.
                long bmt = currentMedia.getBmt();
                if (bmt > 0) {
                    videoView.setStartPosition((int) bmt);
                }
            } catch (Exception e) {
                ErrorLogUtil.logException(e, ErrorLogUtil.newBuilder("updateRightContent error:"), TAG);
            }
            videoView.start();
            float vol = (float) currentMedia.getMusic_vol();
            videoView.setVolume(vol, vol);
            tvMusicType.setText(currentMedia.getMusic_vol() == 0 ? "背景音乐" : currentMedia.getMusic_vol() == 1 ? "视频原声" : "混音");
            // The shown length is du when emt is 0, otherwise emt minus bmt: bmt 2000 and emt 7000
            // show 5000.
            tvVideoTime.setText(DurationFormatter.formatClipDuration((float) (currentMedia.getEmt() == 0 ? currentMedia.getDu() : (currentMedia.getEmt() - currentMedia.getBmt()))));
        } else {
            groupVideo.setVisibility(View.GONE);
            ivBigImage.setVisibility(View.VISIBLE);
            // Images load only while the activity is not finishing; the saved crop rectangle is
            // applied when present, a zero rectangle is passed otherwise, and the current drawable
            // is handed to the loader.
            if (isFinishing()) {
            } else {
                if (currentMedia.getCrop_show_recover() != null) {
                    FetchDraftData.DraftData.CropShowRecover cropShowRecover = currentMedia.getCrop_show_recover();
                    GlideUtils.loadClipImage(this, ivBigImage,
                            ivBigImage.getDrawable(), currentMedia.getUrl(), currentMedia.getAngle(),
                            4, cropShowRecover.getX(), cropShowRecover.getY(),
                            cropShowRecover.getW(), cropShowRecover.getH(), false);
                } else {
                    GlideUtils.loadClipImage(this, ivBigImage, ivBigImage.getDrawable(),
                            currentMedia.getUrl(), currentMedia.getAngle(),
                            4, 0f, 0f, 0f, 0f, false);
                }
            }
        }
        // A null caption becomes empty. A caption of exactly 32 characters disarms the toast
        // first, because etInput.setText below fires textWatcher.
        String txt = (currentMedia.getTxt() != null) ? (currentMedia.getTxt()) : "";

        if (!TextUtils.isEmpty(txt)) {
            if (txt.length() == 32) {//重置超限toast状态
                maxLengthToastArmed = false;
            }
        }
        etInput.setText(txt);
        // The switch runs after setText because the watcher has just written the text into
        // tvCaption; modes 1 and 2 then clear it and show a disabled hint, and other values keep
        // the watcher's text.
        switch (subtitleId) {
            case 0:
                tvCaption.setText(txt);
                break;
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

        // The caret goes to the end of the text, capped at 32: a 40-character caption puts it at
        // 32.
        if (!TextUtils.isEmpty(txt)) {
            int caretPos = txt.length();
            caretPos = caretPos > 32 ? 32 : caretPos;
            etInput.setSelection(caretPos);
        }
    }

    /**
     * Passes the connectivity flag to the adapter's setReadOnly and refreshes the duration; before
     * the adapter exists it does nothing.
     */
    private void updateNetworkStatus(Boolean isNetConnected) {
        if (mediaAdapter != null) {
            mediaAdapter.setReadOnly(isNetConnected);
            refreshExpectedDuration();
        }
    }

    /**
     * Every load replaces draftData. When the list has media and currentIndex fits, the adapter
     * gets the list, and the item at currentIndex is selected and scrolled to with a 216 dp
     * offset. Otherwise the adapter gets a new empty list, the preview is cleared, the index
     * resets to 0, and the video count and expected duration are zeroed. An index past the end of
     * a non-empty list also lands in that branch.
     */
    @Override
    public void onDraftLoaded(FetchDraftData.DraftData draftDataLoaded) {
        if (draftDataLoaded == null) return;
        draftData = draftDataLoaded;
        List<FetchDraftData.DraftData.MediaBean> data = draftData.getMedia();
        if (!ListUtils.isEmpty(data) && currentIndex < data.size()) {
            mediaAdapter.setMediaList(data);
            setCurrentMedia(data.get(currentIndex));
            layoutManager.scrollToPositionWithOffset(currentIndex, (int) ListUtils.dp2px(216));
        } else {
            List<FetchDraftData.DraftData.MediaBean> mediaBeans = new ArrayList<>();
            mediaAdapter.setMediaList(mediaBeans);
            updateRightContent(null);
            currentIndex = 0;
            draftData.setVideoNum(0);
            draftData.setExpected_du(0);
        }
    }

    private void updateAlbumLength(Long expected_du) {
        // The length row appears only above 30 minutes (1,800,000 ms): exactly 1,800,000 keeps it
        // hidden, while 1,800,001 shows the formatted length.
        if (expected_du > 30 * 60 * 1000) {
            mExceptTimeLL.setVisibility(View.VISIBLE);
            String cutDuration = DurationFormatter.formatAlbumDuration(expected_du);
            tvAlbumLength.setText(cutDuration);
        } else {
            mExceptTimeLL.setVisibility(View.GONE);
        }
    }

    /**
     * onlyLocal is stored inverted as localdraft, so passing true writes false; index becomes the
     * initial selection.
     */
    public static void start(Context context, long albumId, long id, int index, int subtitleId,
                             boolean onlyLocal) {
        Intent starter = new Intent(context, MaterialEditActivity.class);
        starter.putExtra("albumId", albumId);
        starter.putExtra("id", id);
        starter.putExtra("photo_index", index);
        starter.putExtra("subtitleId", subtitleId);
        starter.putExtra("localdraft", !onlyLocal);
        context.startActivity(starter);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_edit;
    }

    /**
     * Behaves like the editor action listener in initView: it hides the keyboard and returns true
     * so the action counts as handled, ignoring actionId and event.
     */
    static boolean hideKeyboardOnDone(TextView etInput, int actionId, KeyEvent event) {
        ListUtils.hideKeyboard(etInput);
        return true;
    }
}
