/*
 * A thin `ProgressDialog` subclass whose protected constructor passes the context through and
 * whose cancel callback does nothing.
 */
package cn.garbevel.lanvabex.widget.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class NormalProgressDialog extends ProgressDialog implements DialogInterface.OnCancelListener {
    /**
     * Passes the given context to ProgressDialog.
     */
    protected NormalProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
