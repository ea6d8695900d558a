/*
 * Full-screen preview of a media list, with a pager, a horizontal thumbnail strip and a select
 * checkbox, used while picking media. start() places the list in a shared static field and passes
 * the current item, a video flag and the source through the intent. initView reads the intent,
 * builds both adapters and shows the current selection state. initDate then gives the static list
 * to the presenter, and the showData callback fills both adapters and jumps to the current item.
 * Paging and thumbnail clicks keep currentMedia, the checkbox and the strip highlight in step,
 * while LocalMediaManager holds the selection itself. When opened from video, the bottom bar is
 * hidden and the pager locked.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.arouter.video.VideoRouter;
import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.config.SelectConfig;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.EnhancedViewPager;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.NativeFilePreviewPhotoAdapter;
import cn.garbevel.lanvabex.album.adapter.NativePreviewAdapter;
import cn.garbevel.lanvabex.album.common.utils.CollectionUtils;
import cn.garbevel.lanvabex.album.interfaces.NativeFilePreviewInterface;
import cn.garbevel.lanvabex.album.manager.LocalMediaManager;
import cn.garbevel.lanvabex.album.presenter.NativeFilePreviewPresenter;
import cn.garbevel.lanvabex.album.ui.widget.SpaceItemDecoration;

import helper.text.outline.util.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public class FileUploadPreviewActivity extends BaseActivity implements NativeFilePreviewInterface, NativeFilePreviewPhotoAdapter.OnItemClickListener, NativePreviewAdapter.PreviewListener {
    /**
     * Static, filled by start() just before launch and cleared in onDestroy when the screen of the
     * last start() closes. The list has content only between those calls, and any other instance
     * sees the same list.
     */
    private static ArrayList<FetchDraftData.DraftData.MediaBean> previewList = new ArrayList<>();
    /**
     * Counts start() calls; each screen keeps the count it was opened at, so one that closes after
     * a newer start() leaves the newer list alone.
     */
    private static int startCount;
    /**
     * start() increments the count before launching, so a screen takes the value of its own
     * start(). After two start() calls, the first screen has openedAt 1 while startCount is 2, so
     * it leaves the list alone when it closes.
     */
    private final int openedAt = startCount;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    /**
     * Starts as the intent's currentItem, then follows paging and thumbnail clicks.
     */
    private FetchDraftData.DraftData.MediaBean currentMedia;
    private String from;
    @BindView(R.id.native_preview_bottom_ll)
    LinearLayout mBottomLinear;
    @BindView(R.id.native_file_image_size_tv)
    TextView mCloudImageSizeTv;
    @BindView(R.id.native_file_origin_image_cb)
    CheckBox mOriginImageCb;
    @BindView(R.id.native_file_sumit_btn)
    Button mSubmitBtn;
    @BindView(R.id.native_preview_viewpager)
    EnhancedViewPager mViewPager;
    @BindView(R.id.navigation_bar)
    RelativeLayout navigationBar;
    private NativePreviewAdapter previewAdapter;
    private NativeFilePreviewPhotoAdapter photoAdapter;
    private NativeFilePreviewPresenter presenter;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    /**
     * showData scrolls the strip so the current item sits about this many places from its start.
     */
    private int scrollOffset = 3;
    /**
     * Keeps the checkbox, the strip highlight and the strip position in step with the page shown.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrollStateChanged(int i) {
        }

        @Override
        public void onPageScrolled(int i, float f, int i2) {
        }

        @Override
        public void onPageSelected(int i) {
            try {
                // The page index is used directly as an index into the static list; any failure is
                // logged rather than thrown.
                FileUploadPreviewActivity.this.currentMedia = (FetchDraftData.DraftData.MediaBean) FileUploadPreviewActivity.previewList.get(i);
                FileUploadPreviewActivity.this.updateSelectState(FileUploadPreviewActivity.this.currentMedia);
                FileUploadPreviewActivity.this.photoAdapter.setSelectedItem(FileUploadPreviewActivity.this.currentMedia);
                FileUploadPreviewActivity.this.rvRecycleview.scrollToPosition(i);
            } catch (Exception e) {
                ErrorLogger.logError(e, ErrorLogger.newBuilder("onPageSelected error:"), "FileUploadPreviewActivity");
            }
        }
    };
    /**
     * Stays true when the intent has no "videoSupport" extra.
     */
    private boolean videoSupport = true;

    @OnClick(R.id.navigation_bar_back)
    public void onBackClick(View view) {
        backActivity();
    }

    @Override
    public void onPreviewClick() {
        // 0 is View.VISIBLE and 4 is View.INVISIBLE. A tap toggles both bars, and invisible keeps
        // their space, so the pager does not shift.
        if (this.navigationBar.getVisibility() == 0) {
            this.navigationBar.setVisibility(4);
            this.mBottomLinear.setVisibility(4);
            return;
        }
        this.navigationBar.setVisibility(0);
        // When opened from video, the bottom bar stays hidden, as in initView.
        if (!VideoRouter.isFromVideo(this.from)) {
            this.mBottomLinear.setVisibility(0);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_native_file_preview_layout;
    }

    @Override
    protected void initDate(Bundle bundle) {
        // Depends on initView having built both adapters; showData does nothing while either is
        // null.
        this.presenter = new NativeFilePreviewPresenter(this, this);
        this.presenter.loadData(previewList);
    }

    @Override
    protected void initView(Bundle bundle) {
        if (getIntent() != null) {
            // Only the current item travels in the intent, as a Serializable; the list comes from
            // the static field.
            this.currentMedia = (FetchDraftData.DraftData.MediaBean) getIntent().getSerializableExtra("currentItem");
            this.videoSupport = getIntent().getBooleanExtra("videoSupport", true);
            this.from = getIntent().getStringExtra("from");
        }
        // Shows selections that LocalMediaManager already holds before any page is drawn.
        updateSubmitButton();
        this.previewAdapter = new NativePreviewAdapter(this, this);
        this.mViewPager.setAdapter(this.previewAdapter);
        // Keeps three pages on each side of the current one alive.
        this.mViewPager.setOffscreenPageLimit(3);
        // Registers the preview adapter as an observer of this screen's lifecycle.
        getLifecycle().addObserver(this.previewAdapter);
        this.mViewPager.addOnPageChangeListener(this.pageChangeListener);
        if (VideoRouter.isFromVideo(this.from)) {
            this.mBottomLinear.setVisibility(8);
            // Locked, the user cannot swipe away from the item that was opened.
            this.mViewPager.setScrollLocked(true);
        } else {
            this.mBottomLinear.setVisibility(0);
            this.mViewPager.setScrollLocked(false);
        }
        updateSelectState(this.currentMedia);
        MyLinearLayoutManager myLinearLayoutManager = new MyLinearLayoutManager(this, 0, false);
        this.rvRecycleview.setLayoutManager(myLinearLayoutManager);
        this.photoAdapter = new NativeFilePreviewPhotoAdapter(this, this.currentMedia);
        this.rvRecycleview.setAdapter(this.photoAdapter);
        this.rvRecycleview.addItemDecoration(new SpaceItemDecoration(15));
        this.photoAdapter.setOnItemClickListener(this);
        // Selection changes go through LocalMediaManager, with the lifecycle, video flag and
        // source; SelectionChangedCallback receives the outcome.
        this.cbSelect.setOnClickListener(view -> LocalMediaManager.getInstance().selectMedia(this.mTransmitModel, this, getLifecycle(), this.currentMedia, this.videoSupport, new SelectionChangedCallback(this), this.from));
    }

    /**
     * The button turns gray when nothing is selected. The label shows the selected count over
     * SelectConfig.getMaxCount(): 2 selected with a maximum of 9 reads (2/9).
     */
    final void updateSubmitButton() {
        int size = LocalMediaManager.getInstance().getSelectedList().size();
        if (size <= 0) {
            this.mSubmitBtn.setBackgroundResource(R.drawable.complete_gray_button_selector);
        } else {
            this.mSubmitBtn.setBackgroundResource(R.drawable.complete_button_selector);
        }
        this.mSubmitBtn.setText(String.format("完成(%d/%d)", Integer.valueOf(size), Integer.valueOf(SelectConfig.getMaxCount())));
    }

    @Override
    public void onBackPressed() {
        // System back goes through backActivity, like the on-screen back arrow.
        backActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen made anew after a configuration change reads the list again.
        if (isFinishing() && openedAt == startCount) {
            previewList.clear();
        }
    }

    @Override
    public void showData(List<FetchDraftData.DraftData.MediaBean> list) {
        // A null or empty list, or either adapter missing, leaves the screen unchanged.
        if (list != null && list.size() > 0 && this.photoAdapter != null && this.previewAdapter != null) {
            this.photoAdapter.setData(list);
            this.previewAdapter.setData(list);
            // The current item is matched by id in the static list, not by object identity.
            int currentIndex = indexOfMedia(this.currentMedia);
            if (currentIndex >= 0) {
                EnhancedViewPager enhancedViewPager = this.mViewPager;
                if (enhancedViewPager != null) {
                    enhancedViewPager.setCurrentItem(currentIndex, true);
                }
            }
            if (!CollectionUtils.isEmpty(previewList)) {
                // The target is the current index minus scrollOffset, clamped to the range from 0
                // to count - 1. Index 10 gives 7, while index 1 gives -2, which becomes 0. A
                // current item missing from the list gives -1 - 3, which also becomes 0.
                int scrollPosition = indexOfMedia(this.currentMedia) - this.scrollOffset;
                NativeFilePreviewPhotoAdapter nativeFilePreviewPhotoAdapter = this.photoAdapter;
                if (nativeFilePreviewPhotoAdapter != null && scrollPosition >= nativeFilePreviewPhotoAdapter.getItemCount()) {
                    scrollPosition = this.photoAdapter.getItemCount() - 1;
                }
                if (scrollPosition < 0) {
                    scrollPosition = 0;
                }
                this.rvRecycleview.scrollToPosition(scrollPosition);
            }
        }
    }

    private void updateSelectState(FetchDraftData.DraftData.MediaBean mediaBean) {
        // Checked only when LocalMediaManager finds the item in its selection; -1 means it is
        // absent.
        this.cbSelect.setChecked(LocalMediaManager.getInstance().indexOf(mediaBean) != -1);
    }

    /**
     * Linear search by id over the static list. With duplicate ids the first match wins, the
     * result is -1 when nothing matches, and a null item throws on getId().
     */
    private int indexOfMedia(FetchDraftData.DraftData.MediaBean mediaBean) {
        for (int i = 0; i < previewList.size(); i++) {
            if (previewList.get(i).getId() == mediaBean.getId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onItemClick(FetchDraftData.DraftData.MediaBean mediaBean, int i) {
        try {
            this.currentMedia = mediaBean;
            int index = indexOfMedia(mediaBean);
            if (index >= 0) {
                EnhancedViewPager enhancedViewPager = this.mViewPager;
                if (enhancedViewPager != null) {
                    enhancedViewPager.setCurrentItem(index, true);
                }
            }
            updateSelectState(mediaBean);
            this.photoAdapter.setSelectedItem(this.currentMedia);
        } catch (Exception e) {
            ErrorLogger.logError(e, ErrorLogger.newBuilder("updateCurrentSelectItem error:"), "FileUploadPreviewActivity");
        }
    }

    @Override
    public void updateImageSize(boolean z, long j) {
        // When z is true the size label is hidden; otherwise it shows j formatted by
        // CollectionUtils.formatSize.
        if (z) {
            this.mCloudImageSizeTv.setVisibility(8);
            LocalMediaManager.getInstance();
            return;
        }
        this.mCloudImageSizeTv.setVisibility(0);
        this.mCloudImageSizeTv.setText(CollectionUtils.formatSize(j));
    }

    /**
     * The counter rises before the shared list is replaced, so an older screen that closes later
     * keeps its hands off this list. addAll copies the caller's elements into the static list, so
     * later changes to the caller's list do not show here; a null list throws.
     */
    public static void start(Activity activity, FetchDraftData.DraftData.MediaBean mediaBean, List<FetchDraftData.DraftData.MediaBean> list, boolean z, String str) {
        startCount++;
        previewList.clear();
        previewList.addAll(list);
        Intent intent = new Intent(activity, FileUploadPreviewActivity.class);
        intent.putExtra("currentItem", mediaBean);
        intent.putExtra("videoSupport", z);
        intent.putExtra("from", str);
        activity.startActivity(intent);
    }
}
