/*
 * Shows a comment as one styled text: an optional name is put before the body and an optional tail
 * text is added after it. Emoji spans are built first, and colour, size and click spans are laid
 * over them. setContent stores the three strings and formats them with the tail on the same line.
 * onDraw then measures the drawn text and may format it again with the tail after a newline. A tap
 * on the name span reaches the listener given to setClickListener.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import app.discover.CommentContentListener;
import app.home.util.EmojiSpanBuilder;
import app.agreement.TouchLinkMovementMethod;

import cn.garbevel.lanvabex.discover.adapter.CommentChildHolder;

public class CommentContentView extends androidx.appcompat.widget.AppCompatTextView {

    public interface NameClickListener {

    }

    /**
     * These are kept so that onDraw can rebuild the text from the same inputs when it moves the
     * tail onto a new line.
     */
    private String bodyText, clickableName, tailText;
    /**
     * Only setClickListener writes this field, so it holds either null or a
     * CommentContentListener, which the click span casts back.
     */
    private NameClickListener clickListener;

    public CommentContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both concatenations reassign the local bodyText. The tail range below is counted back from
     * the end of that string, so it covers the tail only because the tail is appended last.
     */
    private void applyFormattedText(String bodyText, String clickableName, String tailText, boolean tailOnNewLine) {
        if (!TextUtils.isEmpty(clickableName)) {
            bodyText = "" + clickableName + "" + bodyText;
        }
        final int startIndex, endIndex;
        if (!TextUtils.isEmpty(tailText)) {
            if (tailOnNewLine) {
                bodyText = bodyText + "\n" + tailText;
            } else {
                bodyText = bodyText + " " + tailText;
            }
        }
        final Spannable spannable = EmojiSpanBuilder.buildEmojiSpannable(CommentContentView.this, bodyText);
        if (!TextUtils.isEmpty(clickableName)) {
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")), (startIndex = 2), endIndex = clickableName.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (clickListener != null) {
                        // The cast holds because setClickListener is the only writer of this
                        // field. The listener's holder and item are handed on unchanged.
                        CommentContentListener listener = (CommentContentListener) clickListener;
                        CommentChildHolder.openToUserProfile(listener.holder, listener.item);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(Color.parseColor(""));
                    ds.setUnderlineText(false);
                }
            }, startIndex, endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // In TextView, setMovementMethod lets spans receive taps but also turns on focusable,
            // clickable and long-clickable. The next three lines switch those back off.
            setMovementMethod(TouchLinkMovementMethod.getInstance());
            setFocusable(false);
            setClickable(false);
            setLongClickable(false);
        }
        if (!TextUtils.isEmpty(tailText)) {
            // Example: body "Nice shot" with tail "3m" gives "Nice shot 3m" of length 12, so the
            // tail span runs from 12 - 2 = 10 to 12.
            final int startIndex1 = bodyText.length() - tailText.length();
            final int endIndex1 = bodyText.length();
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("")), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The true flag makes 12 a size in density-independent pixels.
            spannable.setSpan(new AbsoluteSizeSpan(12, true), startIndex1, endIndex1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spannable);
    }

    public void setClickListener(CommentContentListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setContent(String bodyText, String clickableName, String tailText) {
        this.bodyText = bodyText;
        this.clickableName = clickableName;
        this.tailText = tailText;
        applyFormattedText(bodyText, clickableName, tailText, false);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // There is nothing to reposition when there is no tail or no text yet.
        if (TextUtils.isEmpty(tailText)
                || getText() == null
                || TextUtils.isEmpty(getText().toString())) {
            return;
        }
        final String[] split = getText().toString().split("\n");
        // Once the tail is alone on the last line, the method stops here, so the reformat below
        // does not repeat on every draw.
        if (tailText.equals(split[split.length - 1])) {
            return;
        }
        // Put the tail text on its own line when it would not fit on the last line
        if (getPaint().measureText(getText().toString()) % getWidth() < getPaint().measureText(" " + tailText)) {
            // Example: width 500 and full text measuring 1100 give a remainder of 100. If " " plus
            // the tail measures 220, then 100 < 220 and the text is rebuilt with a newline before
            // the tail.
            applyFormattedText(bodyText, clickableName, tailText, true);
        }
    }

}
