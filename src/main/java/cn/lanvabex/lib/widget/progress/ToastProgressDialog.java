/*
 * Keeps one loading dialog in a static field and shows it over an Activity with a message. show
 * dismisses any dialog already showing and replaces it with a new one. dismissInstance clears the
 * field, and a user cancel reaches it through onCancel. Both static methods are synchronized on
 * the class and log exceptions instead of throwing them.
 */
package cn.lanvabex.lib.widget.progress;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.media.MediaLogger;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.garbevel.common.xlog.xLog;
import cn.lanvabex.lib.ui.R;

import java.lang.ref.WeakReference;

public class ToastProgressDialog extends Dialog implements DialogInterface.OnCancelListener {

    private static ToastProgressDialog instance;

    public static void showLoading(Context context) {
        show(context, "正在加载中", true);
    }

    public static synchronized void show(Context context, CharSequence message, boolean cancelable) {
        try {
            // Non-Activity contexts and finishing activities are skipped, since a dialog window
            // needs an activity that is still running.
            if (!(context instanceof Activity)) {
                return;
            }
            if (((Activity) context).isFinishing()) {
                return;
            }
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
            instance = new ToastProgressDialog(context, message);
            // Touches outside never cancel; cancelable governs only the back key, and a cancel
            // ends in onCancel, which clears instance.
            instance.setCanceledOnTouchOutside(false);
            instance.setCancelable(cancelable);
            if ((instance != null && !instance.isShowing()) && !((Activity) context).isFinishing()) {
                instance.show();
            }

        }catch (Exception ex){
            xLog.e("ToastProgressDialog","ToastProgressDialog show error:"+ex.toString());
        }
    }

    public static synchronized void dismissInstance() {
        try {
            if (instance != null && instance.isShowing()) {
                instance.dismiss();
            }
            // Cleared whether or not the dialog was showing, which drops the static reference to
            // the activity-bound dialog.
            instance = null;
        }catch (Exception ex){
            xLog.e("ToastProgressDialog","ToastProgressDialog stop error:"+ex.toString());
        }

    }

    private ToastProgressDialog(Context context, CharSequence message) {
        super(context, R.style.toast_progress_dialog);
        try{
            LayoutInflater inflater = LayoutInflater.from(new WeakReference<Context>(context).get());
            View parent = inflater.inflate(R.layout.dialog_toast_progress, null);
            TextView messageView = parent.findViewById(R.id.dialog_toast_message);
            // An empty or null message leaves the layout's own text in place.
            if (!TextUtils.isEmpty(message)) {
                messageView.setText(message);
            }

            addContentView(parent, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Registers this dialog as its own cancel listener, so a user cancel also resets the
            // static instance.
            setOnCancelListener(this);
        }catch (Exception ex){
            MediaLogger.error(ex, new StringBuilder("ToastProgressDialog error:"), "ToastProgressDialog");
        }

    }


    @Override
    public final void onCancel(DialogInterface dialog) {
        dismissInstance();
    }
}
