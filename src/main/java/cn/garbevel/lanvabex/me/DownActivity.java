/*
 * Shows one album passed in through the Intent and saves its video to the device when the user
 * asks. start() packs a SimpleListBean under "albumInfo"; initView reads it back, and initDate
 * fills the cover, title, duration and notice, closing the screen if the bean is missing.
 * downAlbum asks for storage write permission, then builds an OkDownload task. That task's
 * DownloadCallback shows a progress dialog while downloading. On finish it either makes the file
 * visible to the gallery or hands it to AlbumSaveTask, depending on API level. The view fields are
 * assigned by DownActivity_ViewBinding.
 */
package cn.garbevel.lanvabex.me;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.task.LifecycleTaskRunner;
import cn.garbevel.common.permission.PermissionHelper;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.lanvabex.me.bean.SimpleListBean;
import cn.garbevel.lanvabex.produce.manager.DurationFormatter;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.lzy.okgo.model.Progress;
import com.lzy.okgo.request.GetRequest;

import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import helper.text.log.util.ErrorLogUtil;

import java.io.File;

public class DownActivity extends BaseActivity {
    private SimpleListBean mAlbum;
    Button btnComplete;
    ImageView ivAlbumCover;
    TextView tvAlbumLength;
    TextView tvAlbumTitle;
    TextView tvSaveNotice;
    TextView tvTitle;

    /**
     * Reacts to the download task's lifecycle: start, error and finish drive the dialog and
     * toasts, while progress and removal are ignored.
     */
    class DownloadCallback extends DownloadListener {
        public DownloadCallback(String tag) {
            super(tag);
        }

        @Override
        public void onError(Progress progress) {
            ToastProgressDialog.dismiss();
            ToastUtil.show("下载出错，请稍后再试！");
        }

        @Override
        public void onProgress(Progress progress) {
        }

        @Override
        public void onRemove(Progress progress) {
        }

        @Override
        public void onStart(Progress progress) {
            ToastProgressDialog.show(DownActivity.this, "下载中", true);
        }

        @Override
        public void onFinish(Object t, Progress progress) {
            // The task was built from a GetRequest<File>, so the finished result is the downloaded
            // File.
            File file = (File) t;
            ToastProgressDialog.dismiss();
            // From API level 29 the file sits in the app's files directory, so saving is handed to
            // AlbumSaveTask, run against the activity lifecycle; this branch returns before the
            // broadcast and the success toast.
            if (Build.VERSION.SDK_INT >= 29) {
                LifecycleTaskRunner.run(DownActivity.this.getLifecycle(), new AlbumSaveTask(this, file));
                return;
            }
            // Below API level 29 the file was written under the public camera folder; the
            // media-scanner broadcast makes it show up in the gallery.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(file));
            DownActivity.this.sendBroadcast(intent);
            ToastUtil.show("下载成功，请前往手机相册查看！");
        }
    }

    public static void start(Activity context, SimpleListBean albumInfo) {
        Intent intent = new Intent(context, DownActivity.class);
        intent.putExtra("albumInfo", albumInfo);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Null if the activity was started without the "albumInfo" extra; initDate checks for that
        // and finishes.
        this.mAlbum = (SimpleListBean) getIntent().getParcelableExtra("albumInfo");
        // 8 is View.GONE, which hides the complete button on this screen.
        this.btnComplete.setVisibility(8);
        this.tvTitle.setText("下载");
    }

    @Override
    protected void initDate(Bundle savedInstanceState) {
        SimpleListBean simpleListBean = this.mAlbum;
        if (simpleListBean == null) {
            finish();
            return;
        }
        // Cover corners are rounded with a 5 dp radius converted to pixels.
        GlideUtils.loadRoundImage(this.ivAlbumCover, simpleListBean.url, (int) cn.garbevel.lanvabex.util.ListUtils.dp2px(5.0f));
        this.tvAlbumTitle.setText(this.mAlbum.title);
        // du is divided by 1000 before formatting, e.g. 65000 becomes 65, and DurationFormatter
        // receives that value.
        this.tvAlbumLength.setText(ErrorLogUtil.newBuilder("时长：").append(DurationFormatter.format(this.mAlbum.du / 1000)).toString());
        String type = "影集";
        // Only tpl_id 600003 switches the notice wording from 影集 to 作品.
        if (this.mAlbum.tpl_id == 600003) {
            type = "作品";
        }
        this.tvSaveNotice.setText(String.format("点击【保存到手机】后，将保存%s到你的手机相册中", type));
    }

    public void back() {
        backActivity();
    }

    @Override
    protected int getContentLayout() {
        return 2131492928;
    }

    @Override
    protected String getPageName() {
        return "downLoadPage";
    }

    public void downAlbum() {
        PermissionHelper.PermissionCallback callback = granted -> {
            if (granted) {
                // Default target folder: a Camera folder under the DCIM directory of external
                // storage.
                String filePath = ErrorLogUtil.buildString(new StringBuilder()
                        .append(Environment.getExternalStorageDirectory().getAbsolutePath()).append(File.separator)
                        .append(Environment.DIRECTORY_DCIM), File.separator, "Camera");
                if (Build.VERSION.SDK_INT >= 29) {
                    // From API level 29 the download goes to the app's internal files directory
                    // instead; the finished file is then passed on to AlbumSaveTask.
                    filePath = BaseApplication.getInstance().getFilesDir().getAbsolutePath();
                }
                GetRequest<File> download = new GetRequest<>(DownActivity.this.mAlbum.v_url);
                // The name joins vid and the current time and ends in .mp4.
                String fileName = DownActivity.this.mAlbum.vid + System.currentTimeMillis() + ".mp4";
                // The video URL serves as both the task tag and the callback tag.
                DownloadTask task = OkDownload.request(DownActivity.this.mAlbum.v_url, download);
                task.fileName(fileName);
                task.folder(filePath);
                // save() stores the task, and the listener is registered before restart() so the
                // start and finish callbacks reach this activity.
                task.save();
                task.register(new DownloadCallback(DownActivity.this.mAlbum.v_url));
                task.restart();
                return;
            }
            // Without the permission nothing is downloaded; the user only sees this toast.
            ToastUtil.show("下载影集需要存储权限哦！");
        };
        PermissionHelper.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, callback);
    }
}
