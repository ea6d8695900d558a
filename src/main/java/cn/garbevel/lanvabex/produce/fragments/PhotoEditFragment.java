/*
 * Shows one media item of the current draft as a large image and lets the user set it as the
 * cover, open the cut page or rotate it by 90 degrees. initData reads the draft from
 * DraftDataLiveData and watches the activity-scoped PhotoEditViewModel. Each selected media item
 * replaces mediaBean and reloads the image through Glide. The cover, cut and rotate actions do
 * nothing until a load has succeeded. The host activity is reached through PhotoEditHost, which it
 * must implement, to open the cut page and to learn that a save has finished. The navigation bar's
 * left button writes the media's angle to DraftDatabase and then notifies the host.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.LifecycleCallback;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.db.DraftDatabase;
import cn.garbevel.lanvabex.util.ListUtils;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.callbacks.PhotoEditHost;
import cn.garbevel.lanvabex.produce.manager.SubtitleManager;
import cn.garbevel.lanvabex.produce.presenter.PhotoEditViewModel;
import cn.garbevel.lanvabex.widget.RotateImageView;
import cn.lanvabex.lib.widget.navigation.NavigationBar;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

/**
 * 图片剪辑
 */
public class PhotoEditFragment extends BaseFragment {

    /**
     * Filled by PhotoEditFragment_ViewBinding, which is why the field is package-visible.
     */
    RotateImageView ivBigImage;

    NavigationBar mNavigationBar;

    /**
     * Set in onAttach by casting the activity, so an activity that does not implement
     * PhotoEditHost fails there with a ClassCastException.
     */
    private PhotoEditHost editCallback;

    private FetchDraftData.DraftData draftData;

    private PhotoEditViewModel viewModel;

    /**
     * Becomes true in ImageLoadListener.onResourceReady and is never set back to false, so a later
     * failed reload leaves the actions enabled.
     */
    private boolean imageLoaded = false;

    /**
     * Null until the view model first delivers a selection. The imageLoaded guard keeps the click
     * handlers from reading it before then.
     */
    FetchDraftData.DraftData.MediaBean mediaBean;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_edit;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        draftData = DraftDataLiveData.getInstance().getValue();
        // A draft that is missing or has no media closes the activity at once. viewModel is then
        // left unset and no observer is registered.
        if (draftData == null || ListUtils.isEmpty(draftData.getMedia())) {
            getActivity().finish();
            return;
        }
        // Scoped to the activity, so a selection made elsewhere in the same activity reaches this
        // observer.
        viewModel = ViewModelProviders.of(getActivity()).get(PhotoEditViewModel.class);
        // The observer is bound to this fragment's lifecycle and receives the current value when
        // it becomes active, which triggers the first load.
        viewModel.getSelectedMedia().observe(this, new Observer() {
            @Override
            public void onChanged(@NonNull Object o) {
                mediaBean = (FetchDraftData.DraftData.MediaBean)o;
                loadCropImage();
            }
        });
    }

    @Override
    protected void initView() {
        // The navigation bar's left button does not just close the page; it saves the rotation
        // through reloadMediaFromDb.
        mNavigationBar.setOnLeftClickListener(this::onLoadClick);
        SystemBarUtils.setStatusBarTransparent(getActivity(), false);
        // Only onResourceReady or onLoadFailed dismisses this dialog.
        ToastProgressDialog.show(mContext, "加载中...", true);
    }

    /**
     * Writes the current media's angle to the draft database, then puts the returned media list
     * into the draft and republishes it through DraftDataLiveData. If DraftDatabase.getInstance
     * returns null, the write is skipped, but onResult still notifies the host.
     */
    public void reloadMediaFromDb() {
        LifecycleTaskRunner.execute(getLifecycle(), new LifecycleCallback() {
            @Override
            public void onResult(Object o) {
                if (editCallback != null) {
                    editCallback.onMediaSaved();
                }
            }

            @Override
            public Object doInBackground() {
                if (DraftDatabase.getInstance() != null) {
                    // updateMediaAngle returns the draft's media list, which replaces the list
                    // held by draftData.
                    List<FetchDraftData.DraftData.MediaBean> medias = DraftDatabase.getInstance().updateMediaAngle(draftData.getId(), mediaBean.getLocal_id(), mediaBean.getAngle());
                    draftData.setMedia(medias);
                    DraftDataLiveData.getInstance().setDraftDataValue(draftData);
                }
                // The value is only a placeholder, because onResult ignores its argument.
                return "";
            }
        });
    }

    public void onLoadClick(View view) {
        reloadMediaFromDb();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        editCallback = ((PhotoEditHost)getActivity());
    }

    /**
     * Loads mediaBean's URL into ivBigImage at its angle, cropped by the saved rectangle when
     * there is one. Otherwise all four crop values are passed as 0. Every load reports back to a
     * new ImageLoadListener.
     */
    private void loadCropImage() {
        if (mediaBean.getCrop_show_recover() != null) {
            FetchDraftData.DraftData.CropShowRecover cropRecover = mediaBean.getCrop_show_recover();
            GlideUtils.loadClipImage(mContext, ivBigImage, null, mediaBean.getUrl(),
                    mediaBean.getAngle(), 0, cropRecover.getX(),
                    cropRecover.getY(), cropRecover.getW(), cropRecover.getH(), -1, false,
                    new ImageLoadListener());
        } else {
            GlideUtils.loadClipImage(mContext, ivBigImage, null, mediaBean.getUrl(),
                    mediaBean.getAngle(), 0, 0f,
                    0f, 0f, 0f, -1, false,
                    new ImageLoadListener());
        }
    }

    public void onCoverClick() {
        if (!imageLoaded) {
            return;
        }
        // SubtitleManager.setCover receives both the draft and the shown media; this handler then
        // only shows a toast.
        SubtitleManager.setCover(draftData, mediaBean);
        ToastUtil.show("设置封面成功");
    }

    public void onCutClick() {
        if (!imageLoaded) {
            return;
        }
        if (editCallback != null) {
            editCallback.showCutPage();
        }
    }

    public void onRotateClick() {
        if (!imageLoaded) {
            return;
        }
        // The angle steps 0→90→180→270→360, and the next step gives 450 % 360 = 90. Because the
        // check is "> 360", 360 itself is kept instead of becoming 0.
        int angle = mediaBean.getAngle();
        angle += 90;
        if (angle > 360) {
            angle = angle % 360;
        }
        mediaBean.setAngle(angle);
        // The crop is turned only when a width greater than 0 was saved; a missing crop or a
        // zero-width crop is left alone.
        if (mediaBean.getCrop_show_recover() != null && mediaBean.getCrop_show_recover().getW() > 0) {
            // turn the saved crop rectangle by 90 degrees along with the image
            FetchDraftData.DraftData.CropShowRecover cropRecover = mediaBean.getCrop_show_recover();
            float oldY = cropRecover.getY();
            float oldW = cropRecover.getW();
            cropRecover.setY(cropRecover.getX());
            // Worked example: x=0.1, y=0.2, w=0.5, h=0.3 gives y=0.1, x=1-0.2-0.3=0.5, w=0.3 and
            // h=0.5. oldY and oldW are read first because y and w are overwritten before they are
            // used.
            float x = 1 - oldY - cropRecover.getH();
            cropRecover.setX(x);
            cropRecover.setW(cropRecover.getH());
            cropRecover.setH(oldW);
            cropRecover.setModel(0);
        }

        // SaveRotationCallback runs under the fragment lifecycle while the image reloads with the
        // new angle right away, without waiting for it.
        LifecycleTaskRunner.execute(getLifecycle(), new SaveRotationCallback(this));
        loadCropImage();
    }

    /**
     * Both outcomes dismiss the progress dialog shown in initView. Returning false leaves Glide to
     * update the target as usual.
     */
    class ImageLoadListener implements RequestListener {

        @Override
        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
            boolean isFirstResource) {

            ToastProgressDialog.dismiss();
            imageLoaded = true;
            return false;
        }

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            // A failed load does not set imageLoaded, so the cover, cut and rotate actions stay
            // disabled until some load succeeds.
            ToastProgressDialog.dismiss();

            return false;
        }
    }
}
