/*
 * Tap callback for the floating view; ProgressDialogManager uses it to reopen its dialog.
 */
package app.floating;

public interface FloatingClickListener {
    void onClick();
}
