/*
 * Preview page for the current photo of the draft. It observes the activity-scoped
 * PhotoEditViewModel and redraws the image through GlideUtils.loadClipImage with the media's angle
 * and saved crop rectangle. A loading dialog opened in initView is closed by ImageLoadListener,
 * which also sets imageLoaded; the cover, rotate and cut actions do nothing until then. Rotating
 * updates the angle and turns the saved crop rectangle with it, then saves and reloads. The host
 * activity opens the crop page, and refreshMediaList starts ReloadMediaTask, which reads draft and
 * media from this fragment.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData.DraftData;
import cn.garbevel.common.bean.FetchDraftData.DraftData.CropShowRecover;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.widget.RotateImageView;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.R2;
import cn.garbevel.lanvabex.album.callback.edit.PhotoEditCallback;
import cn.garbevel.lanvabex.album.common.utils.CollectionUtils;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.manager.CoverManager;
import cn.garbevel.lanvabex.album.materialedit.bean.PhotoEditViewModel;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class PhotoEditFragment extends BaseFragment {

    @BindView(R2.id.iv_bigImage)
    RotateImageView ivBigImage;
    @BindView(R2.id.material_photo_nv)
    NavigationBar mNavigationBar;

    private PhotoEditViewModel viewModel;
    DraftData draft;
    MediaBean media;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_edit_layout;
    }

    @Override
    protected void initView() {
        mNavigationBar.setLeftClickListener(new PhotoEditBackListener(this));
        SystemBarUtils.setStatusBarTransparent(getActivity(), false);
        // This dialog is dismissed only in ImageLoadListener.onResourceReady or onLoadFailed.
        ToastProgressDialog.show(mContext, "加载中...", true);
    }

    PhotoEditCallback host;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        host = (PhotoEditCallback) getActivity();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        draft = DraftDataLiveData.getInstance().getValue();
        // Without a draft, or with an empty media list, there is nothing to show, so the activity
        // is closed and no observer is registered.
        if (draft == null || CollectionUtils.isEmpty(draft.getMedia())) {
            getActivity().finish();
            return;
        }

        viewModel = ViewModelProviders.of(getActivity()).get(PhotoEditViewModel.class);
        // Each new MediaBean from the shared ViewModel replaces media and reloads the image.
        viewModel.getPhotoLiveData().observe(this, new Observer<MediaBean>() {
            @Override
            public void onChanged(MediaBean mediaBean) {
                media = mediaBean;
                loadImage();
            }
        });
    }

    @OnClick(R2.id.tv_cover)
    public void onCoverClick() {
        if (!imageLoaded)
            return;
        CoverManager.setCover(draft, media);
        ToastUtil.showShort("设置封面成功");
    }

    @OnClick(R2.id.tv_rotate)
    public void onRotateClick() {
        if (!imageLoaded)
            return;
        // Adds a quarter turn and reduces the angle only above 360, so 270 becomes 360 and the
        // next turn gives 450 % 360 = 90.
        int angel = media.getAngle() + 90;
        if (angel > 360)
            angel = angel % 360;
        media.setAngle(angel);
        // A saved crop with a width above 0 is turned with the image in normalized coordinates:
        // the new y is the old x, the new x is 1 - old y - old h, and width and height swap. For
        // x=0.1, y=0.2, w=0.5, h=0.3 this gives x=0.5, y=0.1, w=0.3, h=0.5.
        if (media.getCrop_show_recover() != null && media.getCrop_show_recover().getW() > 0) {
            CropShowRecover recover = media.getCrop_show_recover();
            float rememberY = recover.getY();
            float rememberW = recover.getW();
            recover.setY(recover.getX());
            recover.setX(1 - rememberY - recover.getH());
            recover.setW(recover.getH());
            recover.setH(rememberW);
            // The mode goes back to 0, which PhotoCutFragment's observer reads as free crop.
            recover.setModel(0);
        }
        // The save task is tied to this fragment's lifecycle; loadImage then redraws with the new
        // angle and crop without waiting for it.
        AsyncExecutor.execute(getLifecycle(), new PhotoRotateSaveTask(this));
        loadImage();
    }

    /**
     * Set on the first successful load and never cleared, so later reloads do not block the
     * actions.
     */
    private boolean imageLoaded = false;

    private void loadImage() {
        // Without a crop record, zeros are passed for x, y, width and height.
        if (media.getCrop_show_recover() != null) {
            CropShowRecover recover = media.getCrop_show_recover();
            GlideUtils.loadClipImage(mContext, ivBigImage, null, media.getUrl(), media.getAngle(), 0,
                    recover.getX(), recover.getY(), recover.getW(), recover.getH(), -1, false, new ImageLoadListener());
        } else {
            GlideUtils.loadClipImage(mContext, ivBigImage, null, media.getUrl(), media.getAngle(), 0,
                    0, 0, 0, 0, -1, false, new ImageLoadListener());
        }
    }

    /**
     * Both callbacks return false, so Glide still hands the result or the error to the target as
     * usual; a failed load leaves imageLoaded unchanged.
     */
    class ImageLoadListener implements RequestListener {
        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            ToastProgressDialog.dismiss();
            return false;
        }

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            ToastProgressDialog.dismiss();
            imageLoaded = true;
            return false;
        }
    }

    @OnClick(R2.id.tv_cut)
    public void onCutClick() {
        if (!imageLoaded)
            return;
        // The host activity opens the crop page; nothing happens if host is null.
        if (host != null)
            host.showCutPage();
    }

    /**
     * Starts ReloadMediaTask, which stores the current angle of media and then asks the host to go
     * back.
     */
    public void refreshMediaList() {
        AsyncExecutor.execute(getLifecycle(), new ReloadMediaTask(this));
    }
}
