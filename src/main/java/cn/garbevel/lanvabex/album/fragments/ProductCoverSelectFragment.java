/*
 * Lets the user pick and crop a cover image for an album draft. It shows the draft's current
 * cover, lists the draft's media in a horizontal strip and can open a device photo picker; a
 * picked photo is kept in selectedMedia and only previewed. Editing sends either the selected
 * photo or the existing cover to cropping. When a saved crop exists this runs in the background
 * through CoverClipTask, otherwise through ClipImageActivity. saveAndFinish writes selectedMedia
 * into the draft held by DraftDataLiveData and then closes the activity.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.TransmitModel;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.DispatchClickListener;
import cn.garbevel.lanvabex.album.AlbumStatisticsUtil;
import cn.garbevel.lanvabex.album.ClipImageActivity;
import cn.garbevel.lanvabex.album.NativePhotoActivity;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.adapter.CoverMaterialAdapter;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import album.LeftOffsetDecoration;
import app.draft2.DraftDataManager;
import kotlinx.coroutines.scheduling.IoTask;
import click.IndexedClickListener;
import app.rx2.RequestHelper;

import java.io.File;

public class ProductCoverSelectFragment extends BaseFragment implements CoverMaterialAdapter.MaterialSelectListener {
    @BindView(R.id.product_cover_select_nv)
    NavigationBar navigationBar;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.rv_cover_matters)
    RecyclerView rvCoverMatters;

    @BindView(R.id.tv_edit)
    TextView tvEdit;

    /**
     * Created in initViews. initData calls setMediaList on it, so initViews must have run first.
     */
    private CoverMaterialAdapter coverAdapter;

    /**
     * Photo returned by the picker. While it is null, saving keeps the cover as it is and editing
     * uses the existing cover.
     */
    private FetchDraftData.DraftData.MediaBean selectedMedia;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cover_select_layout;
    }

    @Override
    protected void initData() {
        FetchDraftData.DraftData mDraftData = DraftDataLiveData.getInstance().getValue();
        if (mDraftData != null && mDraftData.getCover() != null) {
            FetchDraftData.DraftData.CoverBean cover = mDraftData.getCover();
            String coverUrl = cover.getUrl();

            // With a stored crop rectangle the cover is shown clipped to it; without one, zeros
            // are passed for the rectangle.
            if (cover.getCrop_show_recover() != null) {
                FetchDraftData.DraftData.CropShowRecover crop = cover.getCrop_show_recover();
                GlideUtils.loadClipImage(context, ivCover, coverUrl, cover.getAngle(), 0, crop.getX(),
                        crop.getY(), crop.getW(), crop.getH(), false);
            } else {
                //回填封面图片
                GlideUtils.loadClipImage(context, ivCover,
                        coverUrl, cover.getAngle(), 0, 0, 0, 0, 0, false);
            }
        }
        // The draft's media fill the strip; a null draft leaves it empty.
        FetchDraftData.DraftData data = DraftDataLiveData.getInstance().getValue();
        if (data != null) {
            coverAdapter.setMediaList(data.getMedia());
        }
    }

    @Override
    protected void initViews() {
        navigationBar.setLeftClickListener(new IndexedClickListener(2, this));
        navigationBar.setSubmitClickListener(new DispatchClickListener(4, this));
        coverAdapter = new CoverMaterialAdapter(context, this);
        rvCoverMatters.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // 8 dp of spacing, converted to pixels for the current screen density.
        rvCoverMatters.addItemDecoration(new LeftOffsetDecoration(Util.dpToPx(context, 8)));
        rvCoverMatters.setAdapter(coverAdapter);
    }

    /**
     * scrollToEnd is passed on as the isEffectMedia flag of loadSelectedMedia.
     */
    public void onMediaPicked(FetchDraftData.DraftData.MediaBean media, boolean scrollToEnd) {
        AlbumStatisticsUtil.trackCoverPageItemClick("album");
        loadSelectedMedia(media, scrollToEnd);
    }

    private void loadSelectedMedia(FetchDraftData.DraftData.MediaBean media, boolean isEffectMedia) {
        if (media == null) {
            return;
        }
        String imageUrl = media.getUrl();
        //网络地址存在isEffectMedia为true时 也需要显示原始地址
        boolean isNetUrl = !TextUtils.isEmpty(imageUrl)
                && (imageUrl.startsWith("http://")
                || imageUrl.startsWith("https://"));
        Uri inputUri;
        if (isNetUrl) {
            inputUri = Uri.parse(imageUrl);
        } else {
            if (isEffectMedia) {
                inputUri = Uri.parse(media.getV_url());
            } else {
                inputUri = Uri.fromFile(new File(imageUrl));
            }
        }
        // A stored crop with a nonzero width is applied in a background task tied to the
        // lifecycle. A missing crop or a zero width opens the clip screen with the rotation angle
        // instead.
        if (media.getCrop_show_recover() != null && media.getCrop_show_recover().getW() != 0) {
            RequestHelper.subscribeEmitter(getLifecycle(), new CoverClipTask(ProductCoverSelectFragment.this, media, inputUri));
        } else {
            ClipImageActivity.launch(getActivity(), inputUri, media.getAngle());
        }
    }

    @OnClick
    public void onNativePhotoClick() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        AlbumStatisticsUtil.trackCoverPageItemClick("album_photo");
        TransmitModel model = new TransmitModel();
        model.setFromPage(getPageName());
        model.setFromPosition("album_photo");
        FragmentActivity activity = getActivity();
        Intent intent = new Intent(activity, NativePhotoActivity.class);
        BaseActivity.putTransmitModel(intent, model);
        // Request code 1 is the one onActivityResult checks for.
        activity.startActivityForResult(intent, 1);
    }

    public void saveAndFinish() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        // If nothing was picked, the draft is left unchanged.
        if (selectedMedia == null) {
            getActivity().finish();
            return;
        }

        // doInBackground() updates and publishes the draft. onResult() closes the screen afterwards. The work is tied
        // to this fragment's lifecycle.
        RequestHelper.subscribeEmitter(getLifecycle(), new IoTask() {
            @Override
            public Object doInBackground() {
                FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
                DraftDataManager.updateDraftCover(draftData, selectedMedia);
                DraftDataLiveData.getInstance().setDraftDataValue(draftData);
                return true;
            }

            @Override
            public void onResult(Object result) {
                getActivity().finish();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result of the picker request is handled. The picked bean is read from
        // the MEDIA_BEAN extra and previewed without rotation.
        if (resultCode == Activity.RESULT_OK && requestCode == 1) {
            FetchDraftData.DraftData.MediaBean media = (FetchDraftData.DraftData.MediaBean) data.getSerializableExtra("MEDIA_BEAN");
            this.selectedMedia = media;
            if (selectedMedia != null) {
                String imageUrl = selectedMedia.getUrl();
                GlideUtils.loadRotateImage(getContext(), ivCover, imageUrl,0f);
            }
        }
    }

    @OnClick
    public void onEditCLick() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        // With no picked photo, a temporary MediaBean is built from the current cover's angle,
        // crop and url so that the same editing path can be used. If there is no draft or no
        // cover, nothing happens.
        if (selectedMedia == null) {
            FetchDraftData.DraftData mDraftData = DraftDataLiveData.getInstance().getValue();
            FetchDraftData.DraftData.CoverBean coverBean = null;
            if (mDraftData != null) {
                coverBean = mDraftData.getCover();
            }
            if (coverBean == null) {
                return;
            }
            FetchDraftData.DraftData.MediaBean mediaBean = new FetchDraftData.DraftData.MediaBean();
            mediaBean.setAngle(coverBean.getAngle());
            mediaBean.setCrop_show_recover(coverBean.getCrop_show_recover());
            mediaBean.setUrl(coverBean.getUrl());
            // With false, a cover url that is not http or https is read as a local file path.
            loadSelectedMedia(mediaBean, false);
        } else {
            loadSelectedMedia(selectedMedia, false);
        }
    }

    @Override
    protected String getPageName() {
        // Also sent as the origin page when the photo picker is opened.
        return "chooseCoverPage";
    }
}
