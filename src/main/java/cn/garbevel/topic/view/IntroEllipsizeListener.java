/*
 * Shortens the topic introduction to four lines once it has been laid out, ending the fourth line
 * with an ellipsis, a tappable "details" label and an arrow icon. It runs as a one-shot pre-draw
 * listener that TopicDetailActivity.showTopicDetail attaches after setting the text, and it reads
 * that activity's introText view and introduction field. Tapping the label opens
 * TopicIntroductionActivity with the full text, unless the introduction is empty.
 */
package cn.garbevel.topic.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.garbevel.topic.R;

final class IntroEllipsizeListener implements ViewTreeObserver.OnPreDrawListener {

   final TopicDetailActivity activity;

    IntroEllipsizeListener(TopicDetailActivity topicDetailActivity) {
        this.activity = topicDetailActivity;
    }

    @Override
    public boolean onPreDraw() {
        // The listener is removed first so that the setText below, which causes a new layout and
        // pre-draw, does not run it again.
        activity.introText.getViewTreeObserver().removeOnPreDrawListener(this);
        CharSequence text = activity.introText.getText();
        int width = activity.introText.getWidth();
        TextPaint paint = activity.introText.getPaint();
        Layout layout = activity.introText.getLayout();
        int lineCount = layout.getLineCount();
        if (lineCount > 4) {
            int lineStart = layout.getLineStart(3);
            // Index 3 is the fourth line, and its visible end leaves out any trailing whitespace.
            int lineEnd = layout.getLineVisibleEnd(3);
            CharSequence sequence = text.subSequence(lineStart, lineEnd);
            float textWidth = paint.measureText(activity.getString(R.string.text_details) + activity.getString(R.string.text_arrow));
            // The fourth line is fitted into the view width minus the label width. For example, a
            // 600 px view and a 120 px label leave 480 px before the ellipsis.
            sequence = TextUtils.ellipsize(sequence, paint, width - textWidth, TextUtils.TruncateAt.END);
            SpannableStringBuilder spannable = new SpannableStringBuilder();
            spannable.append(text.subSequence(0, lineStart));
            spannable.append(sequence);
            spannable.append(activity.getString(R.string.text_details));
            spannable.append(activity.getString(R.string.text_arrow));
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.color_B4BCCC));
            // The click span covers both label strings at the end. With a 2-char details label, a
            // 1-char arrow and a total length of 100, it spans 97 to 100.
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    if (TextUtils.isEmpty(activity.introduction)) {
                        return;
                    }
                    Intent intent = new Intent(activity, TopicIntroductionActivity.class);
                    intent.putExtra("TopicIntroduction", activity.introduction);
                    activity.startActivity(intent);
                }
            }, spannable.length() - activity.getString(R.string.text_details).length() - activity.getString(R.string.text_arrow).length(), spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // The color covers only the details part, which is 97 to 99 in the same example, and
            // leaves the arrow to the image span.
            spannable.setSpan(colorSpan, spannable.length() - activity.getString(R.string.text_details).length() - activity.getString(R.string.text_arrow).length(),
                    spannable.length() - activity.getString(R.string.text_arrow).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            Drawable arrow = ContextCompat.getDrawable(activity, R.mipmap.ic_arrow);
            arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
            // On screen, the drawable replaces the arrow string at 99 to 100; it is sized to its
            // intrinsic bounds and sits on the text baseline.
            spannable.setSpan(new ImageSpan(arrow, ImageSpan.ALIGN_BASELINE), spannable.length() - activity.getString(R.string.text_arrow).length(), spannable.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            // Without a link movement method, the clickable span receives no taps.
            activity.introText.setMovementMethod(LinkMovementMethod.getInstance());
            activity.introText.setText(spannable);
        }
        // Returning false cancels this drawing pass, so the next pass draws the rewritten text.
        return false;
    }
}
