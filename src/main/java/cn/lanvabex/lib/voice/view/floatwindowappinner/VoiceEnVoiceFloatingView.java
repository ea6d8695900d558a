/*
 * Builds a draggable floating card from a caller-supplied layout, showing a thumbnail, a progress
 * ring with a percentage, and an animated dot beside a fixed label. The constructor inflates the
 * layout into itself, looks up the child views by id and starts the dot animation. Later calls
 * null-check each optional view, so layouts without some of these ids still work. hideLoading
 * stops the dot animation, while loadImage and setProgress update the thumbnail and the progress.
 */
package cn.lanvabex.lib.voice.view.floatwindowappinner;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import cn.lanvabex.lib.voice.R;
import cn.lanvabex.lib.voice.util.LoadingAnimHelper;
import cn.lanvabex.lib.voice.view.RoundCornerTransform;
import cn.lanvabex.lib.voice.view.floatwindow.FloatImageOptions;
import cn.lanvabex.lib.voice.view.floatwindow.MyVoiceProgressView;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 自定义单张图片的浮窗
 */
public class VoiceEnVoiceFloatingView extends VoiceFloatingMagnetView{

    private Context context;
    private final ImageView iconView;
    private TextView progressTv;
    private MyVoiceProgressView progressView;
    private TextView dotView;
    private TextView creatingTv;
    private ValueAnimator animator;

    public VoiceEnVoiceFloatingView(@NonNull Context context,@LayoutRes int res) {
        super(context, null);
        this.context = context;
        FrameLayout.inflate(context, res, this);

        iconView = (ImageView)findViewById(R.id.iv_fwimg);
        progressView = (MyVoiceProgressView) findViewById(R.id.progressView);
        dotView = findViewById(R.id.tv_creating_dot);
        creatingTv = findViewById(R.id.tv_creating);
        if (creatingTv != null) {
            creatingTv.setText("制作中");
        }
        progressTv = (TextView) findViewById(R.id.tv_progress);

        toggleDotAnimation(true);
    }


    public void loadImage(String filePath){
        if (!TextUtils.isEmpty(filePath) && iconView!=null){
            final File file = new File(filePath);
            // Glide rejects loads for an Activity that is finishing or destroyed, so the call is
            // skipped in that state.
            if (context instanceof Activity
                    && (((Activity)context).isFinishing() || ((Activity)context).isDestroyed())){
                return;
            }
            Glide.with(context).load(file).apply(new FloatImageOptions().transform(new RoundCornerTransform(4))).into(iconView);
        }
    }

    public void hideLoading(){
        toggleDotAnimation(false);
    }

    public void setProgress(int progress){
        if (progressView!=null){
            progressView.setProgress(progress);
        }

        if (progressTv != null) {
            // The label mirrors the ring, so 42 shows as 42%.
            progressTv.setText(progress + "%");
        }
    }

    /**
     * The animator is created on the first show and reused; hiding cancels it but keeps it for a
     * later start.
     */
    private void toggleDotAnimation(boolean show) {
        if (dotView == null) {
            return;
        }

        if (!show) {
            LoadingAnimHelper.getInstance();
            if (animator != null) {
                animator.cancel();
            }
            return;
        }

        if (animator == null) {
            animator = LoadingAnimHelper.getInstance().createDotAnimator(dotView);
        }
        animator.start();
    }

}
