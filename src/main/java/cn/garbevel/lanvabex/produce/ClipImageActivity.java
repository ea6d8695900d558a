/*
 * Lets the user crop a cover image in a CoverCutFragment and upload it, returning the uploaded
 * MediaBean to the caller. start() passes the image URI and a rotation in the Intent and waits for
 * a result; initView builds the fragment with an aspect ratio taken from the current draft. Bus
 * events enable Ok once the image has loaded and mark the job as cancelled. Ok starts a timed
 * progress display, shows the dialog and runs ClipImageTask; uploadImage then uploads a path and,
 * unless isCancelled was set in the meantime, sets RESULT_OK with the bean and finishes. Each Ok
 * resets progress and isCancelled.
 */
package cn.garbevel.lanvabex.produce;

import cn.lanvabex.lib.collect.EventTracker;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.bean.FetchDraftData;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.utils.FileUploadUtil;
import cn.garbevel.common.utils.Util;
import cn.garbevel.lanvabex.produce.bean.DraftDataLiveData;
import cn.garbevel.lanvabex.widget.dialog.ProgressDialogHelper;
import cn.lanvabex.lib.cover.ui.fragments.CoverCutFragment;
import cn.lanvabex.lib.cover.ui.widget.DragScaleView;

import com.bonree.agent.android.engine.external.MethodInfo;
import com.jeremyliao.liveeventbus.LiveEventBus;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class ClipImageActivity extends BaseActivity implements View.OnClickListener, DragScaleView.OnDragScaleListener {

    Button btnOk;

    private ProgressDialogHelper progressDialog;
    CoverCutFragment coverFragment;
    Uri sourceUri;

    /**
     * The next value the ticker shows; both Ok and a cancel reset it to 0.
     */
    private int progress = 0;
    /**
     * Set by the cancel event; a successful upload that arrives afterwards is ignored, so no
     * result is returned.
     */
    private boolean isCancelled = false;

    @Override
    protected int getContentLayout() {
        return 2131492917;
    }

    // Advances the shown progress by one every 20 ms until it reaches 99.
    private void updateProgress() {
        if (progress == 99) {
            return;
        }
        // Post-increment shows 0 through 98, after which progress holds 99 and the loop stops,
        // about 99 × 20 ms ≈ 2 s after Ok; only a successful upload shows 99. Posting through
        // btnOk runs each step on the main thread.
        progressDialog.setProgress(progress++);
        btnOk.postDelayed(() -> updateProgress(), 20);
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        LiveEventBus.get("cut_page_image_load_suc", Boolean.class).observe(this, this::enableOkButton);
        LiveEventBus.get("cancel_generate_cover", Boolean.class).observe(this, this::onCoverCancelled);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        progressDialog = new ProgressDialogHelper(this);
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // coverFragment is null on each new instance, so the fragment is added once; after a
            // recreation it replaces the one the manager restored, which lost its image. Any
            // exception here is swallowed and can leave it null, which onClick checks.
            if (null == coverFragment) {
                sourceUri = getIntent().getData();
                int rotate = getIntent().getIntExtra("ROTATE", 0);
                coverFragment = new CoverCutFragment();
                FetchDraftData.DraftData draftData = DraftDataLiveData.getInstance().getValue();
                float aspectRatio;
                // Template model 2 gives a 3:2 crop; no draft, no template, or any other model
                // gives 2:3.
                if (draftData == null || draftData.getTpl() == null || 2 != draftData.getTpl().getModel()) {
                    aspectRatio = 2f / 3f;
                } else {
                    aspectRatio = 3f / 2f;
                }
                coverFragment.setImage(sourceUri, rotate, aspectRatio);
                coverFragment.setOnDragScaleListener(this);
                transaction.replace(2131296706, coverFragment);
            }
            // Commits even when nothing was added, in which case the transaction changes nothing.
            transaction.commit();
        } catch (Exception ignore) {
        }
    }

    @Override
    @SuppressLint("AutoDispose")
    public void onClick(View v) {
        // Every return path calls onClickEventEnd first, so each onClickEventEnter is matched.
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case 2131296593:
                // Ok is ignored when there is no fragment, while the fragment is busy, or on a
                // fast second tap.
                if (null == coverFragment) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                if (coverFragment.isBusy()) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                if (Util.isFastDoubleClick()) {
                    MethodInfo.onClickEventEnd();
                    return;
                }
                EventTracker.track("save");
                // Cleared before starting, so a cancel from an earlier attempt does not suppress
                // this attempt's result.
                isCancelled = false;
                progress = 0;
                updateProgress();
                progressDialog.show();
                if (null != coverFragment) {
                    LifecycleTaskRunner.run(getLifecycle(), new ClipImageTask(this));
                }
                break;
            case 2131297177:
                EventTracker.track("back");
                // Back finishes without setting a result.
                finish();
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog still showing is dismissed so that its window is not leaked when the activity
        // goes away.
        if (null != progressDialog && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    @Override
    protected String getPageName() {
        return "chooseCoverPhotoPage";
    }

    public void enableOkButton(Boolean aBoolean) {
        // Enables Ok whatever value the event carries.
        btnOk.setEnabled(true);
        btnOk.setTextColor(Color.parseColor("#ffffffff"));
        btnOk.setBackground(getResources().getDrawable(2131231018));
    }

    @Override
    public void onDragScale(int event) {
        // Event 1 is tracked as a drag and event 2 as a scale; other values are ignored.
        switch (event) {
            case 1:
                EventTracker.track("drag");
                break;
            case 2:
                EventTracker.track("scale");
                break;
        }
    }

    @SuppressLint("AutoDispose")
    final void uploadImage(String path) {
        // A null or empty path counts as a failed upload.
        if (TextUtils.isEmpty(path)) {
            progressDialog.dismiss();
            ToastUtil.showToast("上传失败，请重试");
            return;
        }

        Observable<FetchDraftData.DraftData.MediaBean> uploadMaterial = FileUploadUtil
                .uploadMaterial(0, path, true);
        compositeDisposable.add(uploadMaterial.subscribe((Consumer<FetchDraftData.DraftData.MediaBean>) bean -> {
            // A null bean, or one still flagged as a native photo, counts as a failure; the dialog
            // closes, so the user can tap Ok again.
            if (null == bean || bean.isNativePhoto()) {
                progressDialog.dismiss();
                ToastUtil.showToast("上传失败，请重试");
            } else {
                // After a cancel, onCoverCancelled has already closed the dialog, so a late
                // success does nothing.
                if (!isCancelled) {
                    progressDialog.setProgress(99);
                    Intent result = new Intent();
                    result.putExtra("MEDIA_BEAN", bean);
                    setResult(Activity.RESULT_OK, result);
                    finish();
                }
            }
        }, (Consumer<Throwable>) e1 -> {
            progressDialog.dismiss();
            ToastUtil.showToast("上传失败,请重试");
        }));
    }

    public void onCoverCancelled(Boolean cancelled) {
        // The flag's value is ignored; any event cancels.
        isCancelled = true;
        progress = 0;
        if (null != progressDialog)
            progressDialog.dismiss();
    }

    /**
     * The caller gets the bean under MEDIA_BEAN when this activity finishes with RESULT_OK for
     * requestCode.
     */
    public static void start(Activity context, Uri sourceUri, int rotate, int requestCode) {
        Intent intent = new Intent(context, ClipImageActivity.class);
        intent.setData(sourceUri);
        intent.putExtra("ROTATE", rotate);
        context.startActivityForResult(intent, requestCode);
    }
}
