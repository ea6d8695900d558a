package app.agreement;

import android.content.Context;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.widget.XngWebViewActivity;

/**
 * Picks the page to open from keywords in this span's own range of the TextView text.
 */
public final class AgreementSpan extends ClickableSpan {
    private Context context;
    private int position;

    public AgreementSpan(Context context, int position) {
        this.context = context;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (view instanceof TextView) {
            CharSequence chars = ((TextView) view).getText();
            String text = chars.toString();
            int indexOf = text.indexOf(" ", this.position);
            String scope = text;
            if (chars instanceof Spanned) {
                int spanStart = ((Spanned) chars).getSpanStart(this);
                int spanEnd = ((Spanned) chars).getSpanEnd(this);
                if (spanStart >= 0 && spanEnd >= spanStart) {
                    scope = text.substring(spanStart, spanEnd);
                }
            }
            // The first matching keyword wins. Carrier terms are tested before the user and
            // privacy agreements.
            if (scope.contains("中国移动")) {
                XngWebViewActivity.launch(this.context, "中国移动认证服务条款", "https://wap.cmpassport.com/resources/html/contract.html");
            } else if (scope.contains("中国联通")) {
                XngWebViewActivity.launch(this.context, "中国联通认证服务条款", "https://opencloud.wostore.cn/authz/resource/html/disclaimer.html?fromsdk=true");
            } else if (scope.contains("中国电信")) {
                XngWebViewActivity.launch(this.context, "中国电信认证服务条款", "https://e.189.cn/sdk/agreement/detail.do?appKey=E_189&hidetop=true&returnUrl=");
            } else if (scope.contains("用户协议")) {
                XngWebViewActivity.launch(this.context, "用户协议", "https://www.app.example/service");
            } else if (scope.contains("隐私协议")) {
                XngWebViewActivity.launch(this.context, "隐私协议", "https://www.app.example/privacy");
            }
            // Shows the text from position+1 up to the next space at or after position. This runs
            // even when no keyword matched. For "ab cd" with position 0 the space is at 2, so the
            // toast shows "b". With no such space, the toast runs to the end of the text.
            int start = Math.min(this.position + 1, text.length());
            int end = indexOf < 0 ? text.length() : Math.max(indexOf, start);
            Toast.makeText(this.context, text.substring(start, end), 0).show();
        }
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        // Sets the link color, drops the underline and clears any shadow.
        textPaint.setColor(this.context.getResources().getColor(R.color.bind_phone_25acff));
        textPaint.setUnderlineText(false);
        textPaint.clearShadowLayer();
    }
}
