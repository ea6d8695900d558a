/*
 * Dismiss listener that turns every dismissal of the dialog's window into a call to saveAndClose,
 * so pending choices get saved.
 */
package app.template.settings;

import android.content.DialogInterface;

public final class TemplateDismissListener implements DialogInterface.OnDismissListener {
    public final TemplateSettingDialog dialog;

    public TemplateDismissListener(TemplateSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        dialog.saveAndClose();
    }
}
