/*
 * Full-screen preview of one cloud photo or video, with a thumbnail strip for moving between items
 * and a checkbox that adds or removes the shown item from the shared DraftSelectionManager
 * selection. The starting item and whether video is allowed come from the start intent, and the
 * presenter loads the strip's photos and reports them to onPhotosLoaded. Every exit sets result 3,
 * which the picking screen checks to refresh its count and lists.
 */
package cn.garbevel.lanvabex.produce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.garbevel.common.task.LifecycleTaskRunner;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.base.BaseActivity;
import cn.garbevel.lanvabex.config.AppConfig;
import cn.garbevel.lanvabex.produce.adapter.CloudPhotoPreviewPhotoAdapter;
import cn.garbevel.lanvabex.produce.bean.FetchDraftBean;
import cn.garbevel.lanvabex.produce.presenter.CloudPhotoPreviewPresenter;
import cn.garbevel.lanvabex.produce.contract.OnPreviewPhotoListener;
import cn.garbevel.lanvabex.produce.manager.DraftSelectionManager;
import cn.garbevel.lanvabex.produce.decoration.LinearSpaceDecoration;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.widget.NavigationBar;
import cn.garbevel.lanvabex.widget.dialog.MessageDialog;
import cn.garbevel.common.widget.ToastUtil;

import com.bumptech.glide.Glide;
import xyz.doikki.videoplayer.player.VideoView;

import java.util.List;

public class CloudPhotoPreviewActivity extends BaseActivity implements OnPreviewPhotoListener, CloudPhotoPreviewPhotoAdapter.OnItemClickListener {
    private CloudPhotoPreviewPresenter presenter;
    FetchDraftBean.DataBean.PhotosBean currentItem;
    private CloudPhotoPreviewPhotoAdapter photoAdapter;
    @BindView(R.id.iv_big_image)
    ImageView ivBigImage;
    @BindView(R.id.videoview)
    VideoView videoview;
    @BindView(R.id.navigationBar)
    NavigationBar navigationBar;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;
    @BindView(R.id.cb_select)
    CheckBox cbSelect;
    int resultCode = 3;
    private boolean videoSupport = true;

    @Override
    protected void initData(Bundle savedInstanceState) {
        presenter = new CloudPhotoPreviewPresenter(this);
        presenter.loadPhotos();
        LifecycleTaskRunner.execute(getLifecycle(), new LoadPreviewTask(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // currentItem must be present in the intent; the steps below read it without a null check.
        currentItem = (FetchDraftBean.DataBean.PhotosBean) getIntent().getSerializableExtra("currentItem");
        videoSupport = getIntent().getBooleanExtra("videoSupport", true);
        updateTitle();
        navigationBar.setOnLeftClickListener(view -> {
            setResult(3);
            finishPage();
        });
        navigationBar.setOnRightClickListener(view -> {
            setResult(3);
            finishPage();
        });
        updateSelectState(currentItem);
        showPreview(currentItem);
        rvRecycleview.setLayoutManager(new MyLinearLayoutManager(this, 0, false));
        photoAdapter = new CloudPhotoPreviewPhotoAdapter(this, currentItem);
        rvRecycleview.addItemDecoration(new LinearSpaceDecoration(15));
        rvRecycleview.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(this);
        cbSelect.setOnClickListener(v -> {

            // Same limit and video rules as the picking screen. The checkbox has already flipped
            // itself by the time this runs, so a refused click sets it back to unchecked.
            if (DraftSelectionManager.getInstance().getSelectedPhotos().size() >= AppConfig.getMaxPhotoCount() && DraftSelectionManager.getInstance().indexOf(currentItem) == -1) {
                cbSelect.setChecked(false);
                ToastUtil.show(2131427378, 1, 17, 0, 0, null);
                return;
            }
            if (currentItem.getTy() == 6 && !videoSupport) {
                cbSelect.setChecked(false);
                MessageDialog messageDialog = new MessageDialog(this, getString(R.string.non_support_video_tip));
                messageDialog.show();
                return;
            }
            if (!DraftSelectionManager.getInstance().toggle(currentItem)) {
                cbSelect.setChecked(true);
            }
            updateTitle();
        });
    }

    @Override
    public void onBackPressed() {
        setResult(3);
        finishPage();
    }

    @Override
    public void onItemClick(FetchDraftBean.DataBean.PhotosBean bean, int position) {
        currentItem = bean;
        showPreview(currentItem);
        updateSelectState(currentItem);
        photoAdapter.setCurrentItem(currentItem);
    }

    private void updateTitle() {
        navigationBar.setRightText("完成(" + DraftSelectionManager.getInstance().getSelectedPhotos().size() + "/" + AppConfig.getMaxPhotoCount() + ")");
    }

    public static void start(Activity activity, FetchDraftBean.DataBean.PhotosBean photosBean, boolean videoSupport) {
        Intent intent = new Intent(activity, CloudPhotoPreviewActivity.class);
        intent.putExtra("currentItem", photosBean);
        intent.putExtra("videoSupport", videoSupport);
        // Request code 1 is the code CloudPhotoActivity.onActivityResult checks.
        activity.startActivityForResult(intent, 1);
    }

    private void updateSelectState(FetchDraftBean.DataBean.PhotosBean photosBean) {
        // Checked when the item is already in the selection, meaning its index is not -1.
        int selectedImageIndex = DraftSelectionManager.getInstance().indexOf(photosBean);
        cbSelect.setChecked(selectedImageIndex != -1);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cloud_collect_preview;
    }

    // Type 6 items are videos; everything else is shown as an image
    public void showPreview(FetchDraftBean.DataBean.PhotosBean photosBean) {
        // Any playing video is released first, so switching from a video to an image stops
        // playback.
        videoview.release();
        if (photosBean.getTy() != 6) {
            ivBigImage.setVisibility(View.VISIBLE);
            videoview.setVisibility(View.GONE);
            Glide.with(CloudPhotoPreviewActivity.this).load(photosBean.getUrl()).into(ivBigImage);
        } else {
            ivBigImage.setVisibility(View.GONE);
            videoview.setVisibility(View.VISIBLE);
            videoview.setUrl(photosBean.getV_url());
            videoview.start();
        }
    }

    @Override
    public void onPhotosLoaded(List<FetchDraftBean.DataBean.PhotosBean> list) {
        // A null or empty list leaves the strip unchanged.
        if (list != null && list.size() > 0) {
            photoAdapter.setData(list);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        videoview.release();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Playback is paused when the screen leaves view and released only on destroy.
        videoview.pause();
    }
}
