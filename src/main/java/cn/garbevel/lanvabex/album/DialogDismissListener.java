/*
 * Reacts to a dialog closing in one of two ways, picked by kind. Kind 0 hides the render
 * activity's loading panel. Any other kind hands the dismiss event on to a MusicPassageDialog, so
 * target's type must match the kind given to the constructor.
 */
package cn.garbevel.lanvabex.album;

import android.content.DialogInterface;

import album.MusicPassageDialog;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object target;

    public DialogDismissListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ProductSubsectionRenderActivity.hideLoadingPanel((ProductSubsectionRenderActivity) obj);
                return;
            default:
                ((MusicPassageDialog) obj).onDismiss(dialogInterface);
                return;
        }
    }
}
