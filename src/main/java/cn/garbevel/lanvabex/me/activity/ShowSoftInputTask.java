/*
 * Shows the soft keyboard for one EditText when run. It focuses the field first so the input
 * method attaches to it, and does nothing if no input method service is returned.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

final class ShowSoftInputTask implements Runnable {
    final EditText editText;

    ShowSoftInputTask(EditText editText) {
        this.editText = editText;
    }

    @Override
    public final void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.editText.getContext().getSystemService("input_method");
        if (inputMethodManager != null) {
            this.editText.requestFocus();
            // Flag 0 asks for the keyboard with no extra show options.
            inputMethodManager.showSoftInput(this.editText, 0);
        }
    }
}
