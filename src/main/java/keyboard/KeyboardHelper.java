package keyboard;

import android.widget.TextView;

/**
 * Written from its callers (the class was missing): sizes for the emoji text helpers.
 */
public final class KeyboardHelper {

    /**
     * The view's text size in pixels, the size of an emoji image in its text.
     */
    public static int getTextSize(TextView view) {
        return (int) view.getTextSize();
    }
}
