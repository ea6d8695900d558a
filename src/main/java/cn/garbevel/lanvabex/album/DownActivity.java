/*
 * Shows an album passed as a SimpleListBean in the albumInfo extra and downloads its video.
 * initView reads the extra, and initData finishes the screen when it is missing, otherwise filling
 * the cover, title, duration and notice. The download button requests write-storage permission
 * through a DownloadStateListener. onStoragePermissionResult starts an OkDownload task keyed by
 * v_url and registers DownloadProgressListener, which drives a progress dialog and reports the
 * outcome. onDestroy unregisters that listener.
 */
package cn.garbevel.lanvabex.album;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.album.bean.SimpleListBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

import app.permission.PermissionHelper;
import app.rx2.RequestHelper;
import app.draft.VideoViewPool;

public class DownActivity extends BaseActivity {
    public static final int TYPE_DEFAULT = 0;

    @BindView(R.id.btn_complete)
    Button btnComplete;
    private SimpleListBean album;

    @BindView(R.id.iv_album_cover)
    ImageView ivAlbumCover;

    @BindView(R.id.tv_album_length)
    TextView tvAlbumLength;

    @BindView(R.id.tv_album_title)
    TextView tvAlbumTitle;

    @BindView(R.id.tv_save_notice)
    TextView tvSaveNotice;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * A denied permission only shows a toast. When granted, the file is named vid plus the current
     * millis plus .mp4, so vid 42 at millis 1000 gives 421000.mp4 and repeat downloads get
     * different names.
     */
    public static void onStoragePermissionResult(DownActivity downActivity, Boolean bool) {
        if (!bool.booleanValue()) {
            ToastUtils2.showShortToast("下载影集需要存储权限哦！");
            return;
        }
        String str = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
        // On API 29 and above the file goes to the app's files directory; below that it goes to
        // DCIM/Camera on external storage. The task is tagged by v_url, saved, and then restarted.
        OkDownload.request(downActivity.album.v_url, OkGo.get(downActivity.album.v_url)).fileName(downActivity.album.vid + System.currentTimeMillis() + ".mp4").folder(Build.VERSION.SDK_INT >= 29 ? BaseApplication.getInstance().getFilesDir().getAbsolutePath() : str).save().register(downActivity.new DownloadProgressListener(downActivity.album.v_url)).restart();
    }

    /**
     * Launches the screen with the album in the albumInfo extra, which initView reads back.
     */
    public static void start(Activity activity, SimpleListBean album) {
        Intent intent = new Intent(activity, DownActivity.class);
        intent.putExtra("albumInfo", album);
        activity.startActivity(intent);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_down_layout;
    }

    @Override
    protected final String getPageName() {
        return "downLoadPage";
    }

    @Override
    protected final void initData(Bundle bundle) {
        if (this.album == null) {
            finish();
            return;
        }
        // The third argument is 5 dp converted to pixels through VideoViewPool.dpToPx.
        GlideUtils.loadRoundImage(this.ivAlbumCover, this.album.url, (int) VideoViewPool.dpToPx(5.0f));
        this.tvAlbumTitle.setText(this.album.title);
        // du is divided by 1000 before formatting, so 65000 is shown as 65 seconds.
        this.tvAlbumLength.setText("时长：" + DataUtils.formatChinSecond(this.album.du / 1000));
        // Template id 600003 inserts the word for a work; every other id inserts the word for an
        // album.
        this.tvSaveNotice.setText(String.format("点击【保存到手机】后，将保存%s到你的手机相册中", this.album.tpl_id == 600003 ? "作品" : "影集"));
    }

    @Override
    protected final void initView(Bundle bundle) {
        this.album = (SimpleListBean) getIntent().getParcelableExtra("albumInfo");
        this.btnComplete.setVisibility(8);
        this.tvTitle.setText("下载");
    }

    @OnClick(R.id.iv_back)
    public void back() {
        finishWithBack();
    }

    @OnClick(R.id.btn_down)
    public void downAlbum() {
        PermissionHelper.requestPermissionByActivity(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new DownloadStateListener(this));
    }

    @Override
    protected void onDestroy() {
        // The listener is removed by the same v_url tag it was registered with. Nothing happens
        // when no album was loaded or no task exists.
        if (this.album != null) {
            DownloadTask task = OkDownload.getInstance().getTask(this.album.v_url);
            if (task != null) {
                task.unRegister(this.album.v_url);
            }
        }
        super.onDestroy();
    }

    /**
     * Listener tagged with the video URL. onStart shows the progress dialog, and onError and
     * onFinish dismiss it.
     */
    final class DownloadProgressListener extends DownloadListener {
        final DownActivity downActivity = DownActivity.this;
        public DownloadProgressListener(String str) {
            super(str);
        }

        @Override // com.lzy.okserver.download.DownloadListener
        public final void onError(Progress progress) {
            ToastProgressDialog.dismissInstance();
            ToastUtils2.showShortToast("下载出错，请稍后再试！");
        }

        @Override // com.lzy.okserver.download.DownloadListener
        public final void onFinish(File file, Progress progress) {
            ToastProgressDialog.dismissInstance();
            // On API 29 and above the file sits in the app's own files directory and is handed to
            // CopyToGalleryTask. Older versions wrote straight to DCIM/Camera, so a media-scan
            // broadcast for the file is sent instead.
            if (Build.VERSION.SDK_INT >= 29) {
                RequestHelper.subscribeEmitter(DownActivity.this.getLifecycle(), new CopyToGalleryTask(this, file));
                return;
            }
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(file));
            DownActivity.this.sendBroadcast(intent);
            ToastUtils2.showShortToast("下载成功，请前往手机相册查看！");
        }

        @Override // com.lzy.okserver.download.DownloadListener
        public final void onProgress(Progress progress) {
        }

        @Override // com.lzy.okserver.download.DownloadListener
        public final void onRemove(Progress progress) {
        }

        @Override // com.lzy.okserver.download.DownloadListener
        public final void onStart(Progress progress) {
            ToastProgressDialog.show(DownActivity.this, "下载中", true);
        }
    }
}
