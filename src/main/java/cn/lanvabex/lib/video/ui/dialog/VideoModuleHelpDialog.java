/*
 * Help menu dialog sized to its content and pinned to the top-right corner, offering two choices.
 * Both choices are tracked and dismiss the dialog. Only the video choice then passes the clicked
 * view on to the listener given at construction.
 */
package cn.lanvabex.lib.video.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.lanvabex.lib.collect.EventTracker;
import cn.garbevel.video.R;

public class VideoModuleHelpDialog extends Dialog implements View.OnClickListener {
    /**
     * May be null; onClick checks it before calling.
     */
    View.OnClickListener clickListener;

    public VideoModuleHelpDialog(Context context, View.OnClickListener clickListener) {
        super(context, R.style.Theme_Light_FullScreenDialogOperate);
        setContentView(R.layout.dialog_video_module_help);
        this.clickListener = clickListener;
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.x = 0;
        // TOP | RIGHT with an x offset of 0 places the window against the top-right edge.
        attributes.gravity = Gravity.TOP | Gravity.RIGHT;
        attributes.dimAmount = 0.6f;
        window.setAttributes(attributes);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @OnClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vid_dvmh_video_tv) {
            EventTracker.trackHelpVideoClick();
            dismiss();
            if (clickListener != null) {
                clickListener.onClick(v);
            }
        } else if (v.getId() == R.id.vid_dvmh_service_tv) {
            // The service choice does nothing beyond tracking and dismissal.
            EventTracker.trackHelpServiceClick();
            dismiss();
        }
    }
}
