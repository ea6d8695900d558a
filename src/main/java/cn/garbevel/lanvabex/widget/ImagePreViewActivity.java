/*
 * Shows one image full screen from a URL passed in the launching intent, and saves that image to
 * storage when asked. initView reads the URL from the "image_key" extra; when it is missing or
 * empty, it shows a toast and closes the screen. Otherwise a tap on the zoomable view closes the
 * screen and a long press goes to a separate listener. initData loads the URL as a bitmap through
 * Glide into a held target, which posts the bitmap back onto the view. downloadImage is static and
 * reads the URL from the activity it is given.
 */
package cn.garbevel.lanvabex.widget;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import cn.garbevel.common.base.BaseActivity;
import cn.garbevel.common.base.BaseApplication;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.basicbussiness.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lwkandroid.imagepicker.widget.photoview.PhotoView;
import com.lzy.okgo.OkGo;
import com.lzy.okserver.OkDownload;

import java.io.File;

public class ImagePreViewActivity extends BaseActivity {

    /**
     * Set only from the intent extra; downloadImage uses it both as the download tag and as the
     * request URL.
     */
    private String imageUrl;
    @BindView(R.id.preview_touch)
    PhotoView mImageViewTouch;

    public static final int DEFAULT_VALUE = 0;

    /**
     * Declared raw, so the loaded resource arrives typed as Object; the asBitmap() request in
     * initData is what makes the cast below hold.
     */
    private SimpleTarget<Bitmap> bitmapTarget = new SimpleTarget() {

        @Override
        public final void onResourceReady(@NonNull Object obj, @Nullable Transition transition) {
            Bitmap bitmap = (Bitmap) obj;
            // Posting runs the update on the view's message queue rather than inside the Glide
            // callback.
            ImagePreViewActivity.this.mImageViewTouch.post(new PreviewBitmapRunnable(ImagePreViewActivity.this, bitmap));
        }
    };

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected final void initView(Bundle bundle) {
        if (getIntent() != null) {
            this.imageUrl = getIntent().getStringExtra("image_key");
        }
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(this.imageUrl)) {
            ToastUtils2.showShortToast("图片地址为空,请刷新后重试");
            finish();
            // Returning here skips attaching the tap and long-press listeners to a screen that is
            // already finishing.
            return;
        }
        this.mImageViewTouch.setOnClickListener(v -> finishWithBack());
        this.mImageViewTouch.setOnLongClickListener(new PreviewLongClickListener(this));
    }

    @Override
    protected final void initData(Bundle bundle) {
        ((RequestBuilder) Glide.with(this).asBitmap().load(this.imageUrl).placeholder(R.drawable.xng_placeholder_icon)).into(this.bitmapTarget);
    }

    // Downloads the image into the camera folder, or into the app's files directory on Android 10 and above
    static void downloadImage(ImagePreViewActivity imagePreViewActivity, Lifecycle lifecycle) {
        // Builds the external-storage root plus "/DCIM/Camera"; this path is used only below
        // Android 10.
        StringBuilder builder = new StringBuilder().append(Environment.getExternalStorageDirectory().getAbsolutePath());
        String separator = File.separator;
        String orgDir = android.taobao.windvane.util.AppendToString.of(builder.append(separator), Environment.DIRECTORY_DCIM,
                separator, "Camera");
        // From Android 10 (Q) on, the app's private files directory is used instead.
        String saveDir = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? BaseApplication.getInstance().getFilesDir().getAbsolutePath()
                : orgDir;
        // The URL serves as the task tag and as the GET request; the task is saved, given a
        // listener built from the URL and lifecycle, then started with restart().
        OkDownload.request(imagePreViewActivity.imageUrl, OkGo.get(imagePreViewActivity.imageUrl))
                .folder(saveDir).save()
                .register(new ShowKeyboardRunnable(imagePreViewActivity.imageUrl, lifecycle))
                .restart();
    }
}
