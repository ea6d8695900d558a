/*
 * Shows an upload's percentage in a centred white label on translucent black, which is the
 * dialog's whole content. Callers push new values through setProgressValue.
 */
package cn.garbevel.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import dialog.BaseDialog;

/** An upload's progress in percent. */
public class UploadProgressDialog extends BaseDialog {
    private final TextView progressText;

    public UploadProgressDialog(Context context) {
        super(context);
        progressText = new TextView(context);
        progressText.setGravity(Gravity.CENTER);
        progressText.setTextColor(Color.WHITE);
        // The 0xCC alpha is 204 of 255, so the black is about 80% opaque.
        progressText.setBackgroundColor(0xCC000000);
        // These are raw pixels, not dp, so the padding looks smaller on denser screens.
        progressText.setPadding(48, 48, 48, 48);
        setRootView(progressText);
        setOutsideCancelable(false);
        // Sets the text right away, so the dialog reads 0% before the first update.
        setProgressValue(0);
    }

    public void setProgressValue(int progress) {
        progressText.setText("上传中 " + progress + "%");
    }

    public boolean isDialogShowing() {
        return isShowing();
    }
}
