/*
 * Dialog that shows a progress bar, a tip line, a title and a cancel button for a submission.
 * Progress only moves forward and is tracked in currentProgress. A cancel click runs the optional
 * cancel listener, resets the progress record when that listener exists, and closes the dialog.
 */
package cn.garbevel.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import dialog.BaseDialog;

import cn.garbevel.common.R;
import cn.garbevel.common.utils.GlideUtils;

import share.ClickDispatcher;

public final class SubmitProgressDialog extends BaseDialog {

    private ProgressBar progressBar;

    private TextView tipView;

    private TextView cancelView;

    private ImageView pointView;

    private TextView titleView;

    // highest progress shown so far; lower values are ignored
    private int currentProgress;
    private View.OnClickListener onCancelListener;

    public SubmitProgressDialog(Context context) {
        super(context, R.layout.xng_submit_progress_layout);
        initWindow();
        this.currentProgress = 0;
        this.progressBar = (ProgressBar) this.rootView.findViewById(R.id.progress);
        this.tipView = (TextView) this.rootView.findViewById(R.id.tv_progress_tip);
        this.cancelView = (TextView) this.rootView.findViewById(R.id.tv_cancel_submit);
        this.pointView = (ImageView) this.rootView.findViewById(R.id.xng_dialog_point_gif);
        this.titleView = (TextView) this.rootView.findViewById(R.id.xng_dialog_title);
        TextView subTitleView = (TextView) this.rootView.findViewById(R.id.xng_dialog_sub_title);
        GlideUtils.loadImage(this.context, this.pointView, Integer.valueOf(R.drawable.produce_submit_point_icon));
        this.cancelView.setOnClickListener(new ClickDispatcher(1, this));
    }

    /**
     * Without a cancel listener the recorded progress is kept, so if the same dialog is shown
     * again, updateProgress ignores values up to the old maximum.
     */
    public static void onCancelClick(SubmitProgressDialog dialog, View view) {
        View.OnClickListener onClickListener = dialog.onCancelListener;
        if (onClickListener != null) {
            onClickListener.onClick(view);
            dialog.currentProgress = 0;
        }
        dialog.close();
    }

    public final void setOnCancelListener(View.OnClickListener onClickListener) {
        this.onCancelListener = onClickListener;
    }

    public final void setCancelText(String str) {
        // An empty string keeps the layout's existing cancel text.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        this.cancelView.setText(str);
    }

    public final void setDialogTitle(String str) {
        this.titleView.setText(str);
    }

    public final void setupProgressMax() {
        // Fixes the scale at 0..100, so values passed to updateProgress read as percentages.
        this.progressBar.setMax(100);
    }

    public final void updateProgress(int i2) {
        // Example: after 40, a call with 30 or 40 is ignored and a call with 55 moves the bar.
        if (i2 > this.currentProgress) {
            this.progressBar.setProgress(i2);
            this.currentProgress = i2;
        }
    }

    public final void setProgressTip(String str) {
        if (TextUtils.isEmpty(str)) {
            // 4 is View.INVISIBLE, which keeps the tip's space in the layout; 0 below is
            // View.VISIBLE.
            this.tipView.setVisibility(4);
        } else {
            this.tipView.setVisibility(0);
            this.tipView.setText(str);
        }
    }
}
