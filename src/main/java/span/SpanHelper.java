package span;

import android.content.Context;
import android.text.Spannable;

/**
 * The spans EmojiSpanBuilder puts on comment text before the emoji images. No span is known from
 * the callers besides the emoji ones, so the text is left as it is.
 */
public final class SpanHelper {

    public static void applySpans(Context context, Spannable spannable, int textSize) {
    }
}
