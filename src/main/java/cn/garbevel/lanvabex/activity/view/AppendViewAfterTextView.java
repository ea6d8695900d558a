/*
 * Shows a block of text with a small single-line tag view pinned just after its last character.
 * setContent normalises the string and may truncate it, using a character-count estimate based on
 * the screen width, then registers this view as a global layout listener on the text view. Once
 * the text is laid out, onGlobalLayout does one of two things. If the tag would not fit, it breaks
 * the last two characters onto a new line, which triggers another layout pass. Otherwise it
 * positions the tag with margins measured from the text layout.
 */
package cn.garbevel.lanvabex.activity.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.activity.R;

import util.DensityUtil;

import xyz.doikki.videoplayer.util.PlayerUtils;

public class AppendViewAfterTextView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {
    private String text;
    private TextView contentView;
    private TextView tagView;
    private FrameLayout.LayoutParams tagLayoutParams;
    /**
     * Horizontal space in pixels between the end of the text and the tag; it is also counted when
     * checking whether the tag fits.
     */
    private int gap = DensityUtil.dp2px(1);

    public AppendViewAfterTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        contentView = new TextView(getContext());
        contentView.setTextSize(14f);
        contentView.setTextColor(Color.parseColor("#333333"));
        contentView.setLineSpacing(0.7f, 0.9f);
        contentView.setIncludeFontPadding(false);
        tagView = new TextView(getContext());
        tagView.setBackgroundResource(R.drawable.bg_phone_bind_25_radius_white);
        tagView.setTextSize(12);
        tagView.setSingleLine();
        tagView.setTextColor(Color.BLACK);
        tagLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tagView.setLayoutParams(tagLayoutParams);
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(tagView);
    }

    public final void setContent(String content) {
        String temp = content.replaceAll("\n", "");
        text = temp;
        // Rough characters per line: usable width divided by the text size in pixels. For example,
        // 1080 px wide, 30dp = 90 px and 14sp = 42 px at density 3 gives 990 / 42 = 23.
        int every_line = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(30)) / (int) contentView.getTextSize();
        // Three and a bit lines' worth: 23 * 3.3 = 75.9 truncates to 75.
        int third_line = (int) (every_line * 3.3);


        DisplayMetrics dm = new DisplayMetrics();
        Display display = PlayerUtils.scanForActivity(getContext()).getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        int screenDensity = dm.densityDpi;


        // Characters held back from the limit, fewer on denser screens; at xhdpi 75 - 14 = 61
        // characters are kept before "...".
        int reduceW = 0;
        if (screenDensity <= 120) {//ldpi
            reduceW = 20 ;
        } else if (screenDensity <= 160 && screenDensity > 120) {//mdpi
            reduceW = 18;
        } else if (screenDensity <= 240 && screenDensity > 160) {//hdpi
            reduceW = 16 ;
        } else if (screenDensity > 240) { //xhdpi
            reduceW = 14 ;
        }

        // Text exactly one or two estimated lines long gets a trailing newline, which adds an
        // empty last line to the layout.
        if (every_line == text.length()) {
            content = text + '\n';
        } else if (every_line * 2 == text.length()) {
            content = text + '\n';
        } else if (third_line - reduceW < text.length()) {
            content = text.substring(0, third_line - reduceW) + "...";
        }
        contentView.setText(content);
        // The tag is placed only after this text has been laid out; onGlobalLayout removes the
        // listener again.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public final void setContentColor(@ColorInt int color) {
        contentView.setTextColor(color);
    }

    @Override
    public final void onGlobalLayout() {
        Layout layout = contentView.getLayout();
        if (layout != null) {
            int lines = layout.getLineCount();
            int last_line = lines - 1;
            float lastLineWidth = layout.getLineWidth(last_line);
            int lastLineIndex = layout.getLineEnd(last_line);
            int rightMarginFor_More = this.tagView.getMeasuredWidth();
            // If the tag plus gap would overflow the content width, the last two characters shown
            // move onto a new line and layout runs again. The length check keeps subSequence in range.
            // setContent strips newlines from text but still displays the content it was passed.
            if (lastLineWidth + rightMarginFor_More + this.gap - (this.getWidth() - this.getPaddingRight() - this.getPaddingLeft()) > 0 && this.text.length() > 2) {
                String content = contentView.getText().toString();
                content = content.subSequence(0, content.length() - 2) + "\n" + content.subSequence(content.length() - 2, content.length());
                this.text = content;
                contentView.setText(content);
                contentView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            } else {
                // Average line height, used to centre the tag on the last line.
                int singleLineHeight = layout.getHeight() / layout.getLineCount();
                // x position just after the last displayed character.
                int marginLeft = (int) (layout.getSecondaryHorizontal(lastLineIndex));
                tagLayoutParams.leftMargin = marginLeft + this.gap;
                // Centres the tag vertically on the last line: a 120 px layout of 3 lines with a
                // 30 px tall tag and no padding gives 120 - 20 - 15 = 85.
                tagLayoutParams.topMargin = layout.getHeight() - contentView.getPaddingBottom() - singleLineHeight / 2 - tagView.getHeight() / 2;
                tagView.setLayoutParams(tagLayoutParams);
            }
        }
        // One pass only. Moving the last characters registers the listener again.
        contentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
