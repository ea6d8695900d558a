/*
 * Cover-photo crop screen. It hosts a CoverCutFragment for the image in the launching Intent and
 * enables OK once a LiveEventBus event reports the image loaded. On save it runs ClipImageTask
 * through AsyncExecutor and shows a progress dialog that advanceProgress steps up every 20 ms.
 * uploadClipImage uploads a cropped file path and hands the result to onUploadSuccess, which
 * returns a MEDIA_BEAN result and finishes, or to onUploadError. A cancel event sets cancelled,
 * after which a later upload success does not finish the activity.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.utils.FileUploadUtil;
import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.widget.UploadProgressDialog;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.common.bean.DraftDataLiveData;
import cn.lanvabex.lib.cover.ui.fragments.CoverCutFragment;
import cn.lanvabex.lib.cover.ui.widget.DragScaleView;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class ClipImageActivity extends BaseActivity implements View.OnClickListener, DragScaleView.OnGestureListener {

    @BindView
    Button btnOk;

    Uri mediaUri;
    CoverCutFragment coverFragment;
    /**
     * Reset on each save and set by the cancel event. It is read only in onUploadSuccess.
     */
    private boolean cancelled = false;

    UploadProgressDialog progressDialog;
    /**
     * Displayed progress value, stepped from 0 toward 99 by advanceProgress.
     */
    private int progress = 0;

    /**
     * The image goes in as the Intent data and the rotation as ROTATE, both read back in initView.
     * On success the caller gets RESULT_OK with a MEDIA_BEAN extra.
     */
    public static void start(Activity context, Uri mediaUri, int rotate, int requestCode) { //注意参数与Intent匹配
        Intent intent = new Intent(context, ClipImageActivity.class);
        intent.setData(mediaUri);
        intent.putExtra("ROTATE", rotate);

        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onGestureChanged(int state) {
        // Gesture state 1 is tracked as drag and 2 as scale. Other states are ignored.
        switch (state) {
            case 1:
                PageClickTracker.trackClick("drag");
                break;
            case 2:
                PageClickTracker.trackClick("scale");
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_clip_image;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        progressDialog = new UploadProgressDialog(this);

        // Any exception in the fragment setup is swallowed. If it happens before coverFragment is
        // assigned, the OK handler returns early on its null check.
        try {
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            // The fragment is created only when none exists. Otherwise the commit below carries an
            // empty transaction. It replaces one the manager restored after a recreation, which
            // lost its image.
            if (coverFragment == null) {
                mediaUri = getIntent().getData();
                int rotate = getIntent().getIntExtra("ROTATE", 0);
                coverFragment = new CoverCutFragment();
                FetchDraftData.DraftData draftDataValue = DraftDataLiveData.getInstance().getValue();
                // The two ratios are reciprocals, 2/3 and 3/2. The second is used only when the
                // current draft's template model is 2.
                float ration = 0.6666667f;
                float veriRation = 1.5f;
                // A missing draft or template falls back to the default ratio.
                if (draftDataValue != null && draftDataValue.getTpl() != null && 2 == draftDataValue.getTpl().getModel()) {
                    coverFragment.setImage(mediaUri, rotate, veriRation);
                } else {
                    coverFragment.setImage(mediaUri, rotate, ration);
                }
                coverFragment.setOnGestureListener(this);
                trans.replace(R.id.clip_frame, coverFragment);
            }
            trans.commit();
        } catch (Exception e) {
        }
    }

    @Override
    protected String getPageName() {
        return "chooseCoverPhotoPage";
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        // Both observers are bound to this activity's lifecycle and stop with it.
        LiveEventBus.get("cut_page_image_load_suc", Boolean.class).observe(this, this::onImageLoadSuccess);
        LiveEventBus.get("cancel_generate_cover", Boolean.class).observe(this, this::onCancelGenerateCover);
    }

    @OnClick
    @SuppressLint("AutoDispose")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            PageClickTracker.trackClick("back");
            finish();
        } else if (id == R.id.bt_ok) { // 保存
            // Ignores save while the fragment is absent or still processing a crop.
            if (coverFragment == null || coverFragment.isProcessing()) {
                return;
            }

            if (Util.isFastDoubleClick()) {
                return;
            }
            PageClickTracker.trackClick("save");
            cancelled = false;
            progress = 0;
            if (0 != 99) {
                // Shows 0, then schedules advanceProgress on btnOk's handler. Each step adds one
                // every 20 ms, so reaching 99 takes about 2 seconds unless the upload finishes
                // first.
                progressDialog.setProgress(progress++);
                btnOk.postDelayed(this::advanceProgress, 20);
            }

            progressDialog.show();
            if (coverFragment != null) {
                AsyncExecutor.execute(getLifecycle(), new ClipImageTask(this));
            }
        }
    }

    private void advanceProgress() {
        // Stops the self-posting loop at 99. onUploadSuccess sets 99 itself when the upload
        // completes.
        if (progress == 99) {
            return;
        }

        progressDialog.setProgress(progress++);
        btnOk.postDelayed(this::advanceProgress, 20);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still showing when the activity is destroyed, so its window is not
        // leaked.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void onCancelGenerateCover(Boolean bool) {
        // The upload already running is not stopped here. Only its success handling is suppressed.
        cancelled = true;
        progress = 0;
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void onImageLoadSuccess(Boolean bool) {
        // OK starts disabled and is enabled and restyled only after the crop view reports its
        // image loaded.
        btnOk.setEnabled(true);
        btnOk.setTextColor(Color.parseColor("#ffffffff"));
        btnOk.setBackground(getResources().getDrawable(R.drawable.clip_ok_bg_red));
    }

    /**
     * 上传裁剪后的图片，路径为空时提示失败
     */
    static void uploadClipImage(ClipImageActivity activity, String path) {
        // A null or empty path counts as a failed crop: the dialog closes and a retry toast shows.
        if (TextUtils.isEmpty(path)) {
            activity.progressDialog.dismiss();
            ToastUtil.showMessage("上传失败，请重试");
        } else {
            // The upload's disposable joins the activity's compositeDisposable. onUploadSuccess
            // and onUploadError are passed as method references.
            activity.compositeDisposable.b(FileUploadUtil.uploadMaterial(0, path, true)
                    .a(activity::onUploadSuccess, activity::onUploadError));
        }
    }

    public void onUploadSuccess(FetchDraftData.DraftData.MediaBean mediaBean) throws Exception {
        // A null bean, or one flagged as a native photo, is treated as a failed upload.
        if (mediaBean == null || mediaBean.isNativePhoto()) {
            progressDialog.dismiss();
            ToastUtil.showMessage("上传失败，请重试");
        } else {
            // After a cancel nothing happens here, because onCancelGenerateCover has already
            // closed the dialog.
            if (!cancelled) {
                progressDialog.setProgress(99);

                Intent intent = new Intent();
                intent.putExtra("MEDIA_BEAN", mediaBean);
                setResult(Activity.RESULT_OK, intent);
                finish();

            }
        }
    }

    public void onUploadError(Throwable throwable) throws Exception {
        // Every upload error closes the dialog and shows a retry toast. No result is set, so the
        // activity stays open.
        progressDialog.dismiss();
        ToastUtil.showMessage("上传失败,请重试");
    }
}
