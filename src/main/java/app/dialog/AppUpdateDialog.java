/*
 * Shows an update prompt with a caller-given title and message, plus a line naming the installed
 * version. The constructor builds and fills the views, and the owner attaches the submit action
 * with setSubmitListener. After disableCancel, dismissIfCancelable leaves the dialog open.
 */
package app.dialog;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.maindata.UpdateClickListener;
import cn.garbevel.common.widget.MultiActionClickListener;
import cn.garbevel.lanvabex.basicbussiness.R;

import appinfo.AppInfoHelper;
import dialog.BaseDialog;

public final class AppUpdateDialog extends BaseDialog {
    /**
     * Starts true; once disableCancel sets it to false, nothing in this class sets it back.
     */
    private boolean cancelable;
    private Button submitButton;
    private TextView contentView;
    private TextView titleView;
    private TextView localVersionView;

    public AppUpdateDialog(final Activity activity, String title, String content) {
        super(activity, R.layout.xng_app_update_dialog_layout);
        this.cancelable = true;
        this.titleView = this.dialogView.findViewById(R.id.xng_dialog_title);
        this.contentView = this.dialogView.findViewById(R.id.xng_update_str_tv);
        this.localVersionView = this.dialogView.findViewById(R.id.xng_update_localver_tv);
        this.submitButton = this.dialogView.findViewById(R.id.xng_dialog_submit);
        ImageView closeButton = this.dialogView.findViewById(R.id.xng_dialog_x_iv);
        closeButton.setOnClickListener(new MultiActionClickListener(7, this));
        // Layout and view setup run after all view lookups and before any text is set.
        this.initLayout();
        this.initViews();
        this.titleView.setText(title);
        this.contentView.setText(content);
        String versionFormat = "当前版本为%s，建议更新~";
        Object[] versionArgs = new Object[1];
        // Fills the format with the installed app's version name.
        versionArgs[0] = AppInfoHelper.getVersionName();
        this.localVersionView.setText(String.format(versionFormat, versionArgs));
    }

    /**
     * Dismisses only while cancelable is still true; a null dialog throws NullPointerException.
     */
    public static void dismissIfCancelable(AppUpdateDialog dialog) {
        if (dialog.cancelable) {
            dialog.dismiss();
        }
    }

    public final void setSubmitListener(UpdateClickListener listener) {
        this.submitButton.setOnClickListener(listener);
    }

    public final void disableCancel() {
        this.cancelable = false;
    }
}
