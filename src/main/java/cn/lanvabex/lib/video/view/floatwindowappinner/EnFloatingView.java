/*
 * Adds a rounded thumbnail, a progress ring and a percentage label to the draggable, clickable
 * ball of FloatingMagnetView. The constructor inflates the given layout into this view and looks
 * up the children by id. loadImage loads a local file into the thumbnail with 4 px rounded
 * corners. setProgress passes one value to both the ring and the text. The creating text, ring and
 * progress text are null-checked before use, so a layout can leave those views out.
 */
package cn.lanvabex.lib.video.view.floatwindowappinner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import cn.garbevel.common.utils.GlideUtils;
import cn.garbevel.video.R;
import com.bumptech.glide.request.RequestOptions;
import cn.lanvabex.lib.video.view.floatwindow.MyProgressView;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * 显示缩略图和进度的悬浮球
 *
 */
public class EnFloatingView extends FloatingMagnetView {

    private TextView creatingText;
    private TextView progressText;
    private ImageView dotView;
    private MyProgressView progressView;

    private final ImageView iconView;
    private Context context;

    public EnFloatingView(@NonNull Context context, @LayoutRes int layout) {
        super(context, null);
        this.context = context;
        // Inflating with this as the root attaches the layout's views as children, which the
        // findViewById calls below then search.
        FrameLayout.inflate(context, layout, this);
        iconView = findViewById(R.id.iv_fwimg);

        progressView = findViewById(R.id.mpv);
        dotView = findViewById(R.id.tv_creating_dot);
        creatingText = findViewById(R.id.tv_creating);
        if (creatingText != null) {
            creatingText.setText("制作中");
        }
        progressText = findViewById(R.id.tv_progress);

        // The animated dot is loaded once, at construction.
        GlideUtils.loadImage(this.context, dotView, R.drawable.creating_dot_gif_small);
    }

    public void loadImage(String thumbNailUrl) {
        if (!TextUtils.isEmpty(thumbNailUrl) && iconView != null) {
            // The argument is treated as a local file path rather than a URL.
            File file = new File(thumbNailUrl);
            // Glide rejects loads for an Activity that is destroyed, so the load is skipped when
            // the Activity is finishing or destroyed.
            if (context instanceof Activity) {
                Activity act = (Activity) context;
                boolean isDestroy = act.isFinishing() || act.isDestroyed();
                if (!isDestroy) {
                    Glide.with(context).load(file).apply(new RequestOptions()
                        .transform(new RoundedCorners(4))).into(iconView);
                }
                return;
            }

            Glide.with(context).load(file).apply(new RequestOptions()
                .transform(new RoundedCorners(4))).into(iconView);
        }
    }

    public void setProgress(int progress) {
        if (progressView != null) {
            progressView.setProgress(progress);
        }
        if (progressText != null) {
            // For example, 42 is shown as "42%".
            progressText.setText(progress + "%");
        }
    }
}
