/*
 * Shows an image in a zoomable view and, on confirm, snapshots the framed area, crops it to a
 * centered square, saves it as a PNG and posts the path as a CoverClipEvent. initView reads the
 * imagePath and type extras and starts the load. clipAndSendCover is the confirm step and relies
 * on initView having run, since it reads contentFrame and clipType.
 */
package cn.lanvabex.lib.cover.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.utils.BitmapUtil;
import cn.garbevel.common.utils.FileUtil;
import cn.garbevel.common.utils.ImageUtil;
import cn.garbevel.lanvabex.activity.SwitchClickListener;
import cn.garbevel.lanvabex.album.ViewClickDispatcher;
import cn.lanvabex.lib.cover.R;
import cn.lanvabex.lib.cover.model.event.CoverClipEvent;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.jeremyliao.liveeventbus.LiveEventBus;

import media.cache.MediaCacheUtil;

public class CoverClipActivity extends BaseActivity {

    NavigationBar navigationBar;
    FrameLayout  contentFrame;
    PhotoView photoView;
    TextView     confirmButton;


    String imagePath;
    int    clipType;

    public static final int DEFAULT_INDEX = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.cover_activity_cover_clip;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        navigationBar = (NavigationBar) findViewById(R.id.cover_vid_acc_navigation);
        contentFrame = (FrameLayout) findViewById(R.id.cover_vid_acc_image_frame);
        photoView = (PhotoView) findViewById(R.id.cover_vid_acc_photoView);
        confirmButton = (TextView) findViewById(R.id.cover_vid_acc_confirm_tv);
        navigationBar.setLeftClickListener(new ViewClickDispatcher(11, this));
        navigationBar.getTitleView().setTextColor(Color.WHITE);
        imagePath = getIntent().getStringExtra("imagePath");
        // This is 0 when the extra is absent, and it is passed through unchanged in the posted
        // event.
        clipType = getIntent().getIntExtra("type", 0);
        // With no path there is nothing to show, so the screen closes before the confirm listener
        // is ever attached.
        if (TextUtils.isEmpty(imagePath)) {
            finish();
            return;
        }
        // Both caches are bypassed, so a file rewritten at the same path is decoded afresh each
        // time.
        RequestOptions options =
                new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                        .priority(Priority.HIGH);
        Glide.with(this).asBitmap().apply(options).load(imagePath).into(photoView);
        confirmButton.setOnClickListener(new SwitchClickListener(11, this));
    }

    public static void clipAndSendCover(CoverClipActivity activity) {
        Bitmap bitmap = MediaCacheUtil.snapshotLayout(activity.contentFrame);
        // 开始裁切
        bitmap = BitmapUtil
                .clip(bitmap, (bitmap.getWidth() - bitmap.getHeight()) / 2, 0, bitmap.getHeight(),
                        bitmap.getHeight());

        // The crop is written as a PNG at quality 100 into a new temp file, and subscribers
        // receive only this absolute path.
        String coverPath = FileUtil.getAbsolutePath(MediaCacheUtil.createTempImageFile());
        ImageUtil.saveBitmapToSDCard(bitmap, coverPath, Bitmap.CompressFormat.PNG, 100);


        // The event carries the type this screen was opened with, so a subscriber can tell which
        // cover the path belongs to.
        LiveEventBus.get(CoverClipEvent.TAG).post(new CoverClipEvent(activity.clipType, coverPath));
        activity.finish();
    }

}
