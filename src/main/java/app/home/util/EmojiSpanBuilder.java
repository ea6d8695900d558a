/*
 * Turns a string into a Spannable for a TextView. General spans from SpanHelper are applied first.
 * Then each substring that matches the emoji pattern and has a name in EmojiMap gets an emoji span
 * sized to the view's text size.
 */
package app.home.util;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.widget.TextView;

import emoji.EmojiMap;
import input.EmojiInputFilter;
import keyboard.KeyboardHelper;
import span.SpanHelper;

import java.util.regex.Matcher;

public final class EmojiSpanBuilder {
    public static volatile boolean emojiEnabled = false;
    public static String tagPrefix = "";
    public static String tagSuffix = "";

    public static Spannable buildEmojiSpannable(TextView view, String text) {
        Context context = view.getContext();
        SpannableString spannable = new SpannableString(text);
        SpanHelper.applySpans(context, spannable, KeyboardHelper.getTextSize(view));
        Context context1 = view.getContext();
        int dimensionPixelSize = KeyboardHelper.getTextSize(view);
        // replace each known emoji tag in the text with its image span
        Matcher matcher = EmojiInputFilter.emojiPattern.matcher(text);
        // Match start and end index into text, and they also fit the spannable because it wraps
        // the same characters.
        if (matcher != null) {
            while (matcher.find()) {
                String group = matcher.group();
                String str = EmojiMap.emojiNameMap.get(group);
                // Matches with no entry, or an empty entry, in emojiNameMap stay as plain text.
                if (!TextUtils.isEmpty(str)) {
                    EmojiInputFilter.addEmojiSpan(context1, spannable, str, dimensionPixelSize, matcher.start(), matcher.end());
                }
            }
        }
        return spannable;
    }
}
