/*
 * Centered progress dialog for updating a draft resource. show starts a spinning icon, resets the
 * text to 0% and subscribes to the "downloadProgress" LiveEventBus channel, and each Integer
 * posted there updates the percentage through onChanged. Closing the dialog stops the spin,
 * unsubscribes and calls DraftDownloadManager's cancel.
 */
package cn.lanvabex.lib.video.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.garbevel.video.R;
import cn.lanvabex.lib.video.util.DraftDownloadManager;

import com.jeremyliao.liveeventbus.LiveEventBus;

public class DraftUpdateProgressDialog extends Dialog implements Observer {

    @BindView(R.id.vid_ddup_loading_igview)
    ImageView vid_ddup_loading_igview;
    @BindView(R.id.vid_ddup_tips_tv)
    TextView vid_ddup_tips_tv;
    @BindView(R.id.vid_ddup_cancel_tv)
    TextView vid_ddup_cancel_tv;

    public DraftUpdateProgressDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogOperate);
        setContentView(R.layout.dialog_draft_update_progress);
        ButterKnife.bind(this);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.x = 0;
        lp.gravity = Gravity.CENTER;
        lp.dimAmount = 0.6f;
        dialogWindow.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // Runs on every dismiss, including back presses and outside touches, so the download is
        // cancelled however the dialog closes.
        setOnDismissListener(dialog -> {
            vid_ddup_loading_igview.clearAnimation();
            LiveEventBus.get("downloadProgress", Integer.class).removeObserver(this);
            DraftDownloadManager.getInstance().cancel();
        });
        vid_ddup_cancel_tv.setOnClickListener((v) -> {
            vid_ddup_loading_igview.clearAnimation();
            dismiss();
            LiveEventBus.get("downloadProgress", Integer.class).removeObserver(this);
            DraftDownloadManager.getInstance().cancel();
        });
    }

    /**
     * Casts the posted value to Integer; a post of 42 shows the tip ending in "42%".
     */
    @Override
    public void onChanged(Object o) {
        Integer progress = (Integer) o;
        vid_ddup_tips_tv.setText("该草稿资源需要更新进度" + progress + "%");
    }

    @Override
    public void show() {
        super.show();
        // observeForever ignores lifecycle, so the observer stays until the dismiss listener
        // removes it; each show adds it and each dismiss removes it.
        LiveEventBus.get("downloadProgress", Integer.class).observeForever(this);
        vid_ddup_tips_tv.setText("该草稿资源需要更新进度0%");
        vid_ddup_loading_igview.clearAnimation();
        // Spins from 0 to 359 degrees around the icon's centre every 2000 ms; a repeat count of -1
        // makes it repeat without end, and the clearAnimation call above drops any earlier spin.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(-1);
        rotateAnimation.setRepeatMode(RotateAnimation.RESTART);
        vid_ddup_loading_igview.startAnimation(rotateAnimation);
    }
}
