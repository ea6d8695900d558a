/*
 * Shows a fixed-size dialog with a progress bar, a percentage label and a cancel button that posts
 * a cancel event for cover generation. Callers push new values through updateProgress.
 */
package cn.garbevel.common.widget;

import android.content.Context;
import android.view.WindowManager;
import android.widget.TextView;

import cn.garbevel.common.R;
import cn.garbevel.common.utils.Util;
import cn.lanvabex.lib.widget.floatingwindow.MyProgressView;
import dialog.BaseDialog;

public final class ClipProgressDialog extends BaseDialog {
    private MyProgressView progressView;
    private TextView progressText;

    public ClipProgressDialog(Context context) {
        super(context, R.layout.xng_clip_dialog_layout);
        // Width and height are given in dp and converted to pixels, so the 295 by 280 dp box keeps
        // the same physical size at any screen density.
        WindowManager.LayoutParams attributes = this.dialog.getWindow().getAttributes();
        attributes.width = Util.dpToPx(this.context, 295.0f);
        attributes.height = Util.dpToPx(this.context, 280.0f);
        this.dialog.getWindow().setAttributes(attributes);
        initWindow();
        initDefaults();
        progressView = rootView.findViewById(R.id.mpv);
        progressText = rootView.findViewById(R.id.tv_progress);
        TextView cancelText = rootView.findViewById(R.id.bt_cancel);
        cancelText.setOnClickListener(new CancelGenerateClickListener());
    }

    public final void updateProgress(int i) {
        this.progressView.setProgress(i);
        // The %% prints a literal percent sign, so 42 is shown as 42%. The same value also drives
        // the progress view.
        this.progressText.setText(String.format("%d%%", i));
    }
}
