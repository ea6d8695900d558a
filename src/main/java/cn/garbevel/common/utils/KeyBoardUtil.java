package cn.garbevel.common.utils;

import android.os.Handler;
import android.widget.EditText;

/** Opens and closes the soft keyboard through SoftKeyboardUtil. */
public class KeyBoardUtil {

    /** Shows the keyboard for editText after delayMillis on handler. */
    public static void openKeyboard(EditText editText, Handler handler, long delayMillis) {
        if (editText != null) {
            handler.postDelayed(() -> SoftKeyboardUtil.showInput(editText.getContext(), editText), delayMillis);
        }
    }

    public static void closeKeyboard(EditText editText) {
        if (editText != null) {
            SoftKeyboardUtil.hideInput(editText.getContext(), editText);
        }
    }
}
