/*
 * Previews one MediaBean, received as the "currentItem" extra. It shows an image through Glide or
 * plays a video when the type is 6, above a horizontal thumbnail strip. PhotoPreviewPresenter
 * loads the media list into the adapter via onPhotosLoaded, and tapping a thumbnail makes that
 * item current through setCurrentMedia. Download and delete act only on the current item. Any exit
 * returns result code 3 with "refresh_key" so MyPhotosActivity knows whether to reload.
 */
package cn.garbevel.lanvabex.me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.task.LifecycleCallback;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.me.callback.PreviewView;
import cn.garbevel.lanvabex.me.presenter.PhotoPreviewPresenter;
import cn.garbevel.lanvabex.produce.adapter.CloudPhotoPreviewPhotoAdapter;
import cn.garbevel.lanvabex.produce.decoration.SpaceItemDecoration;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.lanvabex.widget.dialog.ProgressDialog;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.bonree.agent.android.engine.external.ActivityInfo;
import com.bumptech.glide.Glide;
import xyz.doikki.videoplayer.player.VideoView;

import java.util.List;

/**
 * 我的相册预览页
 *
 */
public class MyPhotosPreviewActivity extends BaseActivity implements PreviewView, CloudPhotoPreviewPhotoAdapter.OnPhotoSelectListener {

    private PhotoPreviewPresenter photoPresenter;
    private ProgressDialog progressDialog;
    /**
     * How many positions before the current item the strip scrolls to, so earlier items stay
     * visible. For example, an item at index 10 scrolls to 7, and one at index 2 scrolls to 0.
     */
    private int scrollOffset = 3;
    MediaBean currentMedia;
    CloudPhotoPreviewPhotoAdapter photoAdapter;
    /**
     * Returned to the caller as "refresh_key"; when true, the caller posts a deletion event.
     */
    boolean dataChanged = false;
    NavigationBar navigationBar;
    ImageView ivBigImage;
    VideoView videoview;
    RecyclerView rvRecycleview;

    /**
     * Needs an Activity because it starts for a result. Request code 1 is what
     * MyPhotosActivity.onActivityResult checks.
     */
    public static void start(Activity context, MediaBean bean) {
        Intent intent = new Intent(context, MyPhotosPreviewActivity.class);
        intent.putExtra("currentItem", bean);
        context.startActivityForResult(intent, 1);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_photos_preview;
    }

    @Override
    protected void initDate(Bundle bundle) {
        photoPresenter = new PhotoPreviewPresenter(this);
        photoPresenter.loadData();
        scrollToCurrentMedia();
    }

    @Override
    protected void initView(Bundle bundle) {
        // currentMedia must be read before showMedia and initRecyclerView, since both use it.
        currentMedia = (MediaBean) getIntent().getSerializableExtra("currentItem");
        initNavigationBar();
        showMedia(currentMedia);
        initRecyclerView();
    }

    public void initNavigationBar() {
        navigationBar.setOnLeftClickListener(this::exitCurrentActivity);
    }

    public void initRecyclerView() {
        rvRecycleview.setLayoutManager(new MyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        photoAdapter = new CloudPhotoPreviewPhotoAdapter(this, currentMedia);
        rvRecycleview.addItemDecoration(new SpaceItemDecoration(15));
        rvRecycleview.setAdapter(photoAdapter);
        photoAdapter.setListener(this);
    }

    public void scrollToCurrentMedia() {
        // The id search runs in doInBackground and the scroll runs in onSuccess. If currentMedia
        // is null or not found, pos stays 0, so the strip starts at the beginning.
        LifecycleTaskRunner.<Integer>execute(getLifecycle(), new LifecycleCallback<Integer>() {

            @Override
            public void onSuccess(Integer integer) {
                rvRecycleview.scrollToPosition(integer);
            }

            @Override
            public Integer doInBackground() {
                int pos = 0;
                List<MediaBean> dataList = photoPresenter.getMediaList();
                for (int i = 0; i < dataList.size(); i++) {
                    if (currentMedia != null && dataList.get(i).getId() == currentMedia.getId()) {
                        pos = i;
                        break;
                    }
                }
                pos -= scrollOffset;
                if (pos < 0) {
                    return 0;
                }
                return pos;
            }
        });
    }

    @Override
    public void onBackPressed() {
        exitCurrentActivity(null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoview != null) {
            videoview.release();
        }
    }

    @Override
    protected void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
        videoview.pause();
    }

    /**
     * Result code 3 must match the check in MyPhotosActivity.onActivityResult.
     */
    public void exitCurrentActivity(View view) {
        Intent intent = new Intent();
        intent.putExtra("refresh_key", dataChanged);
        setResult(3, intent);
        backActivity();
    }

    /**
     * 下载
     */
    public void onDownClick() {
        if (currentMedia == null) {
            ToastUtil.showToast("请至少选择一张照片或视频");
            return;
        }
        photoPresenter.download(getLifecycle(), currentMedia);
    }

    /**
     * 删除
     */
    public void onRemoveClick() {
        if (currentMedia == null) {
            ToastUtil.showToast("请至少选择一张照片或视频");
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(this, "提示", "删除后，制作、修改影集时将不能继续使用该素材，是否继续？");
        dialog.setCancelText("取消");
        dialog.setConfirmButton("确定", v -> {
            dialog.dismissDialog();
            ToastProgressDialog.show(this, "操作中", true);
            photoPresenter.delete(currentMedia, new PreviewDeleteCallback(this));
        });
        dialog.showDialog();
    }

    public void showMedia(MediaBean bean) {
        // Any running video is released first, so switching to another item never keeps the old
        // stream playing.
        videoview.release();
        if (bean == null) {
            ivBigImage.setVisibility(View.GONE);
            videoview.setVisibility(View.GONE);
            return;
        }
        // Type 6 is treated as video and played from V_url; every other type loads View_url as an
        // image. Glide.with throws for a destroyed Activity, hence the destroyed and finishing
        // checks.
        if (bean.getTy() != 6) {
            ivBigImage.setVisibility(View.VISIBLE);
            videoview.setVisibility(View.GONE);
            if (!isDestroyed()) {
                if (!isFinishing()) {
                    Glide.with(this).load(bean.getView_url()).into(ivBigImage);
                }
            }
        } else {
            ivBigImage.setVisibility(View.GONE);
            videoview.setVisibility(View.VISIBLE);
            videoview.setUrl(bean.getV_url());
            videoview.start();
        }
    }

    public void setCurrentMedia(MediaBean bean) {
        // The field is set before the display changes, so a following download or delete targets
        // the newly shown item.
        this.currentMedia = bean;
        showMedia(bean);
        photoAdapter.setSelectedMedia(currentMedia);
    }

    @Override
    public void onPhotosLoaded(List<MediaBean> dataList) {
        // A null or empty list leaves the adapter's current items unchanged.
        if (dataList != null && dataList.size() > 0) {
            photoAdapter.setMediaList(dataList);
        }
    }

    @Override
    public void updateProgress(int index, int total) {
        // Works like the batch dialog in MyPhotosActivity, with two differences: nothing is drawn
        // once the activity is finishing or destroyed, and there is no selection to reset.
        if (!isFinishing()) {
            if (!isDestroyed()) {
                if (progressDialog == null) {
                    progressDialog = new ProgressDialog(this);
                    progressDialog.setDialogCancelable(false);
                    progressDialog.setProgressText(index + "/" + total);
                    progressDialog.showDialog();
                } else {
                    progressDialog.setProgressText(index + "/" + total);
                }
                if (index == total) {
                    progressDialog.dismissDialog();
                    progressDialog = null;
                }
            }
        }
    }

    @Override
    public void onPhotoSelected(MediaBean item, int pos) {
        setCurrentMedia(item);
    }
}
