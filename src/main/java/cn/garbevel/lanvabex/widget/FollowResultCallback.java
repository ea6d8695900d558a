package cn.garbevel.lanvabex.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The text watcher of the password boxes: each change of the text goes to PasswordView, which
 * redraws the boxes and reports a complete password.
 */
final class FollowResultCallback implements TextWatcher {
    final PasswordView view;

    FollowResultCallback(PasswordView view) {
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        PasswordView.handleTextChanged(view, s);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
