package actions;

import android.view.View;

import cn.garbevel.lanvabex.me.activity.AccountManagerActivity;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

/**
 * The "confirm" button of the delete-account dialog. It runs the deletion and logout through
 * AccountManagerActivity.logoutAndFinish.
 */
public final class PairedAction implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final ConfirmDialog dialog;

    public PairedAction(int kind, Object target, ConfirmDialog dialog) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AccountManagerActivity.logoutAndFinish((AccountManagerActivity) target, dialog);
    }
}
