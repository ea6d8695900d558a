/*
 * Shows one album's cover, title, length and a save notice, and saves the album's video to the
 * device when the user asks. start() passes the album as a Parcelable extra. initView reads it
 * into mAlbumInfo, and initDate depends on that, closing the screen when it is null. The download
 * button, wired in the binding class, asks for storage permission and hands the result to
 * downAlbum. downAlbum queues an OkDownload task keyed by the video URL, with an inner listener
 * that shows a progress dialog and publishes the finished file. onDestroy removes that listener by
 * the same key.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.task.AsyncExecutor;
import cn.garbevel.common.utils.DataUtils;
import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.common.widget.ToastUtil;
import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.bean.SimpleListBean;
import cn.garbevel.lanvabex.album.common.utils.CollectionUtils;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;

import java.io.File;

public class DownActivity extends BaseActivity {
    @BindView(R.id.btn_complete)
    Button btnComplete;
    @BindView(R.id.iv_album_cover)
    ImageView ivAlbumCover;
    private SimpleListBean mAlbumInfo;
    @BindView(R.id.tv_album_length)
    TextView tvAlbumLength;
    @BindView(R.id.tv_album_title)
    TextView tvAlbumTitle;
    @BindView(R.id.tv_save_notice)
    TextView tvSaveNotice;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /** Receives the result of the storage permission request and starts the download when granted. */
    public void downAlbum(Boolean bool) {
        if (bool.booleanValue()) {
            SimpleListBean simpleListBean = this.mAlbumInfo;
            // A missing album or an empty video URL stops here with a toast, so no task is ever
            // created without a URL.
            if (simpleListBean == null || TextUtils.isEmpty(simpleListBean.v_url)) {
                ToastUtil.show("下载地址出错,请退出此页面后重试");
                return;
            }
            // Below API 29 the file goes straight into the public DCIM camera folder. From API 29
            // it goes to the app's private files directory, and onFinish then hands it to
            // DownloadFinishTask instead of sending a media scan.
            String str = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera";
            String filesDir = Build.VERSION.SDK_INT >= 29 ? BaseApplication.getInstance().getFilesDir().getAbsolutePath() : str;
            // The video URL is both the task tag and the listener tag, and onDestroy relies on
            // both to unregister. The file name joins vid with the current millis, so repeat saves
            // get distinct names: vid "a1" at time 123 gives "a1123.mp4". restart() starts the
            // task from the beginning.
            OkDownload.request(this.mAlbumInfo.v_url, OkGo.<File>get(this.mAlbumInfo.v_url)).fileName(this.mAlbumInfo.vid + System.currentTimeMillis() + ".mp4").folder(filesDir).save().register(new AlbumDownloadListener(this.mAlbumInfo.v_url)).restart();
            return;
        }
        ToastUtil.show("下载影集需要存储权限哦！");
    }

    @Override
    protected String getPageName() {
        return "downLoadPage";
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_down_layout;
    }

    @Override
    protected void initDate(Bundle bundle) {
        // Null when the launching intent carried no "albumInfo" extra, so the screen closes
        // without filling any views.
        if (this.mAlbumInfo == null) {
            finish();
            return;
        }
        // Corner radius is 5 dp converted to pixels.
        GlideUtils.loadRoundImage(this.ivAlbumCover, this.mAlbumInfo.url, (int) CollectionUtils.dpToPx(5.0f));
        this.tvAlbumTitle.setText(this.mAlbumInfo.title);
        // du is divided by 1000 before formatting and integer division drops the remainder, so
        // 95500 becomes 95.
        this.tvAlbumLength.setText(new StringBuilder().append("时长：").append(DataUtils.formatChinSecond(this.mAlbumInfo.du / 1000)).toString());
        TextView saveNoticeView = this.tvSaveNotice;
        Object[] objArr = new Object[1];
        // Template id 600003 picks one noun for the notice and every other id picks the other.
        objArr[0] = this.mAlbumInfo.tpl_id == 600003 ? "作品" : "影集";
        saveNoticeView.setText(String.format("点击【保存到手机】后，将保存%s到你的手机相册中", objArr));
    }

    @Override
    protected void initView(Bundle bundle) {
        // Must run before initDate, which finishes the activity when this is still null.
        this.mAlbumInfo = (SimpleListBean) getIntent().getParcelableExtra("albumInfo");
        // 8 is View.GONE, so the complete button takes no space on this screen.
        this.btnComplete.setVisibility(8);
        this.tvTitle.setText("下载");
    }

    /**
     * Puts the bean under the same key that initView reads back.
     */
    public static void start(Activity activity, SimpleListBean simpleListBean) {
        Intent intent = new Intent(activity, DownActivity.class);
        intent.putExtra("albumInfo", simpleListBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Only the listener is removed, by its URL tag; the download task itself is not stopped
        // here.
        if (this.mAlbumInfo != null) {
            DownloadTask task = OkDownload.getInstance().getTask(this.mAlbumInfo.v_url);
            if (task != null) {
                task.unRegister(this.mAlbumInfo.v_url);
            }
        }
        super.onDestroy();
    }

    /**
     * Each callback touches this activity, which is why onDestroy detaches the listener.
     */
    class AlbumDownloadListener extends DownloadListener {
        public AlbumDownloadListener(String str) {
            super(str);
        }

        @Override
        public void onError(Progress progress) {
            // Both error and finish dismiss the dialog that onStart shows.
            ToastProgressDialog.dismiss();
            ToastUtil.show("下载出错，请稍后再试！");
        }

        @Override
        public void onFinish(File file, Progress progress) {
            ToastProgressDialog.dismiss();
            // On API 29 and above, the file from the private directory goes to DownloadFinishTask,
            // run under this activity's lifecycle; this branch shows no toast itself.
            if (Build.VERSION.SDK_INT >= 29) {
                AsyncExecutor.execute(DownActivity.this.getLifecycle(), new DownloadFinishTask(this, file));
                return;
            }
            // Below API 29 the file already sits in the public camera folder, so a media-scan
            // broadcast for its URI is enough to list it in the gallery.
            Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
            intent.setData(Uri.fromFile(file));
            DownActivity.this.sendBroadcast(intent);
            ToastUtil.show("下载成功，请前往手机相册查看！");
        }

        @Override
        public void onProgress(Progress progress) {
        }

        @Override
        public void onStart(Progress progress) {
            ToastProgressDialog.show(DownActivity.this, "下载中", true);
        }

        @Override
        public void onRemove(Progress progress) {
        }
    }
}
