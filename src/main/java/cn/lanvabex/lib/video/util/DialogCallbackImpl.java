package cn.lanvabex.lib.video.util;

/**
 * What a CommonDialog shows once it is created: its title, the right button's text and the
 * listener its buttons report to.
 */
public class DialogCallbackImpl implements CommonDialog.DialogCallback {
    final CommonDialog dialog;
    final String title;
    final CommonDialog.DialogListener listener;
    final String rightButtonText;

    public DialogCallbackImpl(CommonDialog dialog, String title, CommonDialog.OnDialogClickListener listener, String rightButtonText) {
        this.dialog = dialog;
        this.title = title;
        this.listener = listener == null ? null : new ClickAdapter(listener);
        this.rightButtonText = rightButtonText;
    }

    /** Lets a dialog's DialogListener reach an OnDialogClickListener. */
    static class ClickAdapter implements CommonDialog.DialogListener {
        final CommonDialog.OnDialogClickListener target;

        ClickAdapter(CommonDialog.OnDialogClickListener target) {
            this.target = target;
        }
    }
}
