/*
 * Shows a full-width, centred dialog over a 0.6 dim. It displays upload progress and an estimated
 * wait, then a parsing message once progress reaches 100. start() records the start time, resets
 * state and shows the dialog, and the caller then feeds updateProgress. Every dismissal reports
 * through DismissCallback whether it came from cancelAndDismiss. A tap on cancel also reports the
 * milliseconds elapsed since start().
 */
package cn.lanvabex.lib.voice.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garbevel.common.stat.StatHelper;
import cn.garbevel.common.utils.TextViewUtil;
import cn.lanvabex.lib.voice.R;

public class ParserProgressDialog extends Dialog implements View.OnClickListener {
    @BindView
    ProgressBar progressBar;
    @BindView
    TextView timeTv;

    // set by cancelAndDismiss() and passed to the dismiss callback
    boolean cancelled = false;

    /**
     * Wall-clock milliseconds captured in start(), used for the cancel duration report.
     */
    private long startTime;

    public ParserProgressDialog(Context context, DismissCallback dismissCallback) {
        super(context, R.style.Theme_Light_FullScreenDialogOperate);
        setContentView(R.layout.dialog_parser_progress);
        ButterKnife.bind(this);

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.x = 0;
        layoutParams.gravity = Gravity.CENTER;

        layoutParams.dimAmount = 0.6f;
        window.setAttributes(layoutParams);

        // Runs on every dismissal path: cancel tap, back key or cancelAndDismiss. Only
        // cancelAndDismiss makes the flag true.
        setOnDismissListener(dialog -> {
            if (dismissCallback != null) {
                dismissCallback.onDismissed(cancelled);
            }
        });

        // Outside touches are ignored, but the back key still cancels and so dismisses.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    public interface DismissCallback {
        void onDismissed(boolean cancelled);
    }

    public void cancelAndDismiss() {
        cancelled = true;
        dismiss();
    }

    @OnClick
    @Override
    public void onClick(View v) {
        // The flag stays false here, so the callback receives false for a tap on cancel.
        if (v.getId() == R.id.video_vid_dpp_cancel_tv) {
            dismiss();
            StatHelper.reportParserCancel(System.currentTimeMillis() - startTime);
        }
    }

    public ParserProgressDialog start() {
        this.startTime = System.currentTimeMillis();
        // Clears a true left by an earlier cancelAndDismiss so a reused dialog doesn't report it
        // again.
        cancelled = false;
        // reset progress
        progressBar.setMax(100);
        // With max 100 the floor is 5, so the bar opens at 5 rather than 0.
        progressBar.setProgress(clampProgress(0));
        timeTv.setText("正在计算文件上传所需时间");
        show();
        return this;
    }

    public void updateProgress(long max, long uploaded, int uploadProgress, String readableTime) {
        // Below 100 the bar uses the caller's raw units, both scaled down to fit int, and uploaded
        // is raised to the 5% floor.
        if (uploadProgress < 100) {
            if (progressBar != null) {
                // Example: max 5,000,000,000 gives scale 2+1=3 and a bar max of 1,666,666,666.
                // Uploaded 3,000,000,000 becomes 1,000,000,000, and the floor is about 83,333,333.
                long scale = max > Integer.MAX_VALUE ? max / Integer.MAX_VALUE + 1 : 1;
                progressBar.setMax((int) (max / scale));
                progressBar.setProgress(clampProgress(uploaded / scale));
            }
            TextViewUtil.setText(timeTv, "当前提交文件较大，预计还需等待" + readableTime);
            return;
        }

        // Leaves the bar full at 100 of 100, whatever raw-unit max was set before.
        if (progressBar != null) {
            progressBar.setProgress(100);
            progressBar.setMax(100);
        }
        TextViewUtil.setText(timeTv, "文件提交成功, 正在解析中");
    }

    /**
     * The floor is 5% of the current max, so setMax must come first. With max 100, 0 becomes 5 and
     * 40 stays 40. Without a bar, the value is only cast to int.
     */
    private int clampProgress(long duration) {
        if (progressBar != null) {
            int min = (int) (5f / 100 * progressBar.getMax());

            return (int) (duration < min ? min : duration);
        }
        return (int) duration;
    }
}
