/*
 * Wraps an AlertDialog.Builder whose message is fixed at construction. The setters only store
 * values, and showDialog applies the cancelable flag and the single positive button to the builder
 * before showing it, so the setters must be called before showDialog.
 */
package cn.lanvabex.lib.video.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

/**
 * A notice with one button (or two), built on AlertDialog.
 */
public class MessageDialog {
    private final AlertDialog.Builder builder;
    private AlertDialog dialog;
    private String buttonText = "确定";
    private View.OnClickListener buttonListener;
    private boolean backCancelable = true;

    public MessageDialog(Context context, String message) {
        builder = new AlertDialog.Builder(context).setMessage(message);
    }

    public void setButtonText(String text) {
        buttonText = text;
    }

    public void setBackCancelable(boolean cancelable) {
        backCancelable = cancelable;
    }

    public void setOnButtonClickListener(View.OnClickListener listener) {
        buttonListener = listener;
    }

    public void showDialog() {
        builder.setCancelable(backCancelable);
        // The click is forwarded with a null view because the AlertDialog callback has no View to
        // pass, so listeners must not use their argument.
        builder.setPositiveButton(buttonText, (d, which) -> {
            if (buttonListener != null) {
                buttonListener.onClick(null);
            }
        });
        dialog = builder.show();
    }

    public void dismissDialog() {
        // Calling this before showDialog finds dialog null and does nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
