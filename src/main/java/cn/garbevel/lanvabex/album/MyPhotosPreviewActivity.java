/*
 * Shows one photo or video full-size above a horizontal strip of items, and downloads or deletes
 * the item in view. initView reads the "currentItem" extra, displays it, and builds the strip
 * adapter. initData starts MediaDownloadPresenter, whose list reaches setMediaList, and a
 * lifecycle-bound PreviewScrollPositionTask. setMediaList and setCurrentMedia both use the adapter
 * that initView creates. Leaving through back returns result code 3 and needRefresh to the opener.
 */
package cn.garbevel.lanvabex.album;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.uimanager.MyLinearLayoutManager;
import cn.garbevel.common.widget.DownloadDialog;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.adapter.CloudPhotoPreviewPhotoAdapter;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import decoration.HorizontalSpacingDecoration;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import app.draft2.DraftRepository;
import editor.view.DownloadView;
import album.presenter.MediaDownloadPresenter;
import app.rx2.RequestHelper;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import xyz.doikki.videoplayer.player.VideoView;

public class MyPhotosPreviewActivity extends BaseActivity implements DownloadView, CloudPhotoPreviewPhotoAdapter.OnPhotoClickListener {
    int defaultCount = 3;
    FetchDraftData.DraftData.MediaBean currentMedia;
    CloudPhotoPreviewPhotoAdapter adapter;
    MediaDownloadPresenter presenter;
    /**
     * Sent back as "refresh_key" in exitCurrentActivity, so the list screen posts photos_del only
     * when it is true.
     */
    boolean needRefresh = false;
    private DownloadDialog progressDialog;
    @BindView(R.id.iv_bigImage)
    ImageView ivBigImage;
    @BindView(R.id.videoview)
    VideoView videoview;
    @BindView(R.id.rv_recycleview)
    RecyclerView rvRecycleview;

    @BindView(R.id.navigation_bar)
    NavigationBar navigationBar;

    public void setMediaList(List<FetchDraftData.DraftData.MediaBean> mediaList) {
        // A null or empty list is ignored, so the strip keeps the items it already has.
        if (mediaList == null || mediaList.size() <= 0) {
            return;
        }
        adapter.setItems(mediaList);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_photo_preview_layout;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        presenter = new MediaDownloadPresenter(this);
        presenter.showDraftMedia();
        RequestHelper.subscribeEmitter(getLifecycle(), new PreviewScrollPositionTask(this));
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        currentMedia = (FetchDraftData.DraftData.MediaBean) getIntent().getSerializableExtra("currentItem");
        navigationBar.setLeftClickListener(new ClickDispatcher(0, this));
        showMedia(currentMedia);
        rvRecycleview.setLayoutManager(new MyLinearLayoutManager(this, 0, false));
        adapter = new CloudPhotoPreviewPhotoAdapter(this, currentMedia);
        rvRecycleview.addItemDecoration(new HorizontalSpacingDecoration());
        rvRecycleview.setAdapter(adapter);
        adapter.setListener(this);
    }


    /**
     * Ignores totalCount and always shows a total of 1, since only the current item is downloaded.
     * For example, (0, n) shows "0/1" and keeps the dialog, and (1, n) shows "1/1" and dismisses
     * it. Calls that arrive after the activity is finishing or destroyed are skipped, so no dialog
     * is shown on a closing window.
     */
    public void updateProgress(int currentIndex, int totalCount) {
        if (!isFinishing() && !isDestroyed()) {
            if (progressDialog == null) {
                progressDialog = new DownloadDialog(this);

                progressDialog.setProgressText(currentIndex + "/" + 1);
                progressDialog.show();
            } else {
                progressDialog.setProgressText(currentIndex + "/" + 1);
            }
            if (currentIndex == 1) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }

    }

    public void exitCurrentActivity(View view) {
        Intent intent = new Intent();
        intent.putExtra("refresh_key", needRefresh);
        // Result code 3 and the "refresh_key" extra are exactly what
        // MyPhotosActivity.onActivityResult checks for request 1.
        setResult(3, intent);
        finishWithBack();
    }


    public void showMedia(FetchDraftData.DraftData.MediaBean currentMedia) {
        // Releasing first stops any playing video before the view changes, including when the new
        // item is an image or null.
        videoview.release();
        if (currentMedia == null) {
            ivBigImage.setVisibility(View.GONE);
            videoview.setVisibility(View.GONE);
            return;
        }
        // Items whose getTy() is 6 play from getV_url in the video view; any other value loads
        // getView_url into the image view.
        if (currentMedia.getTy() != 6) {
            ivBigImage.setVisibility(View.VISIBLE);
            videoview.setVisibility(View.GONE);
            // Glide.with rejects a destroyed activity, so the image load is skipped once the
            // screen is closing.
            if(isDestroyed() || isFinishing()){
                return;
            }
            Glide.with(this).load(currentMedia.getView_url())
                    .into(ivBigImage);

        } else {
            ivBigImage.setVisibility(View.GONE);
            videoview.setVisibility(View.VISIBLE);
            videoview.setUrl(currentMedia.getV_url());
            videoview.start();
        }
    }

    /**
     * Keeps the field, the large view and the strip's highlight pointing at the same item.
     */
    public void setCurrentMedia(FetchDraftData.DraftData.MediaBean currentMedia) {
        this.currentMedia = currentMedia;
        showMedia(currentMedia);
        adapter.setSelected(this.currentMedia);
    }


    @OnClick
    public void onDownClick() {
        if (currentMedia == null) {
            ToastUtils2.showShortToast("请至少选择一张照片或视频");
            return;
        }
        presenter.checkPermissionAndDownload(getLifecycle(), currentMedia);
    }


    @OnClick
    public void onRemoveClick() {
        if (currentMedia == null) {
            ToastUtils2.showShortToast("请至少选择一张照片或视频");
            return;
        }
        ConfirmDialog confirmDialog = new ConfirmDialog(this, "提示", "删除后，制作、修改影集时将不能继续使用该素材，是否继续？");
        confirmDialog.setNegativeText("取消");
        confirmDialog.setPositiveButton("确定", v -> deleteCurrentPhoto(this, confirmDialog));
        confirmDialog.show();
    }

    /** The delete confirmation, also as app.activity.detail.ListClickListener (2) calls it. */
    public static void deleteCurrentPhoto(MyPhotosPreviewActivity activity, ConfirmDialog confirmDialog) {
        confirmDialog.dismiss();
        ToastProgressDialog.show(activity, "操作中", true);
        FetchDraftData.DraftData.MediaBean media = activity.currentMedia;
        PreviewDeleteCallback callback = new PreviewDeleteCallback(activity);
        // Only the item in view is deleted, sent as a one-element id list; with no current item
        // nothing is sent.
        if (media != null) {
            ArrayList<Long> ids = new ArrayList<>();
            ids.add(media.getId());
            DraftRepository.deleteMaterials(ids, callback);
        }
    }

    @Override
    public void onBackPressed() {
        exitCurrentActivity(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing on stop keeps the video from playing while the screen is not visible; onDestroy
        // then releases the player.
        videoview.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (videoview != null) {
            videoview.release();
        }
    }
}
