package input;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.Spannable;
import android.text.style.ImageSpan;

import java.io.InputStream;
import java.util.regex.Pattern;

/**
 * The emoji tags of comment text ("[点赞]") and the image span that shows one. The images are the
 * asset files that EmojiMap names; a missing file leaves the tag as text.
 */
public class EmojiInputFilter {
    public static final Pattern emojiPattern = Pattern.compile("\\[[^\\[\\]]+]");

    public static void addEmojiSpan(Context context, Spannable spannable, String fileName, int size, int start, int end) {
        try (InputStream in = context.getAssets().open(fileName)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                return;
            }
            BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
            drawable.setBounds(0, 0, size, size);
            spannable.setSpan(new ImageSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception ignored) {
        }
    }
}
