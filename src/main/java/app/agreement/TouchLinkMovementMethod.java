/*
 * Turns taps on a TextView into clicks on the ClickableSpan under the finger: pressing selects the
 * span's text range, and releasing calls its onClick. The touch point is shifted into layout
 * coordinates, then mapped to a line and a character offset, and the spans covering that offset
 * are looked up, of which only the first is used. getInstance hands out one lazily created shared
 * instance.
 */
package app.agreement;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public final class TouchLinkMovementMethod extends LinkMovementMethod {
    private static TouchLinkMovementMethod instance;

    public static synchronized TouchLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new TouchLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public final boolean onTouchEvent(TextView textView, Spannable spannable, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        // Only ACTION_UP (1) and ACTION_DOWN (0) are handled; moves and cancels return false and
        // stay with the TextView.
        if (action != 1 && action != 0) {
            return false;
        }
        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();
        // Padding and scrolling shift the text relative to the view: touch x 50 with 10 px left
        // padding and scrollX 0 gives layout x 40.
        int contentX = x - textView.getTotalPaddingLeft();
        int contentY = y - textView.getTotalPaddingTop();
        int scrolledX = contentX + textView.getScrollX();
        int scrolledY = contentY + textView.getScrollY();
        Layout layout = textView.getLayout();
        int lineForVertical = layout.getLineForVertical(scrolledY);
        int offsetForHorizontal = layout.getOffsetForHorizontal(lineForVertical, (float) scrolledX);
        ClickableSpan[] spans = spannable.getSpans(offsetForHorizontal, offsetForHorizontal, ClickableSpan.class);
        if (spans.length == 0) {
            // A tap off any span clears an earlier press highlight.
            Selection.removeSelection(spannable);
            return false;
        } else if (action == 1) {
            spans[0].onClick(textView);
            return true;
        } else if (action != 0) {
            return false;
        } else {
            Selection.setSelection(spannable, spannable.getSpanStart(spans[0]), spannable.getSpanEnd(spans[0]));
            return true;
        }
    }
}
