/*
 * Click listener that closes the InfoDialog given to its constructor; each click on the view it is
 * attached to dismisses that same dialog.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import cn.garbevel.common.widget.InfoDialog;

final class DismissClickListener implements View.OnClickListener {

    final InfoDialog dialog;

    DismissClickListener(InfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
