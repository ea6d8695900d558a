/*
 * Prompts the user to enable push notifications, with a close icon and a button that opens system
 * settings. Callers open it through the static show method, which builds and displays it. Every
 * dismissal adds one to the stored close_count.
 */
package cn.garbevel.common.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Button;
import android.widget.ImageView;

import analytics.Analytics;
import cn.garbevel.common.R;
import cn.garbevel.common.utils.JumpSettingUtil;
import dialog.BaseDialog;

public final class PushPermissionDialog extends BaseDialog implements DialogInterface.OnDismissListener {
    private ImageView closeIcon;
    private Button confirmButton;

    protected PushPermissionDialog(Activity activity) {
        super(activity, R.layout.xng_dialog_push_permission);
        // Because the dialog registers itself here, onDismiss runs whenever the dialog is
        // dismissed, whichever button led to it.
        setOnDismissListener(this);
        closeIcon = rootView.findViewById(R.id.iv_close);
        confirmButton = rootView.findViewById(R.id.btn_define);
        closeIcon.setOnClickListener(v -> {
            close();
        });
        confirmButton.setOnClickListener(v -> {
            // Settings are requested before the dialog closes.
            JumpSettingUtil.jumpSettingActivity(activity);
            close();
        });
    }

    public static void show(Activity activity) {
        new PushPermissionDialog(activity).showDialog();
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Reads the count, increments it and writes it back, so a stored count of 3 becomes 4.
        Analytics.putInt("close_count", Analytics.getInt("close_count") + 1);
    }
}
