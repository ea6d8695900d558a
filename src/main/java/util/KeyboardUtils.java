/*
 * Each call gets the InputMethodManager from the view's context. Showing focuses the view first so
 * the keyboard targets it, and hiding goes through the view's window token. hideSoftInput simply
 * calls hideKeyboard.
 */
package util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows or hides the soft keyboard for a view.
 */
public final class KeyboardUtils {

    public static void showKeyboard(View view) {
        view.requestFocus();
        imm(view).showSoftInput(view, 0);
    }

    public static void hideKeyboard(View view) {
        imm(view).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }

    private static InputMethodManager imm(View view) {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
