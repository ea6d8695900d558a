/*
 * ProgressDialog subclass whose onCancel does nothing; its protected constructor limits creation
 * to this package and subclasses.
 */
package cn.lanvabex.lib.widget.progress;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class NormalProgressDialog extends ProgressDialog implements DialogInterface.OnCancelListener {

    @Override
    public final void onCancel(DialogInterface dialog) {

    }

    protected NormalProgressDialog(Context context) {
        super(context);
    }
}
