/*
 * A click listener that closes the InfoDialog it was built with; the dialog is dismissed whatever
 * the stored kind is.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import cn.garbevel.common.widget.InfoDialog;

/**
 * The submit button of an InfoDialog (kind 1) closes it.
 */
public final class InfoDialogAction implements View.OnClickListener {
    private final int kind;
    private final InfoDialog dialog;

    public InfoDialogAction(int kind, InfoDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog must be non-null, or the tap throws NullPointerException.
        dialog.dismiss();
    }
}
