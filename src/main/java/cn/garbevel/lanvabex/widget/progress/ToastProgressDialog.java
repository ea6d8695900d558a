/*
 * Keeps at most one static loading dialog at a time. `showDialog` dismisses any showing instance
 * before building and showing a new one. `stopDialog`, also reached through cancel, dismisses it
 * and clears the reference. Both are synchronized on the class, and every failure is logged rather
 * than thrown.
 */
package cn.garbevel.lanvabex.widget.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garbevel.common.xlog.xLog;
import cn.garbevel.lanvabex.R;

import java.lang.ref.WeakReference;

public class ToastProgressDialog extends Dialog implements DialogInterface.OnCancelListener {
    /**
     * The dialog currently tracked by `showDialog` and `stopDialog`; null when none is active.
     */
    private static ToastProgressDialog instance = null;

    public static void showLoading(Context context) {
        // Uses a fixed loading message and lets Back cancel the dialog.
        showDialog(context, "正在加载中", true);
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Clearing the static reference on cancel lets the next `showDialog` start fresh.
        stopDialog();
    }

    private WeakReference<Context> contextRef;

    private ToastProgressDialog(Context context, CharSequence message) {
        super(context, R.style.NormalProgressDialog);
        try {
            this.contextRef = new WeakReference<>(context);

            LayoutInflater inflater = LayoutInflater.from(this.contextRef.get());
            View view = inflater.inflate(R.layout.toast_progress, null);
            TextView msg = view.findViewById(R.id.tv_progress_message);
            // With an empty or null message, the layout's own text is left in place.
            if (!TextUtils.isEmpty(message)) {
                msg.setText(message);
            }
            this.addContentView(view, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            this.setOnCancelListener(this);
        } catch (Exception e) {
            xLog.e("ToastProgressDialog", "ToastProgressDialog error:" + e.toString());
        }
    }

    public synchronized static void showDialog(Context context, CharSequence message, boolean isCancelable) {
        try {
            // A dialog needs an Activity window; other contexts and finishing activities are
            // ignored silently.
            if (!(context instanceof Activity)) { return; }
            if (((Activity) context).isFinishing()) { return; }
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
            instance = new ToastProgressDialog(context, message);
            // Touches outside never dismiss it; only Back can, and only when `isCancelable` is
            // true.
            instance.setCanceledOnTouchOutside(false);
            instance.setCancelable(isCancelable);
            if (instance != null && !instance.isShowing()) {
                // Rechecks that the activity is still running just before showing.
                if(!((Activity) context).isFinishing()){
                    instance.show();
                }
            }
        } catch (Exception e) {
            xLog.e("ToastProgressDialog", "ToastProgressDialog show error:" + e.toString());
        }
    }

    public synchronized static void stopDialog() {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
            // Cleared even when the dialog was not showing, so a stale instance is never reused.
            instance = null;
        } catch (Exception e) {
            xLog.e("ToastProgressDialog", "ToastProgressDialog stop error:" + e.toString());
        }
    }
}
