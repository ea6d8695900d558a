/*
 * Hosts a CoverCutFragment for the image URI passed in the intent and uploads a saved result as a
 * media item. Pressing bt_ok resets state, starts a progress ticker in a ClipProgressDialog and
 * runs ClipImageSaveTask. uploadCover sends a file path to FileUploadUtil, and its observer
 * answers through the ClipMediaConsumer and ClipImageErrorConsumer callbacks. A usable MediaBean
 * is returned to the caller in the MEDIA_BEAN extra, but the cancelled flag set by cancelUpload
 * stops a late result from finishing the screen.
 */
package cn.garbevel.lanvabex.album;

import cn.lanvabex.lib.collect.EventTracker;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.utils.FileUploadUtil;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ClipProgressDialog;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.bean.DraftDataLiveData;
import cn.lanvabex.lib.cover.ui.fragments.CoverCutFragment;
import cn.lanvabex.lib.cover.ui.widget.DragScaleView;

import com.jeremyliao.liveeventbus.LiveEventBus;

import dialog.BaseDialog;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.LambdaObserver;
import app.rx2.RequestHelper;

public class ClipImageActivity extends BaseActivity implements View.OnClickListener, DragScaleView.ClipListener {

    @BindView(R.id.bt_ok)
    Button btnOk;
    CoverCutFragment cutFragment;
    private ClipProgressDialog loadingDialog;
    Uri sourceUri;
    /**
     * Ticker count driven by advanceProgress; it runs from 0 and stops at 99.
     */
    private int progress = 0;
    private boolean cancelled = false;

    /**
     * Static bridge for other classes in the package, because advanceProgress is private.
     */
    public static void onProgressTick(ClipImageActivity activity) {
        activity.advanceProgress();
    }

    public static void onUploadError(ClipImageActivity activity) {
        activity.loadingDialog.dismiss();
        ToastUtils2.showShortToast("上传失败,请重试");
    }

    public static void onUploadResult(ClipImageActivity activity, FetchDraftData.DraftData.MediaBean bean) {
        // A null bean, or one whose isNativePhoto is true, is treated as a failure and falls
        // through to the dismiss-and-toast path below.
        if (bean != null) {
            if (!bean.isNativePhoto()) {
                // After a cancel the result is dropped silently, and the dialog stays as
                // cancelUpload left it.
                if (!activity.cancelled) {
                    // 99 is shown only here, because the ticker itself stops at 98.
                    activity.loadingDialog.updateProgress(99);
                    Intent intent = new Intent();
                    intent.putExtra("MEDIA_BEAN", bean);
                    // -1 is Activity.RESULT_OK, which the caller that used launch receives for
                    // request code 1.
                    activity.setResult(-1, intent);
                    activity.finish();
                }
                return;
            }
        }
        activity.loadingDialog.dismiss();
        ToastUtils2.showShortToast("上传失败，请重试");
    }

    static void uploadCover(ClipImageActivity activity, String path) {
        // TextUtils.isEmpty also treats null as empty, so a missing path fails at once without a
        // request.
        if (TextUtils.isEmpty(path)) {
            activity.loadingDialog.dismiss();
            ToastUtils2.showShortToast("上传失败，请重试");
        } else {
            Observable upload = FileUploadUtil.uploadMaterial(0, path, true);
            CompositeDisposable compositeDisposable = activity.disposables;
            // Success goes to ClipMediaConsumer and errors to ClipImageErrorConsumer; the observer is
            // kept in compositeDisposable.
            LambdaObserver observer = new LambdaObserver<>(new ClipMediaConsumer(0, activity), new ClipImageErrorConsumer(activity), Functions.EMPTY_ACTION, Functions.emptyConsumer());
            upload.subscribe(observer);
            // Adding the observer to the activity's disposables ties the upload to that
            // container's disposal.
            compositeDisposable.add(observer);
        }
    }

    /**
     * Starts the screen for a result with request code 1, passing the image as intent data and the
     * rotation as the ROTATE extra read in initView.
     */
    public static void launch(Activity activity, Uri imageUri, int rotate) {
        Intent intent = new Intent(activity, ClipImageActivity.class);
        intent.setData(imageUri);
        intent.putExtra("ROTATE", rotate);
        activity.startActivityForResult(intent, 1);
    }

    /**
     * Each call shows the current count, increments it, and posts a DispatchRunnable on btnOk 20
     * ms later. For example, a count of 5 shows 5 and stores 6. At 99 it returns without posting
     * anything, which ends the chain.
     */
    private void advanceProgress() {
        int current = this.progress;
        if (current == 99) {
            return;
        }
        ClipProgressDialog clipProgressDialog = this.loadingDialog;
        this.progress = current + 1;
        clipProgressDialog.updateProgress(current);
        this.btnOk.postDelayed(new DispatchRunnable(0, this), 20L);
    }

    @Override
    protected final String getPageName() {
        return "chooseCoverPhotoPage";
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected final void initData(Bundle bundle) {
        // Both observers use this activity as lifecycle owner, so LiveEventBus stops delivering to
        // them once it is destroyed.
        LiveEventBus.get("cut_page_image_load_suc", Boolean.class).observe(this, new ObserverDispatcher(0, this));
        LiveEventBus.get("cancel_generate_cover", Boolean.class).observe(this, new StateChangeObserver(0, this));
    }

    @Override
    protected final void initView(Bundle bundle) {
        // The dialog is created before the fragment work, so it exists even if the setup below
        // throws.
        this.loadingDialog = new ClipProgressDialog(this);
        // Any exception in the fragment setup is caught and ignored, which can leave cutFragment
        // null; onClick checks for that case.
        try {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            // Only the first setup creates and adds the fragment; the transaction is committed in
            // both cases.
            if (this.cutFragment == null) {
                this.sourceUri = getIntent().getData();
                int intExtra = getIntent().getIntExtra("ROTATE", 0);
                this.cutFragment = new CoverCutFragment();
                FetchDraftData.DraftData value = DraftDataLiveData.getInstance().getValue();
                // The third argument is 1.5 when the current draft's template model is 2. A
                // missing draft or template, or any other model, gives 0.6666667.
                this.cutFragment.setImageSource(this.sourceUri, intExtra, (value == null || value.getTpl() == null || 2 != value.getTpl().getModel()) ? 0.6666667f : 1.5f);
                this.cutFragment.setScaleListener(this);
                beginTransaction.add(R.id.clip_frame, this.cutFragment);
            }
            beginTransaction.commit();
        } catch (Exception unused) {
        }
    }

    /**
     * Clears the ticker count and sets cancelled, so onUploadResult will not finish the screen.
     * The dialog is dismissed only if it was created.
     */
    public final void cancelUpload() {
        this.cancelled = true;
        this.progress = 0;
        BaseDialog baseDialog = this.loadingDialog;
        if (baseDialog != null) {
            baseDialog.dismiss();
        }
    }

    @Override // android.view.View.OnClickListener
    @OnClick
    @SuppressLint({"AutoDispose"})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            EventTracker.track("back");
            finish();
        } else if (id == R.id.bt_ok) {
            CoverCutFragment coverCutFragment = this.cutFragment;
            // Saving is skipped when there is no fragment, when isDragEnabled returns true, or for
            // a fast repeat tap reported by Util.isFastDoubleClick.
            if (coverCutFragment == null || coverCutFragment.isDragEnabled() || Util.isFastDoubleClick()) {
                return;
            }
            EventTracker.track("save");
            // Resetting here stops an earlier cancel from blocking this save, and the ticker
            // restarts from 0.
            this.cancelled = false;
            this.progress = 0;
            advanceProgress();
            this.loadingDialog.show();
            if (this.cutFragment != null) {
                // ClipImageSaveTask receives this activity, and this activity's Lifecycle is
                // passed along with it.
                RequestHelper.subscribeEmitter(getLifecycle(), new ClipImageSaveTask(this));
            }
        }
    }

    @Override
    protected final void onDestroy() {
        super.onDestroy();
        BaseDialog baseDialog = this.loadingDialog;
        // Dismisses the dialog only if it exists and is still showing when the activity is
        // destroyed.
        if (baseDialog == null || !baseDialog.isShowing()) {
            return;
        }
        this.loadingDialog.dismiss();
    }
}
