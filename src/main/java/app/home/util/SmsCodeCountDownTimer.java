/*
 * Drives a resend button's label through a 60-second countdown that ticks each second. While it
 * counts, the label shows the remaining seconds in red inside grey text and ignores clicks. On
 * finish it restores a clickable pink retry label. canResend reads the finished flag, which is
 * true before the timer starts and again after it ends.
 */
package app.home.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public final class SmsCodeCountDownTimer extends CountDownTimer {
    private boolean finished = true;
    private TextView textView;

    public SmsCodeCountDownTimer(TextView textView) {
        super(60000, 1000);
        this.textView = textView;
    }

    public final boolean canResend() {
        return this.finished;
    }

    @Override
    public final void onFinish() {
        this.textView.setText("重新获取");
        this.textView.setClickable(true);
        this.textView.setTextColor(Color.parseColor("#ff2064"));
        this.finished = true;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        this.textView.setClickable(false);
        TextView view = this.textView;
        StringBuilder sb = new StringBuilder();
        sb.append("重新发送(");
        // Integer division drops the fraction, so 59500 ms left shows 59.
        sb.append(millisUntilFinished / 1000);
        sb.append(")");
        view.setText(sb.toString());
        this.textView.setTextColor(Color.parseColor("#FF666666"));
        SpannableString spannableString = new SpannableString(this.textView.getText().toString());
        // The span covers only the digits inside the parentheses. For 重新发送(59) it runs from index
        // 5, after the '(', to index 7, just before the ')'. -65536 is opaque red, 0xFFFF0000.
        spannableString.setSpan(new ForegroundColorSpan(-65536), spannableString.toString().indexOf('(') + 1, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        this.textView.setText(spannableString);
        // Cleared on every tick, so canResend is false for the whole countdown.
        this.finished = false;
    }
}
