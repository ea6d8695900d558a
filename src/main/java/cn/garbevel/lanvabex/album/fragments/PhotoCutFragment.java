/*
 * Lets the user crop a photo from the draft being edited, in a free mode or a fixed-ratio mode,
 * and saves the crop box. The media bean comes from the activity's PhotoEditViewModel.
 * photoObserver stores it and calls applyModel, which sets the mode, takes the ratio from the
 * draft template and starts loading the rotated bitmap. CropRecoverHelper and CropBoxController
 * share one DrawBoxView and DragScaleView. Save, reset and mode switches wait for the ready flag
 * and for boxPresenter; a save writes the crop in the background and then hands the bean back to
 * the view model.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ActionClickListener;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.album.presenter.PhotoEditViewModel;
import cn.garbevel.lanvabex.album.widget.DragScaleView;
import cn.garbevel.lanvabex.album.widget.DrawBoxView;
import editor.view.LoadingView;
import album.CropBoxController;
import album.CropRecoverHelper;
import app.draft2.DraftDataManager;
import dialog.BaseDialog;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;
import app.draft.dao.DataSourceChecker;
import app.guide.adapter.AgreeCallback;
import app.rx2.RequestHelper;
import app.abtest.CollectManager;
import transform.RotateTransformation;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.HashMap;
import java.util.Map;

public class PhotoCutFragment extends BaseFragment {

    @BindView(R.id.drag_scale_view)
    DragScaleView dragScaleView;
    @BindView(R.id.draw_box_view)
    DrawBoxView drawBoxView;
    @BindView(R.id.photo_cut_free_model_rb)
    RadioButton mFreeRadioButton;
    @BindView(R.id.photo_cut_fixed_model_rb)
    RadioButton mModelRadioButton;
    @BindView(R.id.photo_cut_model_swtich_rg)
    RadioGroup photoCutModelSwtichRg;
    private PhotoEditViewModel editViewModel;
    /**
     * Width-to-height ratio of the fixed mode: 16/9 when the template model is 2, else 2/3.
     */
    private float ratio;
    /**
     * 0 is the free mode and 1 the fixed-ratio mode; applyModel maps any nonzero stored model to
     * 1.
     */
    private int model;
    /**
     * Package-private, like ready and mediaBean, and passed to saveCropRecover along with the
     * current model.
     */
    float scale;
    private ConfirmDialog dialog;
    CropRecoverHelper drawPresenter;
    private CropBoxController boxPresenter;
    private LoadingView callback;
    /**
     * The bean being cropped, set by photoObserver; its crop_show_recover is non-null from then
     * on.
     */
    FetchDraftData.DraftData.MediaBean mediaBean;
    /**
     * Starts false. Save, reset and mode switches do nothing until it is true, and while it is
     * false closing skips the unsaved-changes check.
     */
    boolean ready = false;

    private Observer<FetchDraftData.DraftData.MediaBean> photoObserver = new Observer() {
        public final void onChanged(Object obj) {
            FetchDraftData.DraftData.MediaBean mediaBean = (FetchDraftData.DraftData.MediaBean) obj;
            PhotoCutFragment photoCutFragment = PhotoCutFragment.this;
            photoCutFragment.mediaBean = mediaBean;
            // A bean with no saved crop data gets an empty one, so applyModel and the close check
            // can read it without a null check.
            if (mediaBean.getCrop_show_recover() == null) {
                FetchDraftData.DraftData.CropShowRecover cropShowRecover = new FetchDraftData.DraftData.CropShowRecover();
                photoCutFragment.mediaBean.setCrop_show_recover(cropShowRecover);
            }
            PhotoCutFragment.applyModel(photoCutFragment);
        }
    };
    private SimpleTarget<Bitmap> bitmapTarget = new SimpleTarget() {
        public final void onResourceReady(@NonNull Object obj, @Nullable Transition transition) {
            Bitmap bitmap = (Bitmap) obj;
            // Glide delivers the bitmap here; PhotoCutBitmapRunnable is posted to dragScaleView so
            // it runs on that view's message queue.
            dragScaleView.post(new PhotoCutBitmapRunnable(PhotoCutFragment.this, bitmap));
        }
    };

    static void applyModel(PhotoCutFragment photoCutFragment) {
        int i;
        // Any stored model other than 0 becomes the fixed mode.
        if (photoCutFragment.mediaBean.getCrop_show_recover().getModel() == 0) {
            photoCutFragment.model = 0;
        } else {
            photoCutFragment.model = 1;
        }
        RadioButton radioButton = photoCutFragment.mFreeRadioButton;
        boolean z = true;
        radioButton.setChecked(photoCutFragment.model == 0);
        RadioButton radioButton2 = photoCutFragment.mModelRadioButton;
        if (photoCutFragment.model == 0) {
            z = false;
        }
        radioButton2.setChecked(z);
        photoCutFragment.boxPresenter.setMode(photoCutFragment.model);
        FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
        int i2 = 0;
        if (!(value == null || value.getTpl() == null)) {
            i2 = value.getTpl().getModel();
        }
        // Template model 2 selects the 16:9 label, drawable and ratio. Any other value, including
        // a missing draft or template (read as 0), selects 2:3.
        if (i2 == 2) {
            photoCutFragment.mModelRadioButton.setText("横版模板 16:9");
            photoCutFragment.ratio = 1.7777778f;
            i = R.drawable.selector_photo_cut_fixed_16_9_model;
        } else {
            photoCutFragment.mModelRadioButton.setText("竖版模板 2:3");
            photoCutFragment.ratio = 0.6666667f;
            i = R.drawable.selector_photo_cut_fixed_model;
        }
        photoCutFragment.mModelRadioButton.setCompoundDrawablesWithIntrinsicBounds(null, photoCutFragment.getResources().getDrawable(i), null, null);
        // Both presenters get the same ratio; boxPresenter is also the touch handler for
        // drawBoxView.
        photoCutFragment.drawPresenter.setAspectRatio(photoCutFragment.ratio);
        photoCutFragment.boxPresenter.setScale(photoCutFragment.ratio);
        // The image is rotated by the bean's angle before it reaches bitmapTarget, so cropping
        // works on the rotated picture.
        Glide.with(photoCutFragment).asBitmap().load(photoCutFragment.mediaBean.getUrl())
                .transform(new RotateTransformation(photoCutFragment.mediaBean.getAngle())).placeholder(R.drawable.xng_placeholder_icon).into(photoCutFragment.bitmapTarget);
    }

    /**
     * Puts the radio checks back in line with model; used when a mode click is refused.
     */
    private void syncModelChecks() {
        mFreeRadioButton.setChecked(model == 0);
        mModelRadioButton.setChecked(model != 0);
    }

    /**
     * Closes the dialog and leaves through onStart2 on the hosting activity without saving, the
     * same exit as a close with no changes.
     */
    public static void dismissAndFinish(PhotoCutFragment photoCutFragment) {
        photoCutFragment.dialog.dismiss();
        photoCutFragment.callback.onStart2();
    }

    public static void confirmSave(PhotoCutFragment photoCutFragment) {
        photoCutFragment.dialog.dismiss();
        // Resets the click timing before calling clickSave, which returns early on a fast double
        // click; without this, the dialog tap could cause the save to be dropped.
        Util.reSetLastClickTime();
        photoCutFragment.clickSave(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_photo_cut_layout;
    }

    @Override
    protected String getPageName() {
        return "photoScreenShotsPage";
    }

    @Override
    protected void initViews() {
        SystemBarUtils.setStatusBarTransparent(getActivity(), false);
    }

    @Override
    protected void initData() {
        // Scoped to the activity, so the bean written back in clickSave reaches other readers of
        // this view model.
        editViewModel = ViewModelProviders.of(getActivity()).get(PhotoEditViewModel.class);
        editViewModel.getMediaBean().observe(this, photoObserver);
        // applyModel uses both presenters, so they are built here; LiveData delivers to
        // photoObserver only once the fragment is started.
        drawPresenter = new CropRecoverHelper();
        drawPresenter.setDrawBoxView(drawBoxView);
        drawPresenter.setDragScaleView(dragScaleView);
        boxPresenter = new CropBoxController(drawBoxView);
        boxPresenter.setScaleView(dragScaleView);
        // Touches on the box go to boxPresenter.
        drawBoxView.setTouchHandler(boxPresenter);
    }

    @OnClick
    public void clickSave(View view) {
        // Nothing happens until the image is ready and the box is idle; a tap inside the
        // double-click window is also ignored.
        if (!Util.isFastDoubleClick() && boxPresenter.isReadyForAnimation() && ready) {
            String str;
            if (model == 0) {
                str = "save_free";
            } else if (ratio == 1.7777778f) {
                str = "save_16_9";
            } else {
                str = "save_2_3";
            }
            // Tracking failures are logged and do not stop the save.
            try {
                Map map = new HashMap();
                map.put("page", "photoScreenShotsPage");
                map.put("type", "button");
                map.put("name", str);
                CollectManager.trackEvent("click", (HashMap) map);
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("photoCutCommitClick"), "AlbumStaticsUtil");
            }
            // Hands mediaBean, model and scale to drawPresenter before the background task reads
            // the bean's crop_show_recover.
            drawPresenter.saveCropRecover(mediaBean, model, scale);
            RequestHelper.subscribeEmitter(getLifecycle(), new kotlinx.coroutines.scheduling.IoTask() {
                // Persists the crop box in the background
                @Override
                public final Object doInBackground() {
                    PhotoCutFragment photoCutFragment = PhotoCutFragment.this;
                    FetchDraftData.DraftData.CropShowRecover crop_show_recover = photoCutFragment.mediaBean.getCrop_show_recover();
                    // The database write is skipped when there is no DraftDataManager instance or
                    // no crop data.
                    if (DraftDataManager.getInstance() != null && crop_show_recover != null) {
                        DataSourceChecker.getInstance()
                                .updateCropShowRecover(photoCutFragment.mediaBean.getLocal_id(), crop_show_recover.getX(), crop_show_recover.getY(),
                                crop_show_recover.getW(), crop_show_recover.getH(), crop_show_recover.getScale(),
                                crop_show_recover.getModel());
                    }
                    return "";
                }

                @Override
                public final void onResult(Object obj) {
                    PhotoCutFragment photoCutFragment = PhotoCutFragment.this;
                    // The observer is removed before setValue. Otherwise this fragment would
                    // receive its own bean and run applyModel again, which reloads the image.
                    photoCutFragment.editViewModel.getMediaBean().removeObserver(photoCutFragment.photoObserver);
                    photoCutFragment.editViewModel.getMediaBean().setValue(photoCutFragment.mediaBean);
                    // Leaves the crop page through the activity, then updates the draft copy when
                    // the bean belongs to a draft.
                    photoCutFragment.callback.onStart2();
                    if (DataSourceChecker.isDraftMedia(photoCutFragment.mediaBean)) {
                        DataSourceChecker.updateDraftMedia(DraftDataLiveData.getInstance().getValue(), photoCutFragment.mediaBean);
                    }
                }
            });
        }
    }

    @OnClick
    public void closeClick() {
        if (!Util.isFastDoubleClick() && boxPresenter.isReadyForAnimation()) {
            try {
                Map map = new HashMap();
                map.put("page", "photoScreenShotsPage");
                map.put("type", "button");
                map.put("name", "back");
                CollectManager.trackEvent("click", (HashMap) map);
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("photoCutBackClick"), "AlbumStaticsUtil");
            }
            if (ready) {
                FetchDraftData.DraftData.CropShowRecover buildCropRecover = drawPresenter.buildCropRecover();
                FetchDraftData.DraftData.CropShowRecover crop_show_recover = mediaBean.getCrop_show_recover();
                boolean z = true;
                // Counted as unchanged in two cases. First, when no crop was saved yet (stored
                // width 0) and the box still covers the whole image (0,0,1,1). Second, when x, y,
                // w and h each differ from the stored crop by at most 0.001; for example, stored x
                // 0.1 and current x 0.1005 differ by 0.0005 and count as unchanged.
                if ((crop_show_recover.getW() != 0.0f || buildCropRecover.getX() != 0.0f || buildCropRecover.getY() != 0.0f || buildCropRecover.getW() != 1.0f || buildCropRecover.getH() != 1.0f) && (Math.abs(buildCropRecover.getX() - crop_show_recover.getX()) > 0.001f || Math.abs(buildCropRecover.getY() - crop_show_recover.getY()) > 0.001f || Math.abs(buildCropRecover.getW() - crop_show_recover.getW()) > 0.001f || Math.abs(buildCropRecover.getH() - crop_show_recover.getH()) > 0.001f)) {
                    z = false;
                }
                if (!z) {
                    // When there are changes, the dialog offers leaving without saving or saving
                    // and then leaving; the close stops here and the dialog's buttons finish it.
                    dialog = new ConfirmDialog(context, "提示", "保存刚才的操作吗？");
                    dialog.initLayout();
                    dialog.setNegativeButton("退出", new AgreeCallback(2, this));
                    dialog.setPositiveButton("保存并退出", new ActionClickListener(2, this));
                    dialog.show();
                    return;
                }
            }
            // Reached when nothing changed or the image is not ready yet; it leaves without
            // asking.
            callback.onStart2();
        }
    }

    @OnClick
    public void fixedModelClick() {
        if (!Util.isFastDoubleClick() && boxPresenter.isReadyForAnimation() && ready) {
            if (model != 1) {
                // Switching to fixed also refits the crop box to the view; switching to free keeps
                // the box as it is.
                model = 1;
                boxPresenter.setMode(model);
                drawPresenter.fitCropToView();
            }
            return;
        }
        // A refused click has already toggled the radio button, so the checks are restored from
        // model.
        syncModelChecks();
    }

    @OnClick
    public void freeModelClick() {
        if (!Util.isFastDoubleClick() && boxPresenter.isReadyForAnimation() && ready) {
            if (model != 0) {
                model = 0;
                boxPresenter.setMode(model);
            }
            return;
        }
        syncModelChecks();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity must implement LoadingView, or this cast throws. The save, close
        // and dialog paths all leave through its onStart2.
        callback = (LoadingView) getActivity();
    }

    @Override
    public void onDestroy() {
        BaseDialog confirmDialog = dialog;
        // A dialog still showing would outlive the fragment, so it is dismissed before
        // super.onDestroy.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @OnClick
    public void resetClick() {
        if (!Util.isFastDoubleClick() && boxPresenter.isReadyForAnimation() && ready) {
            try {
                Map map = new HashMap();
                map.put("page", "photoScreenShotsPage");
                map.put("type", "button");
                map.put("name", "reset");
                CollectManager.trackEvent("click", (HashMap) map);
            } catch (Exception e) {
                android.support.v4.media.MediaLogger.error(e, new StringBuilder("photoCutResetClick"), "AlbumStaticsUtil");
            }
            // Reset returns to free mode, resets dragScaleView and fits its current bitmap to the
            // view again.
            model = 0;
            syncModelChecks();
            boxPresenter.setMode(model);
            dragScaleView.resetState();
            drawPresenter.fitBitmapToView(dragScaleView.getBitmap());
        }
    }
}
