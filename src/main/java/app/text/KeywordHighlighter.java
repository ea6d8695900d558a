/*
 * Colours every case-insensitive occurrence of a keyword in a text with the color_ff2064 resource
 * and returns a SpannableStringBuilder. One shared instance holds the Context used to resolve that
 * colour. The keyword is first screened one character at a time. Any disallowed character turns
 * highlighting off, and the text is then returned unstyled.
 */
package app.text;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import cn.garbevel.lanvabex.basicbussiness.R;

/**
 * 关键字高亮管理工具。
 */
public final class KeywordHighlighter {
    /**
     * Not volatile. The instance is built with the first Context passed, and later contexts are
     * ignored.
     */
    private static KeywordHighlighter instance;
    private Context context;

    private KeywordHighlighter(Context con) {
        this.context = con;
    }

    public static KeywordHighlighter getInstance(Context con) {

        if (instance == null) {
            synchronized (KeywordHighlighter.class) {
                if (instance == null) {
                    instance = new KeywordHighlighter(con);
                }
            }
        }
        return instance;
    }

    /**
     * 处理指定 text 中含 keyword 的文本为高亮色。
     */
    public final CharSequence highlightKeyword(String text, String keyword) {

        if (TextUtils.isEmpty(text)) {
            // Null or empty text gives a plain empty string, not a spannable.
            return "";
        }
        // 待高亮处理的文字

        SpannableStringBuilder ssb = new SpannableStringBuilder(text);

        if (!TextUtils.isEmpty(keyword)) {
            boolean illegal = false;
            // 检查是否有非法字符
            if (!TextUtils.isEmpty(keyword)) {
                int len = keyword.length();
                for (int i = 0; i < len; i++) {
                    char ch = keyword.charAt(i);
                    // Accepted characters are NUL, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD.
                    // Other control characters, surrogate halves and 0xFFFE/0xFFFF mark the
                    // keyword illegal, so a keyword containing an emoji is not highlighted.
                    if (ch == 0x0 || ch == 0x9 || ch == 0xA || ch == 0xD || (ch >= 0x20 && ch <= 0xD7FF) || (ch >= 0xE000 && ch <= 0xFFFD) || (ch >= 0x10000 && ch <= 0x10FFFF)) {
                        illegal = false;
                    } else {
                        illegal = true;
                    }
                    if (illegal) {
                        break;
                    }
                }
            }
            if (!illegal) {
                // 待高亮处理的文字
                String newTxt = text.toLowerCase();
                // 为了使英文关键字也能实现高亮，需要忽略大小写
                String keywordLC = keyword.toLowerCase();
                // 搜索关键字存在的情况下，处理字体变色
                if (newTxt.contains(keywordLC)) {
                    int start = 0;
                    int temp = 0;
                    int end;
                    // 总文本的长度，用于判断超索引报错
                    int totalLength = ssb.toString().length();
                    // 关键字长度
                    int keywordLength = keyword.length();
                    // Example: for "Abcab" with keyword "ab", matches at 0 and 3 get spans 0–2 and
                    // 3–5, then indexOf returns -1 and the loop ends. A match at index 0 still
                    // continues, because start becomes 1.
                    do {
                        start = newTxt.indexOf(keywordLC, start);
                        if (start != -1) {
                            // 当找到关键字与 newTxt 中相同关键字的位置 start 时
                            end = start + keywordLength;
                            ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(R.color.color_ff2064));

                            // Match positions come from the lowercased text but the spans go on
                            // the original. This bound skips any match whose end would pass the
                            // original length if lowercasing changed it.
                            if (end <= totalLength) {
                                //字体色变色
                                ssb.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }

                            // Advancing by one also finds overlapping matches: "aa" in "aaa" gives
                            // spans 0–2 and 1–3.
                            temp = start + 1;
                            start = temp;
                        }
                    } while (start > 0);
                }
            }
        }

        return ssb;
    }
}
