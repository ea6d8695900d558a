/*
 * Lets the user choose and crop a cover for the current draft. It previews the existing cover and
 * lists the draft's media in a horizontal strip. A local photo can also be picked through
 * NativePhotoActivity with request code 1. A picked photo is kept in selectedMedia and previewed.
 * Tapping a media item or the edit button opens the clip page for that item. Back and save both go
 * to saveDraftAndFinish, which sets selectedMedia as the cover through SubtitleManager and
 * republishes the draft before closing. With nothing picked, it closes without saving. initData
 * fills coverAdapter, so initView must already have created it.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.task.LifecycleCallback;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.ClipImageActivity;
import cn.lanvabex.lib.collect.EventTracker;
import cn.garbevel.lanvabex.produce.NativePhotoActivity;
import cn.garbevel.lanvabex.produce.adapter.CoverMaterialAdapter;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.manager.SubtitleManager;
import cn.garbevel.lanvabex.widget.SpaceItemDecoration;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import java.io.File;

/**
 * 制作封面选择页
 */
public class ProductCoverSelectFragment extends BaseFragment implements CoverMaterialAdapter.OnMaterialClickListener {

    /**
     * These views are filled by ProductCoverSelectFragment_ViewBinding.
     */
    NavigationBar navigationBar;
    ImageView ivCover;
    RecyclerView rvCoverMatters;

    TextView tvEdit;

    private CoverMaterialAdapter coverAdapter;

    // 选择的媒体
    private FetchDraftData.DraftData.MediaBean selectedMedia;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cover_select;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
        if (draftData != null && draftData.getCover() != null) {
            // Without a saved cover, ivCover keeps whatever the layout shows.
            loadCover(draftData.getCover());
        }
        FetchDraftData.DraftData data = DraftDataLiveData.getInstance().getValue();
        if (data != null) {
            // The media list goes straight to the adapter, which calls onMaterialClick when an
            // item is tapped.
            coverAdapter.setMediaList(data.getMedia());
        }
    }

    @Override
    protected void initView() {
        navigationBar.setOnLeftClickListener(this::onBackClick);
        // The left and right buttons differ only in the event they track; both end in
        // saveDraftAndFinish.
        navigationBar.setOnRightClickListener(this::onSaveClick);
        coverAdapter = new CoverMaterialAdapter(mContext, this);
        rvCoverMatters.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvCoverMatters.addItemDecoration(new SpaceItemDecoration(Util.dpToPx(mContext, 8f)));
        rvCoverMatters.setAdapter(coverAdapter);
    }

    @Override
    protected String getPageName() {
        return "chooseCoverPage";
    }

    public void onSaveClick(View v) {
        EventTracker.trackClick("save");
        saveDraftAndFinish();
    }

    public void onBackClick(View v) {
        EventTracker.trackClick("back");
        saveDraftAndFinish();
    }

    /**
     * Opens the clip page for the picked photo if there is one. Otherwise it builds a MediaBean
     * from the draft cover, and it does nothing when no cover exists. Quick repeat taps are
     * dropped by Util.isFastDoubleClick.
     */
    public void onEditCLick() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        if (selectedMedia == null) {
            FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
            FetchDraftData.DraftData.CoverBean coverBean = null;
            if (draftData != null && draftData.getCover() != null) {
                coverBean = draftData.getCover();
            }
            if (coverBean == null) {
                return;
            }
            // The temporary MediaBean carries only the angle, crop and URL, which is all
            // openClipPage reads when originMedia is false.
            FetchDraftData.DraftData.MediaBean mediaBean = new FetchDraftData.DraftData.MediaBean();
            mediaBean.setAngle(coverBean.getAngle());
            mediaBean.setCrop_show_recover(coverBean.getCrop_show_recover());
            mediaBean.setUrl(coverBean.getUrl());
            openClipPage(mediaBean, false);
            return;
        }
        openClipPage(selectedMedia, false);
    }

    public void onNativePhotoClick() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        EventTracker.trackClick("photo");
        TransmitModel transmitModel = BaseActivity.createTransmitModel();
        transmitModel.setFromPage(getPageName());
        transmitModel.setFromPosition("photo");
        // Request code 1 must match the check in onActivityResult, or the chosen photo is never
        // stored.
        NativePhotoActivity.start(getActivity(), transmitModel, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            // The picked item arrives as the serializable "MEDIA_BEAN" extra and replaces any
            // earlier choice.
            selectedMedia = (FetchDraftData.DraftData.MediaBean) data.getSerializableExtra("MEDIA_BEAN");
            if (selectedMedia != null) {
                String url = selectedMedia.getUrl();
                // The preview uses angle 0 and no crop, unlike loadCover.
                GlideUtils.loadRotateImage(getContext(), ivCover, url, 0f);
            }
        }
    }

    public void saveDraftAndFinish() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        if (selectedMedia == null) {
            getActivity().finish();
            return;
        }

        // The cover is written in the task's doInBackground step, and the activity is finished
        // only in onResult, after the write has returned.
        LifecycleTaskRunner.execute(getLifecycle(), new LifecycleCallback() {
            @Override
            public void onResult(Object o) {
                getActivity().finish();
            }

            @Override
            public Object doInBackground() {
                FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
                // The draft is read again here, inside the task, so the latest published value is
                // the one updated and sent back out.
                SubtitleManager.setCover(draftData, selectedMedia);
                DraftDataLiveData.getInstance().setDraftDataValue(draftData);
                return true;
            }
        });
    }

    @Override
    public void onMaterialClick(FetchDraftData.DraftData.MediaBean item, boolean originMedia) {
        EventTracker.trackClick("album");
        openClipPage(item, originMedia);
    }

    /**
     * Uses a shorter GlideUtils.loadClipImage overload than PhotoEditFragment. A cover without a
     * saved crop is loaded with all four crop values set to 0.
     */
    private void loadCover(FetchDraftData.DraftData.CoverBean cover) {
        if (cover.getCrop_show_recover() != null) {
            FetchDraftData.DraftData.CropShowRecover cropRecover = cover.getCrop_show_recover();
            GlideUtils.loadClipImage(mContext, ivCover, cover.getUrl(),
                    cover.getAngle(), 0, cropRecover.getX(),
                    cropRecover.getY(), cropRecover.getW(), cropRecover.getH(), false);
        } else {
            GlideUtils.loadClipImage(mContext, ivCover, cover.getUrl(),
                    cover.getAngle(), 0, 0f,
                    0f, 0f, 0f, false);
        }
    }

    private void openClipPage(FetchDraftData.DraftData.MediaBean media, boolean originMedia) {
        if (media == null) {
            return;
        }
        String filePath = media.getUrl();
        boolean httpPath = !TextUtils.isEmpty(filePath) && (filePath.startsWith("http://") || filePath.startsWith("https://"));
        Uri source = null;
        if (httpPath) {
            source = Uri.parse(filePath);
        } else {
            if (originMedia) {
                source = Uri.parse(media.getV_url());
            } else {
                source = Uri.fromFile(new File(filePath));
            }
        }
        Uri finalSource = source;
        // A saved crop with non-zero width launches through OpenClipCallback under the lifecycle.
        // Otherwise ClipImageActivity starts directly with the source, the angle and request code
        // 1.
        if (media.getCrop_show_recover() != null && media.getCrop_show_recover().getW() != 0) {
            LifecycleTaskRunner.execute(getLifecycle(), new OpenClipCallback(this, media, finalSource));
        } else {
            ClipImageActivity.start(getActivity(), finalSource, media.getAngle(), 1);
        }
    }
}
