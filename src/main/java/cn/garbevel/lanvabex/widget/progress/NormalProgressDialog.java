package cn.garbevel.lanvabex.widget.progress;

import android.app.ProgressDialog;
import android.content.DialogInterface;

public class NormalProgressDialog extends ProgressDialog implements DialogInterface.OnCancelListener {
    /**
     * Passes a null context to ProgressDialog.
     */
    protected NormalProgressDialog() {
        super(null);
    }

    /**
     * Empty, so cancel events are ignored.
     */
    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
