/*
 * Previews a list of local media in a pager with a strip of thumbnails, letting the user add media
 * to the MaterialManager selection. start() copies the list into the static mediaList and passes
 * the current item, videoSupport and from through the Intent; initDate hands mediaList to the
 * presenter, which answers through onMediaListLoaded and onMediaInfo. The pager, the thumbnail
 * taps and the select checkbox all act on currentMedia: a page change or a thumbnail tap sets it,
 * moves the other view to match and refreshes the checkbox from MaterialManager. The submit label
 * shows the selection count against ProgressCounter's maximum.
 */
package cn.garbevel.lanvabex.produce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.common.config.ProgressCounter;
import cn.garbevel.lanvabex.produce.adapter.NativeFilePreviewPhotoAdapter;
import cn.garbevel.lanvabex.produce.adapter.NativePreviewAdapter;
import cn.garbevel.lanvabex.produce.callbacks.PreviewCallbacks;
import cn.garbevel.lanvabex.produce.decoration.SpaceItemDecoration;
import cn.garbevel.lanvabex.produce.manager.MaterialManager;
import cn.garbevel.lanvabex.produce.presenter.FileUploadPreviewPresenter;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;

import com.talmevo.jsbridge.R;

import support.outline.log.util.ErrorLogUtil;

import java.util.ArrayList;
import java.util.List;

public class FileUploadPreviewActivity extends BaseActivity
        implements PreviewCallbacks, NativeFilePreviewPhotoAdapter.PhotoClickListener,
        NativePreviewAdapter.OnPreviewListener {

    CheckBox cbSelect;
    RecyclerView rvRecycleview;
    RelativeLayout navigationBar;
    ViewPager mViewPager;
    TextView mCloudImageSizeTv;
    CheckBox mOriginImageCb;

    Button mSubmitBtn;
    LinearLayout mBottomLinear;

    /**
     * Filled by start() instead of through the Intent, shared by every instance, and emptied in
     * onDestroy when the screen of the last start() closes.
     */
    private static ArrayList<MediaBean> mediaList = new ArrayList<>();
    /**
     * Counts start() calls; each screen keeps the count it was opened at, so one that closes after
     * a newer start() leaves the newer list alone.
     */
    private static int startCount;
    /**
     * Read when the instance is built; start() increments startCount before launching, so the
     * screen it opens records the new count.
     */
    private final int openedAt = startCount;
    private FileUploadPreviewPresenter presenter;
    private NativeFilePreviewPhotoAdapter thumbnailAdapter;
    private MediaBean currentMedia;
    private NativePreviewAdapter previewAdapter;

    // Number of thumbnails kept visible before the current one
    private int offset = 3;
    private boolean videoSupport = true;
    private String from;

    @Override
    protected int getContentLayout() {
        return 2131492985;
    }

    final void updateSubmitButton() {
        // With nothing selected the button gets the plain background; for example, 2 selected out
        // of a maximum of 9 reads 完成(2/9).
        if (MaterialManager.getInstance().getSelectedList().size() <= 0) {
            mSubmitBtn.setBackgroundResource(2131231033);
        } else {
            mSubmitBtn.setBackgroundResource(R.drawable.complete_button_selector);

        }
        mSubmitBtn.setText(String.format("完成(%d/%d)",
                MaterialManager.getInstance().getSelectedList().size(),ProgressCounter.getMaxCount()));
    }

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            try {
                // The position indexes mediaList directly, so it relies on the pager's items
                // matching mediaList; any exception, such as a position past the end, is logged
                // instead of crashing.
                currentMedia = mediaList.get(position);
                updateSelectState(currentMedia);
                thumbnailAdapter.setSelectedMedia(currentMedia);
                rvRecycleview.scrollToPosition(position);
            } catch (Exception e) {
                ErrorLogUtil.logError(e, ErrorLogUtil.newMessage("onPageSelected error:"), "FileUploadPreviewActivity");
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Matches by id rather than by reference, so a bean from the Intent finds the list entry with
     * the same id even when they are different objects; returns -1 when no entry matches.
     */
    private int indexOfMedia(MediaBean media) {
        for (int i = 0; i < mediaList.size(); i++) {
            if (mediaList.get(i).getId() == media.getId()) {
                return i;
            }
        }
        return -1;
    }

    private void updateSelectState(MediaBean currentMedia) {
        int index = MaterialManager.getInstance().indexOf(currentMedia);
        // Checked exactly when MaterialManager lists this media.
        cbSelect.setChecked(index != -1);
    }

    @Override
    public void onTap() {
        if (navigationBar.getVisibility() == View.VISIBLE) {
            // INVISIBLE rather than GONE, so both bars keep their layout space while hidden.
            navigationBar.setVisibility(View.INVISIBLE);
            mBottomLinear.setVisibility(View.INVISIBLE);
        } else {
            navigationBar.setVisibility(View.VISIBLE);
            mBottomLinear.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        presenter = new FileUploadPreviewPresenter(this, this);
        // Reads the static list filled by start(), not anything from the Intent.
        presenter.loadMedia(mediaList);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        if (getIntent() != null) {
            // A missing extra leaves currentMedia null and videoSupport true.
            currentMedia = (MediaBean) getIntent().getSerializableExtra("currentItem");
            videoSupport = getIntent().getBooleanExtra("videoSupport", true);
            from = getIntent().getStringExtra("from");
        }
        updateSubmitButton();
        previewAdapter = new NativePreviewAdapter(this, this);
        mViewPager.setAdapter(previewAdapter);
        mViewPager.setOffscreenPageLimit(3);
        // Registering as an observer lets the preview adapter follow this activity's lifecycle.
        getLifecycle().addObserver(previewAdapter);
        mViewPager.addOnPageChangeListener(pageChangeListener);
        updateSelectState(currentMedia);

        MyLinearLayoutManager manager = new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvRecycleview.setLayoutManager(manager);
        thumbnailAdapter = new NativeFilePreviewPhotoAdapter(this, currentMedia);
        rvRecycleview.setAdapter(thumbnailAdapter);
        rvRecycleview.addItemDecoration(new SpaceItemDecoration(15));
        thumbnailAdapter.setPhotoClickListener(this);
        // The lambda reads currentMedia at tap time, so it acts on whichever page is showing.
        cbSelect.setOnClickListener(view -> MaterialManager.getInstance()
                .toggleSelect(this, getLifecycle(), currentMedia, videoSupport,
                        new SelectMediaCallback(this), from));
    }

    public void onBackClick(View v) {
        backActivity();
    }

    @Override
    public void onBackPressed() {
        backActivity();
    }

    public void onCbSelectClick() {
        boolean checked = mOriginImageCb.isChecked();
        MaterialManager.getInstance().setOriginImage(checked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A screen made anew after a configuration change reads the list again.
        if (isFinishing() && openedAt == startCount) {
            mediaList.clear();
        }
    }

    public void onSumitClick() {
        // Submitting with nothing selected does nothing.
        if (MaterialManager.getInstance().getSelectedList().size() > 0) {
            backActivity();
        }
    }

    @Override
    public void onMediaListLoaded(List<MediaBean> list) {
        // A null or empty list is dropped, and so is a reply that arrives before initView has
        // created the adapters.
        if (null == list || list.size() <= 0) {
            return;
        }
        if (null == thumbnailAdapter || null == previewAdapter) {
            return;
        }
        thumbnailAdapter.setItems(list);
        previewAdapter.setItems(list);
        // The pager jumps to the current media, and the strip scrolls so that up to offset
        // thumbnails show before it.
        scrollToMedia(currentMedia);
        if (!ListUtils.isEmpty(mediaList)) {
            // Example: current media at index 5 with offset 3 scrolls the strip to 2; index 1, or
            // media not in the list (-1), gives a negative value that is clamped to 0.
            int index = indexOfMedia(currentMedia) - offset;
            if (index < 0) {
                index = 0;
            }
            rvRecycleview.scrollToPosition(index);
        }
    }

    public void selectMedia(MediaBean currentMedia) {
        this.currentMedia = currentMedia;
        // The pager moves first, then the checkbox and highlight are updated directly, which
        // covers the case where the pager reports no page change.
        scrollToMedia(currentMedia);
        updateSelectState(currentMedia);
        thumbnailAdapter.setSelectedMedia(this.currentMedia);
    }

    public void scrollToMedia(MediaBean currentMedia) {
        int index = indexOfMedia(currentMedia);
        // Media not in the list, or a pager not yet bound, leaves the page unchanged; otherwise
        // the pager scrolls there smoothly.
        if (index >= 0 && null != mViewPager) {
            mViewPager.setCurrentItem(index, true);
        }
    }

    @Override
    public void onPhotoClick(MediaBean currentMedia, int position) {
        selectMedia(currentMedia);
    }

    @Override
    public void onMediaInfo(boolean contain, long total) {
        // When contain is true the size label is hidden and MaterialManager is told; otherwise the
        // label shows total formatted by ListUtils.formatSize.
        if (contain) {
            mCloudImageSizeTv.setVisibility(View.GONE);
            MaterialManager.getInstance().onMediaContained();
        } else {
            mCloudImageSizeTv.setVisibility(View.VISIBLE);
            mCloudImageSizeTv.setText(ListUtils.formatSize(total));
        }
    }

    public static void start(Activity context, MediaBean currentMedia, List<MediaBean> mediaList,
                             boolean videoSupport, String from) {
        startCount++;
        // The entries are copied into the static list and travel in memory only, so later changes
        // to the caller's list do not reach the preview.
        FileUploadPreviewActivity.mediaList.clear();
        FileUploadPreviewActivity.mediaList.addAll(mediaList);
        Intent intent = new Intent(context, FileUploadPreviewActivity.class);
        intent.putExtra("currentItem", currentMedia);
        intent.putExtra("videoSupport", videoSupport);
        intent.putExtra("from", from);
        context.startActivity(intent);
    }
}
