/*
 * Shows a block of text with a single-line tag placed right after the end of its last line, both
 * as children of this FrameLayout. setAppendText strips newlines, cuts the text to a length
 * estimated from screen width and density, sets it and registers a global layout listener.
 * onGlobalLayout then reads the laid-out text. If the tag would overflow the last line, it breaks
 * before the final two characters and checks again on the next layout; otherwise it sets the tag's
 * margins so it sits at the end of that line.
 */
package cn.garbevel.lanvabex.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.garbevel.lanvabex.R;

import xyz.doikki.videoplayer.util.PlayerUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

public class AppendViewAfterTextView extends FrameLayout implements ViewTreeObserver.OnGlobalLayoutListener {

    private String text;
    private TextView textView;
    private TextView tagView;
    private FrameLayout.LayoutParams tagLayoutParams;
    private int tagSpacing;//tag与最后一行的间距

    public AppendViewAfterTextView(@NonNull Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        tagSpacing = DensityUtil.dp2px(1);
        textView = new TextView(getContext());
        textView.setTextSize(14);
        textView.setTextColor(Color.parseColor("#333333"));
        // Adds 0.7 px to each line and scales line height by 0.9.
        textView.setLineSpacing(0.7f, 0.9f);
        textView.setIncludeFontPadding(false);

        tagView = new TextView(getContext());
        tagView.setBackgroundResource(R.drawable.xng_activity_tip_shape);
        tagView.setTextSize(12);
        tagView.setSingleLine();
        tagView.setTextColor(Color.BLACK);
        // Kept as a field so onGlobalLayout can change its margins and apply them again.
        tagLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        tagView.setLayoutParams(tagLayoutParams);

        addView(textView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(tagView);
    }

    public AppendViewAfterTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public AppendViewAfterTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setAppendText(String text) {
        // Newlines are removed so the only break in the field's text is the one onGlobalLayout may
        // insert.
        this.text = text.replaceAll("\n", "");
        // 首先根据最大一行最大字数为最长字符串显示截取
        int charCountPerLine = (getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(30))
                / (int) textView.getTextSize();
        // Allows about 3.3 lines. Example: a 1080 px screen at density 3 and 42 px text give (1080
        // - 90) / 42 = 23 chars per line and 75 chars at most.
        int maxCharCount = (int) (charCountPerLine * 3.3);
        //获取手机的dpi，根据不同的dpi计算预留的字符数
        DisplayMetrics dm = new DisplayMetrics();
        // scanForActivity finds the hosting Activity from the context so its default display's
        // metrics can be read.
        PlayerUtils.scanForActivity(getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        int density = dm.densityDpi;
        int normLength;
        // Lower density reserves more characters: 20 at up to 120 dpi, down to 14 above 240 dpi.
        if (density <= 120) {
            normLength = 20;
        } else if (density <= 160 && density > 120) {
            normLength = 18;
        } else if (density <= 240 && density > 160) {
            normLength = 16;
        } else {
            normLength = 14;
        }
        // When the stripped length is exactly one or two lines' worth, the parameter text takes
        // the newline-free field value unchanged.
        if (charCountPerLine == this.text.length()) {
            text = new StringBuilder().append(this.text).append("").toString();
        } else if (charCountPerLine * 2 == this.text.length()) {
            text = new StringBuilder().append(this.text).append("").toString();
        } else if (maxCharCount - normLength < this.text.length()) {
            // With the numbers above at 480 dpi, text longer than 75 - 14 = 61 chars is cut to 61
            // plus an ellipsis.
            text = this.text.substring(0, maxCharCount - normLength) + "...";
        }

        // text here is the parameter: if no branch above assigned it, the view shows the string as
        // passed in, while the field holds the stripped copy.
        textView.setText(text);
        textView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        // Layout is null before the text view has been laid out; then only the listener is
        // removed.
        Layout layout = textView.getLayout();
        if (null != layout) {
            int lineCount = layout.getLineCount();
            float lineWidth = layout.getLineWidth(lineCount - 1);
            int lastCharIndex = layout.getLineEnd(lineCount - 1);
            //折行
            if (lineWidth + tagView.getMeasuredWidth() + tagSpacing - (getWidth() - getPaddingRight() - getPaddingLeft()) > 0 && this.text.length() > 2) {
                String shown = textView.getText().toString();
                // Moves the last two shown chars onto a new line, so "abcdef" becomes "abcd\nef".
                text = shown.subSequence(0, shown.length() - 2) + "\n" + shown.subSequence(shown.length() - 2, shown.length());
                textView.setText(text);
                // The second registration survives the removal at the end of this method, so the
                // next layout checks the new last line.
                textView.getViewTreeObserver().addOnGlobalLayoutListener(this);
            } else {
                // Average line height, used to centre the tag vertically on the last line.
                int marginTop = layout.getHeight() / lineCount;
                // The x position where the text of the last line ends.
                int marginLeft = (int) layout.getSecondaryHorizontal(lastCharIndex);
                tagLayoutParams.leftMargin = marginLeft + tagSpacing;
                // Example: layout height 120 with 3 lines gives 40 per line; with no bottom
                // padding and a 20 px tag, topMargin = 120 - 20 - 10 = 90, centring the tag on the
                // last line.
                tagLayoutParams.topMargin = layout.getHeight() - textView.getPaddingBottom() - marginTop / 2 - tagView.getHeight() / 2;
                tagView.setLayoutParams(tagLayoutParams);
            }
        }
        textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public void setTextColor(final int color) {
        textView.setTextColor(color);
    }

}
