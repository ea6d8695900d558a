/*
 * Full-screen preview of a media list: a ViewPager shows one item at a time, a horizontal
 * thumbnail strip follows along, and a checkbox adds or removes the current item from the
 * selection kept by SelectedPhotoManager. start() fills the static mediaList and launches the
 * screen with the tapped item. initView reads that item and builds both adapters and listeners,
 * while initData hands mediaList to FileUploadPreviewPresenter. refreshPreviewList fills the
 * adapters and positions the pager and strip, and page changes and updateCurrentSelectItem keep
 * currentMedia, the checkbox and the thumbnail highlight in step.
 */
package cn.garbevel.lanvabex.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.EnhancedViewPager;
import cn.garbevel.lanvabex.album.adapter.NativeFilePreviewPhotoAdapter;
import cn.garbevel.lanvabex.album.adapter.NativePreviewAdapter;

import analytics.Analytics;
import config.AppSettings;
import decoration.HorizontalSpacingDecoration;
import editor.view.FileUploadView;
import album.presenter.FileUploadPreviewPresenter;
import app.draft2.SelectedPhotoManager;
import app.draft.VideoViewPool;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FileUploadPreviewActivity extends BaseActivity implements FileUploadView,
    NativeFilePreviewPhotoAdapter.PreviewListener, NativePreviewAdapter.OnPreviewActionListener {

    /**
     * Static so that start() can hand the list over without an Intent extra. It is filled before
     * launch and emptied in onDestroy when the screen of the last start() closes.
     */
    private static ArrayList<MediaBean> mediaList = new ArrayList<>();
    /**
     * Counts start() calls; each screen keeps the count it was opened at, so one that closes after
     * a newer start() leaves the newer list alone.
     */
    private static int startCount;
    /**
     * Read when the instance is built, after start() has already counted its call, so it equals
     * that call's number; a screen rebuilt after a configuration change takes the count current at
     * that time.
     */
    private final int openedAt = startCount;
    /**
     * Checked when currentMedia is in SelectedPhotoManager's selection; updateCheckbox sets it,
     * and a click toggles the selection.
     */
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    /**
     * Pager adapter, also registered as an observer of this activity's lifecycle.
     */
    private NativePreviewAdapter previewAdapter;
    /**
     * Thumbnail strip adapter; highlights the media passed to setSelectedMedia.
     */
    private NativeFilePreviewPhotoAdapter photoAdapter;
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
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    /**
     * Item the checkbox acts on; starts as the currentItem extra, then follows page changes and
     * updateCurrentSelectItem.
     */
    private MediaBean currentMedia;
    /**
     * How many thumbnails before the current one refreshPreviewList scrolls back to, so earlier
     * items stay in view.
     */
    private int pageRange = 3;

    /**
     * 是否支持视频
     */
    private boolean videoSupport = true;
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            try {
                // The page position is used as an index into mediaList; an out-of-range index or
                // any other failure is logged instead of ending the swipe with a crash.
                currentMedia = mediaList.get(position);
                updateCheckbox(currentMedia);
                photoAdapter.setSelectedMedia(currentMedia);
                // Keeps the thumbnail strip on the same index as the pager.
                rvRecycleview.scrollToPosition(position);
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("onPageSelected error:"),
                    "FileUploadPreviewActivity");
            }
        }
    };

    /**
     * list must be non-null; its items are copied into mediaList before launch, so later changes
     * to the caller's list do not reach this screen.
     */
    public static void start(FragmentActivity activity, MediaBean mediaBean,
                             ArrayList<MediaBean> list, boolean videoSupport, String from) {
        // Counted before the activity is created, so the new instance's openedAt matches this
        // call.
        startCount++;
        FileUploadPreviewActivity.mediaList.clear();
        FileUploadPreviewActivity.mediaList.addAll(list);

        Intent intent = new Intent(activity, FileUploadPreviewActivity.class);
        // Read back in initView with getSerializableExtra.
        intent.putExtra("currentItem", mediaBean);
        intent.putExtra("videoSupport", videoSupport);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    private void updateCheckbox(MediaBean current) {
        // SelectedPhotoManager reports -1 for media that is not in the selection.
        int selectedIndex = SelectedPhotoManager.getInstance().indexOfMedia(current);
        boolean isSelected = selectedIndex != -1;
        cbSelect.setChecked(isSelected);
    }

    /**
     * 刷新完成按钮
     */
    void updateSubmitButton() {
        // The gray background marks an empty selection; the label shows the selected count over
        // AppSettings' maximum, e.g. 2 chosen of 9 gives 完成(2/9).
        int size = SelectedPhotoManager.getInstance().getSelectedMedia().size();
        if (size <= 0) {
            mSubmitBtn.setBackgroundResource(R.drawable.complete_gray_button_selector);
        } else {
            mSubmitBtn.setBackgroundResource(R.drawable.complete_button_selector);
        }
        mSubmitBtn.setText(String.format("完成(%d/%d)", size, AppSettings.getMaxCount()));
    }

    private static int indexOfMedia(MediaBean mediaBean) {
        // Linear scan comparing getId() with ==; returns the first match, -1 when there is none,
        // and throws NullPointerException for a null mediaBean.
        for (int i = 0; i < mediaList.size(); i++) {
            MediaBean temp = mediaList.get(i);
            if (temp.getId() == mediaBean.getId()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_native_file_preview_layout;
    }

    @Override
    protected void initData(Bundle bundle) {
        // Passes the shared list filled by start() to the presenter.
        new FileUploadPreviewPresenter(this).previewFiles(mediaList);
    }

    @Override
    protected void initView(Bundle bundle) {
        // Without extras, currentMedia stays null and videoSupport keeps its default of true.
        if (getIntent() != null) {
            this.currentMedia = (MediaBean) getIntent().getSerializableExtra("currentItem");
            this.videoSupport = getIntent().getBooleanExtra("videoSupport", true);
            getIntent().getStringExtra("from");
        }
        updateSubmitButton();
        previewAdapter = new NativePreviewAdapter(this, this);
        mViewPager.setAdapter(previewAdapter);
        // Keeps three pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(3);
        // Registered so the pager adapter receives this activity's lifecycle events.
        getLifecycle().addObserver(previewAdapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        mBottomLinear.setVisibility(View.VISIBLE);
        mViewPager.unlock(false);
        // Sets the checkbox for the opened item before any list has loaded.
        updateCheckbox(currentMedia);

        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(this,
            LinearLayoutManager.HORIZONTAL, false);
        rvRecycleview.setLayoutManager(layoutManager);
        // The strip starts with currentMedia highlighted.
        photoAdapter = new NativeFilePreviewPhotoAdapter(this, currentMedia);
        rvRecycleview.setAdapter(photoAdapter);
        rvRecycleview.addItemDecoration(new HorizontalSpacingDecoration());
        photoAdapter.setListener(this);

        // A checkbox click goes through sendSelection, so the change is made in
        // SelectedPhotoManager.
        cbSelect.setOnClickListener(v -> sendSelection());
    }

    private void sendSelection() {
        // videoSupport and this screen's lifecycle go to toggleSelect, and results come back
        // through a FileUploadPreviewSelectCallback bound to this activity.
        SelectedPhotoManager.getInstance().toggleSelect(this, getLifecycle(), currentMedia, videoSupport, new FileUploadPreviewSelectCallback(this));
    }

    @Override
    public void refreshPreviewList(final List<MediaBean> mediaBeans) {
        // Ignores null or empty lists and calls that arrive before initView has built the
        // adapters; the list must be an ArrayList, since it is cast to one.
        if (mediaBeans != null && ((ArrayList) mediaBeans).size() > 0 && photoAdapter != null && previewAdapter != null) {
            photoAdapter.setMediaList(mediaBeans);
            previewAdapter.setItems((ArrayList<MediaBean>) mediaBeans);

            // The index comes from mediaList, not from mediaBeans; when currentMedia is not found,
            // the pager is left where it is.
            int current = indexOfMedia(currentMedia);
            if (current >= 0) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(current, true);
                }
            }

            int offset = VideoViewPool.count;
            if (!Util.isEmpty(mediaList)) {
                int position;
                // The scroll target is pageRange items before the current one, clamped to the
                // strip: index 5 gives 2, index 1 gives -2 and then 0, and a missing item gives -4
                // and then 0.
                position = indexOfMedia(currentMedia) - pageRange;
                // If the strip is empty, any non-negative position becomes -1 here and then 0
                // below.
                if (photoAdapter != null && position >= photoAdapter.getItemCount()) {
                    position = photoAdapter.getItemCount() - 1;
                }
                if (position < 0) {
                    position = 0;
                }
                rvRecycleview.scrollToPosition(position);
            }
        }
    }

    @OnClick(value = {R.id.navigation_bar_back})
    public void onBackClick(View view) {
        // Toolbar back and system back both leave through finishWithBack.
        finishWithBack();
    }

    @Override
    public void onBackPressed() {
        finishWithBack();
    }

    @OnClick(value = {R.id.native_file_origin_image_cb})
    public void onCbSelectClick() {
        // Records the original-image choice under originalimage_config; the checkbox has already
        // toggled its own state by the time its click listener runs.
        boolean checked = mOriginImageCb.isChecked();
        SelectedPhotoManager.getInstance();
        Analytics.putBoolean("originalimage_config", checked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Empties the list shared with start() once this screen is closed, unless a newer start()
        // has refilled it; a screen made anew after a configuration change reads it again.
        if (isFinishing() && openedAt == startCount) {
            // Example: screen A is opened by start() number 1, then start() number 2 opens screen
            // B; when A finishes, 1 differs from 2, so B's list is kept.
            mediaList.clear();
        }
    }

    @Override
    public void updateImageSize(long selectMediaSize, boolean hidden) {
        // hidden hides the size label and leaves its text unchanged.
        if (hidden) {
            mCloudImageSizeTv.setVisibility(View.GONE);
            SelectedPhotoManager.getInstance();
            return;
        }
        mCloudImageSizeTv.setVisibility(View.VISIBLE);
        int count = VideoViewPool.count;
        // Zero or negative sizes, and any failure while formatting, show 0M.
        String sizeText = "0M";
        if (selectMediaSize > 0L) {
            try {
                BigDecimal decimal = new BigDecimal(selectMediaSize);
                // Divides by 1048576 bytes to one decimal place, rounding down; under 1 MB it
                // shows kilobytes instead. Example: 1572864 bytes gives 1.5M, and 524288 bytes
                // gives 0.5 and then 512.0K.
                float megabytes = decimal.divide(new BigDecimal(1048576L), 1, 1).floatValue();
                sizeText = megabytes < 1.0F ? decimal.divide(new BigDecimal(1024L), 1, 1).floatValue() + "K"
                    : megabytes + "M";
            } catch (Exception e) {
                // keep "0M"
            }
        }
        mCloudImageSizeTv.setText(sizeText);
    }

    @Override
    public void updateCurrentSelectItem(MediaBean media, int position) {
        // Makes media current from outside the pager: moves the pager to its mediaList index when
        // found, then syncs the checkbox and thumbnail highlight, and logs any failure. Moving to
        // a different page also fires onPageSelected, which repeats the sync from mediaList.
        try {
            currentMedia = media;
            int current = indexOfMedia(media);
            if (current >= 0) {
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(current, true);
                }
            }
            updateCheckbox(currentMedia);
            photoAdapter.setSelectedMedia(currentMedia);
        } catch (Exception e) {
            android.support.v4.media.MediaLogger.error(e, new StringBuilder("updateCurrentSelectItem error:"),
                "FileUploadPreviewActivity");
        }
    }

    @Override
    public void toggleNavigationBar() {
        // INVISIBLE rather than GONE keeps the bars' space, so the layout does not shift; both
        // bars always toggle together, keyed on the navigation bar's state.
        if (navigationBar.getVisibility() == View.VISIBLE) {
            navigationBar.setVisibility(View.INVISIBLE);
            mBottomLinear.setVisibility(View.INVISIBLE);
        } else {
            navigationBar.setVisibility(View.VISIBLE);
            mBottomLinear.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(value = {R.id.native_file_sumit_btn})
    public void onSumitClick() {
        // With nothing selected, a submit tap does nothing.
        if (SelectedPhotoManager.getInstance().getSelectedMedia().size() > 0) {
            finishWithBack();
        }
    }
}
