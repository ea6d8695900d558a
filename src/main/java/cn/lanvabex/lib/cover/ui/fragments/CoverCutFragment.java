/*
 * Crop fragment that loads an image, rotated by a given amount, into a drag-and-scale view and
 * overlays a crop box. Two radio buttons switch the box ratio between 2/3 (vertical) and 3/2
 * (horizontal). setImageSource and setScaleListener must be called before initData, which reads
 * their values to set up CropBoxHelper and CropDragHandler on the two views and to start the Glide
 * load. The result reaches ImageLoadTarget, which defers sizing to ZoomBitmapRunnable; only after
 * that does imageLoaded become true and ratio switching take effect.
 */
package cn.lanvabex.lib.cover.ui.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseFragment;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.SystemBarUtils;
import cn.garbevel.common.utils.Util;
import cn.lanvabex.lib.cover.R;
import cn.lanvabex.lib.cover.ui.widget.DragScaleView;
import cn.lanvabex.lib.cover.ui.widget.DrawBoxView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jeremyliao.liveeventbus.LiveEventBus;

import app.crop.CropBoxHelper;
import app.crop.CropDragHandler;

import transform.RotateTransformation;

public class CoverCutFragment extends BaseFragment {

    @BindView(R.id.cover_placeholder_iv) ImageView     mPlaceholderIv;
    @BindView(R.id.cover_drag_scale_view) DragScaleView mDragScaleView;
    @BindView(R.id.cover_draw_box_view) DrawBoxView    mDrawBoxView;
    @BindView(R.id.cover_cut_horizontal_model_rb) RadioButton   mHorizontalRadioButton;
    @BindView(R.id.cover_cut_vertical_model_rb) RadioButton   mVerticalButton;

    private CropDragHandler      drawController;
    /**
     * This is only ever 1 here; it is passed to drawController whenever a ratio is applied.
     */
    private int                  cropMode        = 1;
    private float                ratio           = 2f / 3f;
    private Uri                  imageUri;
    private int                  rotation        = 0;
    private DragScaleView.ClipListener scaleListener;
    /**
     * Guards ratio switching: it stays false until ZoomBitmapRunnable has laid out the box, and it
     * is reset on load failure.
     */
    boolean                      imageLoaded     = false;
    private SimpleTarget<Bitmap> imageTarget     = new ImageLoadTarget(this);
    CropBoxHelper                cropController;

    /**
     * These are exact float comparisons, so a ratio from setImageSource other than 2/3 or 3/2
     * leaves both buttons unchecked.
     */
    private void updateRadioButtons() {
        mVerticalButton.setChecked(ratio == 2f / 3f);
        mHorizontalRadioButton.setChecked(ratio == 3f / 2f);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cover_fragment_cut_layout;
    }

    @Override
    protected void initViews() {
        SystemBarUtils.setStatusBarTransparent(getActivity(), false);
    }

    @Override
    protected void initData() {
        cropController = new CropBoxHelper();
        cropController.setDrawBoxView(mDrawBoxView);
        cropController.setDragScaleView(mDragScaleView);

        drawController = new CropDragHandler(mDrawBoxView);
        drawController.setScaleView(mDragScaleView);
        mDrawBoxView.setTouchHandler(drawController);

        mDragScaleView.setClipListener(scaleListener);
        updateRadioButtons();
        cropController.setAspectRatio(ratio);
        drawController.setRatio(ratio);
        drawController.setMode(cropMode);
        // The bitmap delivered to imageTarget has already been rotated by RotateTransformation.
        Glide.with(this).asBitmap().load(imageUri).transform(new RotateTransformation(rotation))
                .placeholder(R.drawable.xng_placeholder_icon).error(R.drawable.xng_placeholder_icon)
                .into(imageTarget);

    }

    @OnClick(R.id.cover_cut_horizontal_model_rb)
    void horizontalModelClick() {
        // A RadioButton is checked by its own click before this handler runs, so each rejected
        // path calls updateRadioButtons to restore the checks to the current ratio. The same-ratio
        // path needs no restore because the clicked button is already the checked one.
        if (!Util.isFastDoubleClick()) {
            // Switching is refused while drawController reports it is not idle, or before the
            // image has been laid out.
            if (!drawController.isIdle() || !imageLoaded) {
                updateRadioButtons();
                return;
            }
            if (ratio == 3f / 2f) {
                return;
            }

            ratio = 3f / 2f;
            updateRadioButtons();
            cropController.setAspectRatio(ratio);
            drawController.setRatio(ratio);
            drawController.setMode(cropMode);
            // The box is laid out again in the center using the new ratio.
            cropController.layoutCenteredBox();
        } else {
            updateRadioButtons();
        }
    }

    @OnClick(R.id.cover_cut_vertical_model_rb)
    void verticalModelClick() {
        // Mirrors horizontalModelClick for the 2/3 ratio.
        if (!Util.isFastDoubleClick()) {
            if (!drawController.isIdle() || !imageLoaded) {
                updateRadioButtons();
                return;
            }
            if (ratio == 2f / 3f) {
                return;
            }

            ratio = 2f / 3f;
            updateRadioButtons();
            cropController.setAspectRatio(ratio);
            drawController.setRatio(ratio);
            drawController.setMode(cropMode);
            cropController.layoutCenteredBox();
        } else {
            updateRadioButtons();
        }
    }

    /**
     * Returns null until initData has created cropController.
     */
    public FetchDraftData.DraftData.CropShowRecover getCropRecord() {
        if (cropController != null) {
            return cropController.buildCropRecover();
        } else {
            return null;
        }
    }

    /**
     * Reports the view's animating flag, and false once unbind has cleared the view.
     */
    public boolean isDragEnabled() {
        if (mDragScaleView != null) {
            return mDragScaleView.animating;
        } else {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (rootView != null) {
            rootView.removeAllViews();
        }
    }

    public void setScaleListener(DragScaleView.ClipListener scaleListener) {
        this.scaleListener = scaleListener;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }

    /**
     * Only stores the values, so it must be called before initData to take effect; orientation is
     * handed to RotateTransformation.
     */
    public void setImageSource(Uri uri, int orientation, float ratio) {
        imageUri = uri;
        rotation = orientation;
        this.ratio = ratio;

    }

    /**
     * This is a raw SimpleTarget, so the resource arrives as an Object and is cast to Bitmap; the
     * asBitmap load guarantees that type.
     */
    static final class ImageLoadTarget extends SimpleTarget {

        final CoverCutFragment fragment;

        ImageLoadTarget(CoverCutFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
            // Ratio switching stays disabled, and the placeholder stays visible because only
            // ZoomBitmapRunnable hides it.
            fragment.imageLoaded = false;

        }

        @Override
        public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
            Bitmap bitmap = (Bitmap) resource;
            // Sizing is posted onto the view's queue so the measured size is read there. The
            // success event is posted immediately, before imageLoaded turns true.
            fragment.mDragScaleView.post(new ZoomBitmapRunnable(this, bitmap));
            LiveEventBus.get("cut_page_image_load_suc").post(true);

        }
    }
}
