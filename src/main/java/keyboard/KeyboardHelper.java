package keyboard;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

/**
 * Sizes for the emoji text helpers, and the soft keyboard of the comment input.
 */
public final class KeyboardHelper {

    /**
     * The view's text size in pixels, the size of an emoji image in its text.
     */
    public static int getTextSize(TextView view) {
        return (int) view.getTextSize();
    }

    /** Key events go to the emoji keyboard first while its screen is live. */
    public static boolean shouldDispatchToKeyboard(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    public static void openSoftKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void closeSoftKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
