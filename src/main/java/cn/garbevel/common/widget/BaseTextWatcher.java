/*
 * Supplies no-op final beforeTextChanged and onTextChanged, so subclasses only need to implement
 * afterTextChanged.
 */
package cn.garbevel.common.widget;

import android.text.TextWatcher;

public abstract class BaseTextWatcher implements TextWatcher {
    @Override
    public final void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int i, int i1, int i2) {
    }
}
