/*
 * Full-width, centered progress dialog for submitting a file and then waiting while it is parsed.
 * startParsing records the start time, clears the cancelled flag, puts a 0–100 bar at its floor
 * and shows the dialog. updateProgress then moves the bar and the remaining-time text until the
 * percentage reaches 100, when it fills the bar and shows the parsing message. Every dismissal
 * passes the cancelled flag to the OnDismissCallback given at construction.
 */
package cn.lanvabex.lib.video.ui.dialog;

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

import cn.lanvabex.lib.collect.EventTracker;
import cn.garbevel.common.utils.TextViewUtil;
import cn.garbevel.video.R;

public class ParserProgressDialog extends Dialog implements View.OnClickListener {

    @BindView
    ProgressBar progressBar;

    @BindView
    TextView timeTv;

    /**
     * Wall-clock milliseconds set by startParsing; the cancel click subtracts this to report
     * elapsed time.
     */
    private long startTime;

    /**
     * Only cancelParsing sets this; startParsing resets it.
     */
    boolean cancelled;


    public interface OnDismissCallback {
        void onDismiss(boolean isCancelled);
    }

    public ParserProgressDialog(Context context, OnDismissCallback dismissCallback) {
        super(context, R.style.Theme_Light_FullScreenDialogOperate);
        cancelled = false;
        setContentView(R.layout.dialog_parser_progress);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        attributes.x = 0;
        attributes.gravity = Gravity.CENTER;
        attributes.dimAmount = 0.6f;
        window.setAttributes(attributes);
        setOnDismissListener(dialog -> {
            if (dismissCallback != null) {
                dismissCallback.onDismiss(cancelled);
            }
        });
        // The back key may close the dialog, but a touch outside it may not.
        setCanceledOnTouchOutside(false);
        setCancelable(true);
    }

    public void cancelParsing() {
        this.cancelled = true;
        dismiss();
    }

    @OnClick
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.video_vid_dpp_cancel_tv) {
            dismiss();
            EventTracker.trackParserCancel(System.currentTimeMillis() - this.startTime);
        }
    }

    public ParserProgressDialog startParsing() {
        this.startTime = System.currentTimeMillis();
        cancelled = false;
        this.progressBar.setMax(100);
        // Against a max of 100, clampProgress(0) returns 5, so the bar never starts empty.
        this.progressBar.setProgress(clampProgress(0));
        this.timeTv.setText("正在计算文件上传所需时间");
        show();
        return this;
    }

    /**
     * Below 100 percent the bar follows progress against progressMax, both scaled down to fit int. At
     * 100 or more the bar is filled and the text switches to the parsing message.
     */
    public void updateProgress(long progressMax, long progress, int percentage, String timeLeft) {
        if (percentage < 100) {
            if (this.progressBar != null) {
                // Shrinks both values by the same integer factor so progressMax fits in an int.
                // For progressMax 5,000,000,000 the factor is 5,000,000,000 / 2,147,483,647 + 1 =
                // 3, which gives a max of 1,666,666,666.
                long scale = progressMax > Integer.MAX_VALUE ? progressMax / Integer.MAX_VALUE + 1 : 1;
                this.progressBar.setMax((int) (progressMax / scale));
                this.progressBar.setProgress(clampProgress(progress / scale));
            }
            TextViewUtil.setText(this.timeTv, "当前提交文件较大，预计还需等待" + timeLeft);
            return;
        }
        if (this.progressBar != null) {
            this.progressBar.setProgress(100);
            this.progressBar.setMax(100);
        }
        TextViewUtil.setText(this.timeTv, "文件提交成功, 正在解析中");
    }

    /**
     * Raises progress to at least 5% of the bar's current max, truncated. With max 100 the floor
     * is 5, so 2 becomes 5 while 40 stays 40. With no bar the value is only cast to int.
     */
    private int clampProgress(long progress) {
        if (this.progressBar != null) {
            int rawProgressMin = (int) (this.progressBar.getMax() * 0.05f);
            if (progress < rawProgressMin) {
                return rawProgressMin;
            }
            return (int) progress;
        }
        return (int) progress;
    }
}
