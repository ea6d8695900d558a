package app.agreement;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Draws in the paint's link color without underline. Clicks do nothing unless a subclass handles them.
 */
public class LinkColorSpan extends ClickableSpan {
    @Override
    public void onClick(View view) {
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        textPaint.setColor(textPaint.linkColor);
        textPaint.setUnderlineText(false);
    }
}
