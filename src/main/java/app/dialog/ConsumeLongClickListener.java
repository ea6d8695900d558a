/*
 * Reports every long press as handled, so the view's own long-click behavior never runs.
 */
package app.dialog;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(android.view.View view) {
        int flag = PrivacyAgreeDialog.DEFAULT_FLAG;
        return true;
    }
}
