/*
 * Shows a full-width, centered dialog with a spinning image and a percent text while a draft
 * download runs, and cancels that download when the dialog closes. show() subscribes the dialog to
 * the "downloadProgress" event channel, resets the text to 0 and starts an endless rotation. Each
 * Integer posted on that channel reaches onChanged, which rewrites the text. Any dismissal,
 * whether by back key, outside touch or the cancel view, runs the dismiss listener, which stops
 * the animation, unsubscribes and asks DraftDownloadManager to cancel.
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

/**
 * @ArchitectureTAG：素材下载进度弹窗
 */
public class MaterialDownloadProgressDialog extends Dialog implements Observer<Integer> {

    @BindView
    ImageView vid_dmdp_loading_igview;

    @BindView
    TextView vid_dmdp_tips_tv;

    @BindView
    TextView vid_dmdp_cancel_tv;


    public MaterialDownloadProgressDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogOperate);
        setContentView(R.layout.dialog_material_download_progress);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // -1 is MATCH_PARENT, so the window spans the full screen width.
        attributes.width = -1;
        attributes.x = 0;
        attributes.gravity = Gravity.CENTER;
        attributes.dimAmount = 0.6f;
        window.setAttributes(attributes);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setOnDismissListener(dialog -> {
            vid_dmdp_loading_igview.clearAnimation();
            LiveEventBus.get("downloadProgress", Integer.class).removeObserver(this);
            DraftDownloadManager.getInstance().cancelDownload();
        });
        // dismiss() here also fires the dismiss listener, so removing the observer and cancelling
        // the download are requested from both this handler and that listener.
        vid_dmdp_cancel_tv.setOnClickListener(view -> {
            vid_dmdp_loading_igview.clearAnimation();
            dismiss();
            LiveEventBus.get("downloadProgress", Integer.class).removeObserver(this);
            DraftDownloadManager.getInstance().cancelDownload();
        });
    }

    @Override
    public void onChanged(Integer percent) {
        // Runs for each Integer posted on the channel while this dialog is registered; a null
        // value would be appended as the text "null".
        vid_dmdp_tips_tv.setText("该资源需要下载进度" + percent + "%");
    }

    @Override
    public void show() {
        super.show();
        // observeForever is not tied to a lifecycle, so the registration made on each show lasts
        // until the dismiss listener removes it.
        LiveEventBus.get("downloadProgress", Integer.class).observeForever(this);
        vid_dmdp_tips_tv.setText("该资源需要下载进度" + 0 + "%");
        // Clearing first drops any rotation left from an earlier show. The new rotation turns 0 to
        // 359 degrees around the image centre every 2000 ms and restarts without end.
        vid_dmdp_loading_igview.clearAnimation();
        RotateAnimation rotateAnimation = new RotateAnimation(0, 359, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,0.5f);
        rotateAnimation.setDuration(2000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        vid_dmdp_loading_igview.startAnimation(rotateAnimation);
    }
}
