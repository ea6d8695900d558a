package actions;

import android.content.Intent;
import android.view.View;

import cn.garbevel.lanvabex.me.activity.AccountManagerActivity;
import cn.garbevel.lanvabex.me.activity.PhoneChangeStartActivity;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

/**
 * The "change" button of the rebind dialog on the account screen. It closes the dialog and opens
 * the phone change screen.
 */
public final class PairedListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final ConfirmDialog dialog;

    public PairedListener(int kind, Object target, ConfirmDialog dialog) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        AccountManagerActivity activity = (AccountManagerActivity) target;
        activity.startActivity(new Intent(activity, PhoneChangeStartActivity.class));
    }
}
