/*
 * Crop screen for one photo: it observes the activity-scoped PhotoEditViewModel, loads the media
 * through Glide rotated by its angle, scales the bitmap into DragScaleView, and then either
 * restores the saved crop box or resets it through CropBoxController. CropModeController receives
 * touches from DrawBoxView and is told whether the box is free or fixed to the template's aspect
 * ratio. Every click handler first requires scaleController.canOperate(). Reset, save and the mode
 * switches also need imageReady, which is set only once the bitmap is placed. Saving writes the
 * box into the MediaBean and runs PhotoCutSaveTask, while closing after a change asks first and
 * then leaves through the PhotoEditCallback host.
 */
package cn.garbevel.lanvabex.album.materialedit.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.bean.FetchDraftData.DraftData.CropShowRecover;
import cn.garbevel.common.bean.FetchDraftData.DraftData.MediaBean;
import cn.garbevel.common.task.AsyncExecutor;
import transform.RotateTransformation;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.R2;
import cn.garbevel.lanvabex.album.common.utils.BitmapScaler;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.callback.edit.PhotoEditCallback;
import cn.garbevel.lanvabex.album.materialedit.bean.PhotoEditViewModel;
import cn.garbevel.lanvabex.album.ui.widget.DragScaleView;
import cn.garbevel.lanvabex.album.ui.widget.DrawBoxView;
import cn.garbevel.lanvabex.album.ui.widget.CropBoxController;
import cn.garbevel.lanvabex.album.ui.widget.CropModeController;
import cn.lanvabex.lib.collect.CollectHelper;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import shared.util.log.helper.ErrorLogger;

import java.util.HashMap;

public class PhotoCutFragment extends BaseFragment {

    @BindView(R2.id.drag_scale_view)
    DragScaleView dragScaleView;
    @BindView(R2.id.draw_box_view)
    DrawBoxView drawBoxView;
    @BindView(R2.id.photo_cut_fixed_model_rb)
    RadioButton mModelRadioButton;
    @BindView(R2.id.photo_cut_free_model_rb)
    RadioButton mFreeRadioButton;

    PhotoEditViewModel viewModel;
    /**
     * Current photo, replaced on each LiveData change; mediaObserver gives it a crop record before
     * anything reads one.
     */
    MediaBean media;

    private CropBoxController boxController;
    private CropModeController scaleController;
    private int modelType = 0;// 0随意裁 1固定模板
    /**
     * Only ever 16/9f or 2/3f, set in mediaObserver; clickSave compares it to 16/9f exactly, which
     * holds because the same expression is assigned here.
     */
    private float aspectRatio;// 宽高比
    PhotoEditCallback host;


    /**
     * Syncs both radio buttons to modelType. It also undoes the check a RadioButton gives itself
     * on click when that click is then rejected.
     */
    private void updateModelRadios() {
        if (modelType == 0) {
            mFreeRadioButton.setChecked(true);
            mModelRadioButton.setChecked(false);
        } else {
            mFreeRadioButton.setChecked(false);
            mModelRadioButton.setChecked(true);
        }
    }

    @OnClick(R2.id.photo_cut_close_iv)
    public void closeClick() {
        // Clicks that Util.isFastDoubleClick flags are dropped entirely.
        if (!Util.isFastDoubleClick()) {
            if (!scaleController.canOperate()) {
                return;
            }
            try {
                HashMap<String, String> row = new HashMap<>();
                row.put("page", "photoScreenShotsPage");
                row.put("type", "button");
                row.put("name", "back");

                CollectHelper.report("click", row, null);
            } catch (Exception e) {
                ErrorLogger.log(e, ErrorLogger.message("photoCutBackClick"), "AlbumStaticsUtil");
            }
            // Before the image is ready there is no box to compare, so the page is left without
            // asking.
            if (imageReady) {
                CropShowRecover recover = boxController.getCropRecover();
                CropShowRecover oriRecover = media.getCrop_show_recover();
                boolean hasDiff;
                // A zero saved width means no crop was stored, and a current box of x=0, y=0, w=1,
                // h=1 then counts as unchanged because it covers the whole image. Otherwise each
                // of the four values must match the saved one within 0.001: a saved x of 0.1 and a
                // current x of 0.1005 differ by 0.0005, which still counts as the same.
                if (oriRecover.getW() == 0 && recover.getX() == 0 && recover.getY() == 0 && recover.getW() == 1 && recover.getH() == 1) {
                    hasDiff = false;
                } else {
                    hasDiff = !(Math.abs(recover.getX() - oriRecover.getX()) <= 0.001f
                            && Math.abs(recover.getY() - oriRecover.getY()) <= 0.001f
                            && Math.abs(recover.getW() - oriRecover.getW()) <= 0.001f
                            && Math.abs(recover.getH() - oriRecover.getH()) <= 0.001f);
                }
                if (hasDiff) {
                    confirmDialog = new ConfirmDialog(mContext, "提示", "保存刚才的操作吗？");
                    confirmDialog.setCancelable(false);
                    confirmDialog.setLeftButton("退出", v -> {
                        confirmDialog.dismiss();
                        host.goBack();
                    });
                    confirmDialog.setRightButton("保存并退出", v -> {
                        confirmDialog.dismiss();
                        // Clears the last click time so that the isFastDoubleClick check at the
                        // top of clickSave does not drop this call, which comes right after the
                        // close click.
                        Util.reSetLastClickTime();
                        clickSave();
                    });
                    confirmDialog.show();
                    // Returning here leaves navigation to the two dialog buttons.
                    return;
                }
            }
            host.goBack();
        }
    }

    @OnClick(R2.id.photo_cut_reset_tv)
    public void resetClick() {
        if (!Util.isFastDoubleClick()) {
            if (!scaleController.canOperate() || !imageReady) {
                return;
            }
            try {
                HashMap<String, String> row = new HashMap<>();
                row.put("page", "photoScreenShotsPage");
                row.put("type", "button");
                row.put("name", "reset");

                CollectHelper.report("click", row, null);
            } catch (Exception e) {
                ErrorLogger.log(e, ErrorLogger.message("photoCutResetClick"), "AlbumStaticsUtil");
            }
            // Reset always falls back to free crop and refits the bitmap before the box is rebuilt
            // from it.
            modelType = 0;
            updateModelRadios();
            scaleController.setModel(modelType);
            dragScaleView.fitBitmap();
            boxController.resetBox(dragScaleView.getBitmap());
        }
    }

    private ConfirmDialog confirmDialog;

    @OnClick(R2.id.photo_cut_ok_iv)
    public void clickSave() {
        if (!Util.isFastDoubleClick()) {
            if (!scaleController.canOperate() || !imageReady) {
                return;
            }
            // Report name: free crop gives save_free, and fixed crop gives save_16_9 for the 16/9f
            // ratio and save_2_3 otherwise.
            String nameType = modelType == 0 ? "save_free" :
                    aspectRatio == (16 / 9f) ? "save_16_9" : "save_2_3";
            try {
                HashMap<String, String> row = new HashMap<>();
                row.put("page", "photoScreenShotsPage");
                row.put("type", "button");
                row.put("name", nameType);

                CollectHelper.report("click", row, null);
            } catch (Exception e) {
                ErrorLogger.log(e, ErrorLogger.message("photoCutCommitClick"), "AlbumStaticsUtil");
            }
            // The box is written into media, along with fitScale, before the save task starts; the
            // task is tied to this fragment's lifecycle.
            boxController.saveToMedia(media, modelType, fitScale);
            AsyncExecutor.execute(getLifecycle(), new PhotoCutSaveTask(this));
        }
    }

    @OnClick(R2.id.photo_cut_fixed_model_rb)
    public void fixedModelClick() {
        if (!Util.isFastDoubleClick()) {
            // When rejected, the radios are restored because the RadioButton has already checked
            // itself on this click.
            if (!scaleController.canOperate() || !imageReady) {
                updateModelRadios();
                return;
            }
            if (modelType != 1) {
                modelType = 1;
                scaleController.setModel(modelType);
                // Only the switch to fixed mode reshapes the box to the aspect ratio; the switch
                // to free mode leaves the box as it is.
                boxController.applyFixedModel();
            }
        } else {
            updateModelRadios();
        }
    }

    @OnClick(R2.id.photo_cut_free_model_rb)
    public void freeModelClick() {
        if (!Util.isFastDoubleClick()) {
            if (!scaleController.canOperate() || !imageReady) {
                updateModelRadios();
                return;
            }
            if (modelType != 0) {
                modelType = 0;
                scaleController.setModel(modelType);
            }
        } else {
            updateModelRadios();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_cut_layout;
    }

    @Override
    protected void initView() {
        SystemBarUtils.setStatusBarTransparent(getActivity(), false);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The ViewModel comes from the activity, so this fragment and PhotoEditFragment observe
        // the same MediaBean.
        viewModel = ViewModelProviders.of(getActivity()).get(PhotoEditViewModel.class);
        viewModel.getPhotoLiveData().observe(this, mediaObserver);

        boxController = new CropBoxController();
        boxController.setBoxView(drawBoxView);
        boxController.setDragView(dragScaleView);
        scaleController = new CropModeController(drawBoxView);
        scaleController.setDragView(dragScaleView);
        // Touches on the box view are routed to scaleController, which was given both views.
        drawBoxView.setTouchHandler(scaleController);
    }

    // 监听图片改变
    Observer<MediaBean> mediaObserver = new Observer<MediaBean>() {
        @Override
        public void onChanged(MediaBean mediaBean) {
            media = mediaBean;
            // A missing crop record is replaced with a new one, so later reads such as getModel
            // here and getW in bitmapTarget have an object to work on.
            if (media.getCrop_show_recover() == null) {
                CropShowRecover recover = new CropShowRecover();
                media.setCrop_show_recover(recover);
            }
            int mode = media.getCrop_show_recover().getModel();
            // Any stored model other than 0 is treated as fixed mode 1; a stored 2, for example,
            // still gives modelType 1.
            if (mode == 0) {
                modelType = 0;
            } else {
                modelType = 1;
            }
            mFreeRadioButton.setChecked(modelType == 0);
            mModelRadioButton.setChecked(modelType != 0);
            scaleController.setModel(modelType);

            FetchDraftData.DraftData draft = DraftDataLiveData.getInstance().getValue();
            int model = 0;// 0竖版 2横版
            Drawable drawable;
            if (draft == null || draft.getTpl() == null) {
                model = 0;
            } else {
                model = draft.getTpl().getModel();
            }
            // Only template model 2 selects 16:9. Model 0, a missing draft or template, and any
            // other value all fall back to 2:3.
            if (model == 2) {
                mModelRadioButton.setText("横版模板 16:9");
                aspectRatio = 16 / 9f;
                drawable = getResources().getDrawable(R.drawable.selector_photo_cut_fixed_16_9_model);
            } else {
                mModelRadioButton.setText("竖版模板 2:3");
                aspectRatio = 2 / 3f;
                drawable = getResources().getDrawable(R.drawable.selector_photo_cut_fixed_model);
            }
            // The chosen drawable is placed above the text of the fixed-mode radio button.
            mModelRadioButton.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            // Both controllers get the same ratio so the fixed box and the touch handling agree.
            boxController.setAspectRatio(aspectRatio);
            scaleController.setAspectRatio(aspectRatio);

            // 先旋转图片
            Glide.with(PhotoCutFragment.this).asBitmap().load(media.getUrl())
                    .transform(new RotateTransformation(media.getAngle()))
                    .placeholder(R.drawable.xng_placeholder_icon)
                    .into(bitmapTarget);
        }
    };

    /**
     * Computed by BitmapScaler.getFitScale for the loaded bitmap in this view, then passed to
     * restoreBox here and to saveToMedia in clickSave.
     */
    private float fitScale;
    /**
     * Set only after the scaled bitmap and the box are in place; the reset, save and mode handlers
     * refuse to act until then.
     */
    private boolean imageReady = false;
    private SimpleTarget<Bitmap> bitmapTarget = new SimpleTarget<Bitmap>() {
        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            Bitmap originBitmap = resource;
            // The work is posted to the view, so the measured width and height are read later on
            // the UI thread instead of inside the Glide callback.
            dragScaleView.post(() -> {
                fitScale = BitmapScaler.getFitScale(originBitmap, dragScaleView.getMeasuredWidth(), dragScaleView.getMeasuredHeight());
                float destWidth = dragScaleView.getMeasuredWidth();
                float destHeight = dragScaleView.getMeasuredHeight();

                int srcWidth = originBitmap.getWidth();
                int srcHeight = originBitmap.getHeight();
                if (srcWidth == 0 || srcHeight == 0) {
                    if (destWidth != 0 && destHeight != 0) {
                        srcWidth = (int) destWidth;
                        srcHeight = (int) destHeight;
                    }
                }

                Matrix matrix = new Matrix();
                // Uniform scale that fits the whole bitmap inside the view: a 2160x1500 bitmap in
                // a 1080x1500 view gives min(0.5, 1.0) = 0.5 and a 1080x750 bitmap.
                float scale = Math.min(destWidth / srcWidth, destHeight / srcHeight);
                matrix.postScale(scale, scale);
                Bitmap finalBitmap = Bitmap.createBitmap(originBitmap, 0, 0, srcWidth, srcHeight, matrix, false);
                dragScaleView.setBitmap(finalBitmap);
                CropShowRecover recover = media.getCrop_show_recover();
                if (recover.getW() > 0) { // 有裁剪显示数据则还原
                    boxController.restoreBox(recover, fitScale);
                } else {
                    boxController.resetBox(finalBitmap);
                }
                imageReady = true;
            });
        }
    };

    @Override
    public void onDestroy() {
        // An open save prompt is dismissed so its window does not outlive the fragment.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected String getPageName() {
        return "photoScreenShotsPage";
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity must implement PhotoEditCallback, otherwise this cast throws
        // ClassCastException.
        host = (PhotoEditCallback) getActivity();
    }
}
