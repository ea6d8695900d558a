/*
 * Shows or hides the soft keyboard for an EditText through the system InputMethodManager.
 * hideInput also turns off the field's focusability, and showInput turns it back on before asking
 * for the keyboard, so those two are meant to be used as a pair. hideInput2 only hides the
 * keyboard. A null field makes any of them return without doing anything.
 */
package cn.garbevel.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * 软键盘操作类
 */
public class SoftKeyboardUtil {

    /* 隐藏虚拟键盘，不改变输入框的焦点状态 */
    public static void hideInput2(Context context, EditText wordText) {
        if (wordText == null) {
            return;
        }

        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // The keyboard is dismissed for the window holding this field, with no extra flags.
            imm.hideSoftInputFromWindow(wordText.getWindowToken(), 0);
        }
    }

    /**
     * 隐藏虚拟键盘
     */
    public static void hideInput(Context context, EditText wordText) {
        if (wordText == null) {
            return;
        }
        // With both focus flags off, the field cannot take focus or bring the keyboard back when
        // tapped until showInput is called.
        wordText.setFocusable(false);
        wordText.setFocusableInTouchMode(false);
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(wordText.getWindowToken(), 0);
        }
    }

    public static void showInput(final Context context, final EditText wordText) {
        if (wordText == null) {
            return;
        }
        wordText.setFocusable(true);
        wordText.setFocusableInTouchMode(true);
        // Focus must come first, because showSoftInput targets the view that currently has input
        // focus; SHOW_IMPLICIT marks the request as not explicitly made by the user.
        wordText.requestFocus();
        InputMethodManager m = (InputMethodManager)context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        m.showSoftInput(wordText, InputMethodManager.SHOW_IMPLICIT);
    }
}
