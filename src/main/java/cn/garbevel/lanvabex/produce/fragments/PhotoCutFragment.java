/*
 * Crops one photo for the photo editor. The activity-scoped PhotoEditViewModel delivers the
 * selected media, Glide loads it rotated by its angle, and the bitmap is fitted into DragScaleView
 * before CropController restores the saved crop or starts a new one. cropModel selects free
 * cropping (0) or cropping locked to the draft template's ratio (1), and MaskController and the
 * radio buttons are kept in step with it. Every button handler checks the debounce and
 * MaskController.isOperable; save, reset and the mode switches also require imageReady, which only
 * the bitmap callback sets. Saving runs SaveCropTask, and leaving with a changed crop asks before
 * closing.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.transform.AngleTransformation;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.produce.callbacks.PhotoEditHost;
import cn.garbevel.lanvabex.produce.presenter.PhotoEditViewModel;
import cn.garbevel.lanvabex.produce.utils.BitmapUtils;
import cn.garbevel.lanvabex.produce.widget.CropController;
import cn.garbevel.lanvabex.produce.widget.DragScaleView;
import cn.garbevel.lanvabex.produce.widget.DrawBoxView;
import cn.garbevel.lanvabex.produce.widget.MaskController;
import cn.lanvabex.lib.collect.EventTracker;
import dialog.BaseDialog;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import common.outline.log.util.ErrorLogUtil;

import java.util.HashMap;

public class PhotoCutFragment extends BaseFragment {
    DragScaleView dragScaleView;

    private ConfirmDialog confirmDialog;

    PhotoEditViewModel viewModel;

    RadioButton mFreeRadioButton;
    RadioButton mModelRadioButton;

    RadioGroup photoCutModelSwtichRg;

    FetchDraftData.DraftData.MediaBean currentMedia;

    private CropController cropController;

    private MaskController maskController;

    DrawBoxView drawBoxView;

    PhotoEditHost host;

    /**
     * Width-to-height ratio of the template, 16/9 ≈ 1.7777778 or 2/3 ≈ 0.6666667; only these two
     * literals are ever assigned, which is what lets clickSave compare it with ==.
     */
    private float modelRatio;

    /**
     * 0 means free crop and 1 means the fixed template ratio.
     */
    private int cropModel = 0;

    /**
     * Gate for save, reset and the mode switches; set only after the fitted bitmap and crop area
     * are in place.
     */
    private boolean imageReady = false;

    /**
     * Result of BitmapUtils.calculateScale for the loaded bitmap and view size; CropController
     * receives it both when restoring and when saving.
     */
    private float scale = 0.0f;

    /**
     * Runs for each selected media. It makes sure a CropShowRecover exists so later code can read
     * it without a null check, and derives cropModel from it, mapping any non-zero saved model to
     * 1. It then picks the template ratio and passes model and ratio to the controllers before the
     * image request starts, so both are set when the bitmap callback restores or resets the crop.
     */
    Observer<FetchDraftData.DraftData.MediaBean> mediaObserver = new Observer<FetchDraftData.DraftData.MediaBean>() {
        @Override
        public void onChanged(FetchDraftData.DraftData.MediaBean mediaBean) {
            PhotoCutFragment.this.currentMedia = mediaBean;
            if (PhotoCutFragment.this.currentMedia.getCrop_show_recover() == null) {
                FetchDraftData.DraftData.CropShowRecover crop_show_recover = new FetchDraftData.DraftData.CropShowRecover();
                PhotoCutFragment.this.currentMedia.setCrop_show_recover(crop_show_recover);
            }
            if (PhotoCutFragment.this.currentMedia.getCrop_show_recover().getModel() == 0) {
                PhotoCutFragment.this.cropModel = 0;
            } else {
                PhotoCutFragment.this.cropModel = 1;
            }
            PhotoCutFragment.this.updateModelRadioButtons();
            PhotoCutFragment.this.maskController.setModel(PhotoCutFragment.this.cropModel);
            FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
            // The template model comes from the DraftDataLiveData singleton; with no draft or no
            // template it counts as 0 and gets the vertical 2:3 ratio.
            int model = value != null && value.getTpl() != null ? value.getTpl().getModel() : 0;
            Drawable drawable;
            if (model == 2) {
                PhotoCutFragment.this.mModelRadioButton.setText("横版模板 16:9");
                PhotoCutFragment.this.modelRatio = 1.7777778f;
                drawable = PhotoCutFragment.this.getResources().getDrawable(R.drawable.photo_cut_horizontal_icon);
            } else {
                PhotoCutFragment.this.mModelRadioButton.setText("竖版模板 2:3");
                PhotoCutFragment.this.modelRatio = 0.6666667f;
                drawable = PhotoCutFragment.this.getResources().getDrawable(R.drawable.photo_cut_vertical_icon);
            }
            // Puts the ratio icon above the button text.
            PhotoCutFragment.this.mModelRadioButton.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, drawable, (Drawable) null, (Drawable) null);
            PhotoCutFragment.this.cropController.setRatio(PhotoCutFragment.this.modelRatio);
            PhotoCutFragment.this.maskController.setRatio(PhotoCutFragment.this.modelRatio);
            RequestBuilder<Bitmap> asBitmap = Glide.with(PhotoCutFragment.this).asBitmap();
            FetchDraftData.DraftData.MediaBean mediaBean2 = PhotoCutFragment.this.currentMedia;
            // Rotation is applied inside the Glide request, so bitmapTarget receives the bitmap
            // already turned by the media's angle.
            RequestBuilder<Bitmap> requestBuilder = asBitmap.load(mediaBean2.getUrl()).transform(new AngleTransformation(mediaBean2.getAngle()));
            requestBuilder.placeholder(com.talmevo.jsbridge.R.drawable.xng_placeholder_icon).into(PhotoCutFragment.this.bitmapTarget);
        }
    };

    /**
     * Glide hands the loaded bitmap here; the work is posted to dragScaleView so it runs on that
     * view's UI queue and reads the view's measured size there.
     */
    private SimpleTarget<Bitmap> bitmapTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull final Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
            PhotoCutFragment.this.dragScaleView.post(new Runnable() {
                @Override
                public void run() {
                    PhotoCutFragment.this.scale = BitmapUtils.calculateScale(bitmap, PhotoCutFragment.this.dragScaleView.getMeasuredWidth(), PhotoCutFragment.this.dragScaleView.getMeasuredHeight());
                    float measuredWidth = PhotoCutFragment.this.dragScaleView.getMeasuredWidth();
                    float measuredHeight = PhotoCutFragment.this.dragScaleView.getMeasuredHeight();
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    // A zero-sized bitmap would make the ratios below infinite, so the view size
                    // takes its place when that size is known.
                    if ((width == 0 || height == 0) && measuredWidth != 0.0f && measuredHeight != 0.0f) {
                        width = (int) measuredWidth;
                        height = (int) measuredHeight;
                    }
                    // Fit the bitmap into the view
                    Matrix matrix = new Matrix();
                    // The smaller ratio keeps the whole image visible: a 2000×1000 bitmap in a
                    // 1080×1440 view gives min(0.54, 1.44) = 0.54 and a 1080×540 copy.
                    float min = Math.min(measuredWidth / width, measuredHeight / height);
                    matrix.postScale(min, min);
                    Bitmap createBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
                    PhotoCutFragment.this.dragScaleView.setBitmap(createBitmap);
                    FetchDraftData.DraftData.CropShowRecover crop_show_recover = PhotoCutFragment.this.currentMedia.getCrop_show_recover();
                    // A positive saved width means the media was cropped before, so that crop is
                    // restored; otherwise the crop area starts from the fitted bitmap.
                    if (crop_show_recover.getW() > 0.0f) {
                        PhotoCutFragment.this.cropController.restore(crop_show_recover, PhotoCutFragment.this.scale);
                    } else {
                        PhotoCutFragment.this.cropController.resetCropArea(createBitmap);
                    }
                    PhotoCutFragment.this.imageReady = true;
                }
            });
        }
    };

    /**
     * Ignores fast repeat taps and does nothing until the mask allows work and the image is ready.
     * The tracking name is "save_free" in free mode and names the template ratio in fixed mode,
     * and a tracking error is only logged. The current media, mode and scale go to saveCrop before
     * SaveCropTask runs under this fragment's lifecycle.
     */
    public void clickSave() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        if (this.maskController.isOperable() && this.imageReady) {
            String str = "save_free";
            if (this.cropModel != 0) {
                str = this.modelRatio == 1.7777778f ? "save_16_9" : "save_2_3";
            }
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("page", "photoScreenShotsPage");
                hashMap.put("type", "button");
                hashMap.put("name", str);
                EventTracker.track("click", hashMap, null);
            } catch (Exception e) {
                ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("photoCutCommitClick"), "AlbumStaticsUtil");
            }
            this.cropController.saveCrop(this.currentMedia, this.cropModel, this.scale);
            LifecycleTaskRunner.execute(getLifecycle(), new SaveCropTask(this));
        }
    }

    public void closeClick() {
        if (Util.isFastDoubleClick() || !this.maskController.isOperable()) {
            return;
        }
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("page", "photoScreenShotsPage");
            hashMap.put("type", "button");
            hashMap.put("name", "back");
            EventTracker.track("click", hashMap, null);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("photoCutBackClick"), "AlbumStaticsUtil");
        }
        // The screen closes at once when the image never finished loading or the crop equals the
        // saved one. Otherwise a dialog that cannot be cancelled offers to exit without saving or
        // to save and exit.
        if (!this.imageReady || !hasCropChanged()) {
            this.host.closePhotoCut();
            return;
        }
        this.confirmDialog = new ConfirmDialog(this.mContext, "提示", "保存刚才的操作吗？");
        this.confirmDialog.setCancelable(false);
        this.confirmDialog.setLeftButton("退出", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoCutFragment.this.confirmDialog.dismiss();
                PhotoCutFragment.this.host.closePhotoCut();
            }
        });
        this.confirmDialog.setRightButton("保存并退出", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PhotoCutFragment.this.confirmDialog.dismiss();
                // The debounce time is cleared first, so the check inside clickSave cannot reject
                // this call as a repeat tap.
                Util.reSetLastClickTime();
                PhotoCutFragment.this.clickSave();
            }
        });
        this.confirmDialog.show();
    }

    /**
     * Switches to the template ratio and has the crop controller apply it; choosing the current
     * mode again changes nothing. When the tap is rejected (fast repeat, mask busy or image not
     * ready), the radio buttons are set back to match cropModel, which undoes the check made by
     * the tap.
     */
    public void fixedModelClick() {
        if (!Util.isFastDoubleClick() && this.maskController.isOperable() && this.imageReady) {
            if (this.cropModel != 1) {
                this.cropModel = 1;
                this.maskController.setModel(this.cropModel);
                this.cropController.applyRatio();
                return;
            }
            return;
        }
        updateModelRadioButtons();
    }

    /**
     * Same gate as fixedModelClick, but it switches to free mode without reshaping the crop area.
     */
    public void freeModelClick() {
        if (!Util.isFastDoubleClick() && this.maskController.isOperable() && this.imageReady) {
            if (this.cropModel != 0) {
                this.cropModel = 0;
                this.maskController.setModel(this.cropModel);
                return;
            }
            return;
        }
        updateModelRadioButtons();
    }

    @Override
    protected String getPageName() {
        return "photoScreenShotsPage";
    }

    /**
     * Compares the controller's current crop with the one saved in the media. A saved width of 0
     * together with a current crop of x 0, y 0, w 1, h 1 counts as unchanged. Otherwise a
     * difference above 0.001 in any of the four values is a change: a saved x of 0.2 matches a
     * current 0.2008 but not 0.202.
     */
    public boolean hasCropChanged() {
        FetchDraftData.DraftData.CropShowRecover current = this.cropController.getCropShowRecover();
        FetchDraftData.DraftData.CropShowRecover crop_show_recover = this.currentMedia.getCrop_show_recover();
        if (crop_show_recover.getW() == 0.0f && current.getX() == 0.0f && current.getY() == 0.0f && current.getW() == 1.0f && current.getH() == 1.0f) {
            return false;
        }
        return !(Math.abs(current.getX() - crop_show_recover.getX()) <= 0.001f) || !(Math.abs(current.getY() - crop_show_recover.getY()) <= 0.001f) || !(Math.abs(current.getW() - crop_show_recover.getW()) <= 0.001f) || !(Math.abs(current.getH() - crop_show_recover.getH()) <= 0.001f);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity must implement PhotoEditHost, or attaching throws
        // ClassCastException.
        this.host = (PhotoEditHost) getActivity();
    }

    @Override
    public void onDestroy() {
        // A confirm dialog that is still showing is dismissed before the fragment is destroyed.
        BaseDialog dialog = this.confirmDialog;
        if (dialog != null && dialog.isShowing()) {
            this.confirmDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Uses the same gate as saving. It returns to free mode, updates the radios and mask, resets
     * the view, then rebuilds the crop area from the bitmap now held by DragScaleView, so the view
     * reset must come first.
     */
    public void resetClick() {
        if (Util.isFastDoubleClick()) {
            return;
        }
        if (this.maskController.isOperable() && this.imageReady) {
            try {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("page", "photoScreenShotsPage");
                hashMap.put("type", "button");
                hashMap.put("name", "reset");
                EventTracker.track("click", hashMap, null);
            } catch (Exception e) {
                ErrorLogUtil.logError(e, ErrorLogUtil.buildMessage("photoCutResetClick"), "AlbumStaticsUtil");
            }
            this.cropModel = 0;
            updateModelRadioButtons();
            this.maskController.setModel(this.cropModel);
            this.dragScaleView.reset();
            this.cropController.resetCropArea(this.dragScaleView.getBitmap());
        }
    }

    @Override
    protected void setStatusBar() {
        SystemBarUtils.setStatusBarTransparent(getActivity(), false);
    }

    private void updateModelRadioButtons() {
        // Exactly one of the two buttons ends up checked, always following cropModel.
        this.mFreeRadioButton.setChecked(this.cropModel == 0);
        this.mModelRadioButton.setChecked(this.cropModel != 0);
    }

    @Override
    protected void initData(Bundle bundle) {
        // The activity-scoped view model lets a selection made elsewhere in the activity drive
        // this screen. Both controllers share drawBoxView and dragScaleView, and drawBoxView gets
        // the mask controller back, so these views must already be bound when this runs.
        this.viewModel = ViewModelProviders.of(getActivity()).get(PhotoEditViewModel.class);
        this.viewModel.getSelectedMedia().observe(this, this.mediaObserver);
        this.cropController = new CropController();
        this.cropController.attachDrawBoxView(this.drawBoxView);
        this.cropController.attachDragScaleView(this.dragScaleView);
        this.maskController = new MaskController(this.drawBoxView);
        this.maskController.attachDragScaleView(this.dragScaleView);
        this.drawBoxView.setMaskController(this.maskController);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_cut;
    }
}
