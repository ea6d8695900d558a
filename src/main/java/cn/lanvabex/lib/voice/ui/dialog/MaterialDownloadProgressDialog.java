/*
 * Shows a loading dialog with an endlessly spinning icon and a tip that reports the download
 * percentage. Each Integer event on the "downloadProgress" bus channel updates the tip. show()
 * subscribes, resets the tip to 0% and restarts the spin, and dismiss() unsubscribes before
 * closing, so progress reaches the dialog only while it is visible. The constructor inflates the
 * layout and binds both views, which show() and onChanged then need.
 */
package cn.lanvabex.lib.voice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.lanvabex.lib.voice.R;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class MaterialDownloadProgressDialog extends Dialog implements Observer<Integer> {
    @BindView
    ImageView vid_dmdp_loading_igview;
    @BindView
    TextView vid_dmdp_tips_tv;

    /**
     * Appends the value as given with no range check, so 42 reads as "42%".
     */
    @Override
    public void onChanged(Integer progress) {
        vid_dmdp_tips_tv.setText("该资源需要下载进度" + progress + "%");
    }

    @Override
    public void show() {
        super.show();
        // Subscribes while the dialog is shown. Each Integer posted to "downloadProgress" is
        // written into the tip text by onChanged.
        LiveEventBus.get("downloadProgress", Integer.class).observeForever(this);
        vid_dmdp_tips_tv.setText("该资源需要下载进度0%");
        // Drops any rotation left from an earlier show so each showing starts a fresh spin.
        vid_dmdp_loading_igview.clearAnimation();
        // Turns 0 to 359 degrees about the icon's centre, since both pivots are half of the view's
        // own size.
        RotateAnimation rotate = new RotateAnimation(0, 359f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(2000);
        // -1 is Animation.INFINITE, so one turn every 2000 ms repeats until the animation is
        // cleared.
        rotate.setRepeatCount(-1);
        rotate.setRepeatMode(Animation.RESTART);//动画是否回放
        vid_dmdp_loading_igview.startAnimation(rotate);
    }

    @Override
    public void dismiss() {
        // Unsubscribing first means no later bus event writes into the views of a closed dialog.
        LiveEventBus.get("downloadProgress", Integer.class).removeObserver(this);
        super.dismiss();
    }

    protected MaterialDownloadProgressDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_material_download_progress);
        ButterKnife.bind(this);
    }
}
