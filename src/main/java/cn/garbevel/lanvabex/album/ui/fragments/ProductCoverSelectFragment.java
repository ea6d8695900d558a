/*
 * Lets the user pick and crop a new cover for the draft held in the shared draft LiveData. It
 * shows the current cover with its saved crop, lists the draft's media in a horizontal strip, and
 * starts cropping when a medium is chosen or when edit is tapped. A result arriving in
 * onActivityResult under request code 1 becomes selectedMedia. Saving or going back then writes
 * that media into the draft in the background and finishes the activity, or finishes at once if
 * nothing was chosen.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.common.bean.FetchDraftData.DraftData.CoverBean;
import cn.garbevel.common.bean.FetchDraftData.DraftData.CropShowRecover;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.task.BackgroundTask;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.CoverMaterialAdapter;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.manager.CoverManager;
import cn.garbevel.lanvabex.album.ui.activity.ClipImageActivity;
import cn.garbevel.lanvabex.album.ui.activity.PageClickTracker;
import cn.garbevel.lanvabex.album.ui.widget.SpaceItemDecoration;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import java.io.File;

public class ProductCoverSelectFragment extends BaseFragment implements CoverMaterialAdapter.OnMaterialSelectListener {
    @BindView
    ImageView ivCover;
    @BindView
    RecyclerView rvCoverMatters;
    @BindView
    NavigationBar navigationBar;
    // 素材列表adapter
    private CoverMaterialAdapter coverAdapter;
    // 选中的媒体素材
    private MediaBean selectedMedia;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cover_select_layout;
    }

    @Override
    protected void initViews() {
        // Back and save both end in saveAndFinish, so a chosen cover is kept either way; they
        // differ only in the tracked click name.
        navigationBar.setOnBackClickListener(this::onBackClick);
        navigationBar.setOnRightClickListener(this::onSaveClick);
        coverAdapter = new CoverMaterialAdapter(mContext, this);
        rvCoverMatters.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvCoverMatters.addItemDecoration(new SpaceItemDecoration(Util.dpToPx(mContext, 8)));
        rvCoverMatters.setAdapter(coverAdapter);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 载入封面
        DraftData draftData = DraftDataLiveData.getInstance().getValue();
        if (draftData != null && draftData.getCover() != null) {
            loadCover(draftData.getCover());
        }
        // 可选的素材
        draftData = DraftDataLiveData.getInstance().getValue();
        if (draftData != null) {
            coverAdapter.setData(draftData.getMedia());
        }

    }

    public void onSaveClick(View view) {
        // 数据埋点
        PageClickTracker.trackClick("save");

        saveAndFinish();
    }

    public void onBackClick(View view) {
        // 数据埋点
        PageClickTracker.trackClick("back");

        saveAndFinish();
    }

    public void saveAndFinish() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        if (selectedMedia == null) {
            //用户没更新封面，不需要保存，直接关闭
            getActivity().finish();
            return;
        }

        // The task is bound to the fragment's lifecycle; the draft is changed and republished in
        // doInBackground, and the activity is finished only in onResult.
        AsyncExecutor.runWithLifecycle(getLifecycle(), new BackgroundTask<Boolean>() {
            @Override
            public Boolean doInBackground() {
                // 异步更新草稿数据
                DraftData draftData = DraftDataLiveData.getInstance().getValue();
                CoverManager.updateCover(draftData, selectedMedia);
                DraftDataLiveData.getInstance().setDraftDataValue(draftData);
                return true;
            }

            @Override
            public void onResult(Boolean b) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onMaterialSelected(MediaBean mediaBean, boolean isNative) {
        // 数据埋点
        PageClickTracker.trackClick("album");
        // 开始剪切
        cropMedia(mediaBean, isNative);
    }

    /**
     * Source choice: an http or https address is parsed as is; otherwise native media use their
     * v_url, and anything else is treated as a local file path. For example, a local path with
     * isNative false becomes a file URI.
     */
    private void cropMedia(MediaBean mediaBean, boolean isNative) {
        if (mediaBean == null) {
            return;
        }
        String url = mediaBean.getUrl();
        Uri uri;

        if (!TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"))) {
            uri = Uri.parse(url);
        } else if (isNative) {
            uri = Uri.parse(mediaBean.getV_url());
        } else {
            uri = Uri.fromFile(new File(url));
        }
        // Media without crop info, or with a crop width of 0, open ClipImageActivity with request
        // code 1; media that already carry a crop are handed to CropTask instead.
        if (mediaBean.getCrop_show_recover() == null || mediaBean.getCrop_show_recover().getW() == 0) {
            ClipImageActivity.start(getActivity(), uri, mediaBean.getAngle(), 1);
        } else {
            AsyncExecutor.runWithLifecycle(getLifecycle(), new CropTask(this, mediaBean, uri));
        }
    }

    @OnClick
    public void onEditCLick() {
        if (Util.isFastDoubleClick()) {
            return;
        }

        // 未选择新素材时使用原封面进行剪切
        MediaBean mediaBean = selectedMedia;
        // With no new selection, a temporary MediaBean copies the current cover's url, angle and
        // crop, so editing re-crops the existing cover; with no cover at all, nothing happens.
        if (mediaBean == null) {
            DraftData draftData = DraftDataLiveData.getInstance().getValue();
            CoverBean cover = draftData != null && draftData.getCover() != null ?
                    draftData.getCover() : null;
            if (cover == null) {
                return;
            }
            mediaBean = new MediaBean();
            mediaBean.setAngle(cover.getAngle());
            mediaBean.setCrop_show_recover(cover.getCrop_show_recover());
            mediaBean.setUrl(cover.getUrl());

            // Both branches pass isNative false, so the crop source here is either an http(s) url
            // or a local file path.
            cropMedia(mediaBean, false);
        } else {
            cropMedia(mediaBean, false);
        }
    }

    // 载入封面
    private void loadCover(CoverBean cover) {
        // A saved crop passes its x, y, width and height to the loader; without one, all four are
        // 0.
        if (cover.getCrop_show_recover() != null) {
            CropShowRecover c = cover.getCrop_show_recover();
            GlideUtils.loadClipImage(mContext, ivCover, cover.getUrl(), cover.getAngle(), 0, c.getX(),
                    c.getY(), c.getW(), c.getH(), false);

        } else {
            GlideUtils.loadClipImage(mContext, ivCover, cover.getUrl(), cover.getAngle(), 0, 0, 0, 0, 0, false);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 is used both for the crop screen and for the native photo picker. The
            // returned MEDIA_BEAN becomes the pending cover and is previewed with rotation 0.
            if (requestCode == 1) {
                MediaBean mb = (MediaBean) data.getSerializableExtra("MEDIA_BEAN");
                selectedMedia = mb;
                if (selectedMedia != null) {
                    String url = selectedMedia.getUrl();
                    GlideUtils.loadRotateImage(getContext(), ivCover, url, 0.0F);
                }

            }
        }
    }

    @Override
    protected String getPageName() {
        return "chooseCoverPage";
    }
}
