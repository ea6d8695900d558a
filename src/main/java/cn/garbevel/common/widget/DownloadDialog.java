/*
 * Inflates a download progress dialog and lets callers replace its progress label with any text;
 * no formatting is applied to what they pass.
 */
package cn.garbevel.common.widget;

import android.content.Context;
import android.widget.TextView;

import cn.garbevel.common.R;
import dialog.BaseDialog;

public final class DownloadDialog extends BaseDialog {
    private TextView progressText;

    public DownloadDialog(Context context) {
        super(context, R.layout.xng_down_dialog_layout);
        progressText = (TextView) rootView.findViewById(R.id.tv_progress);
    }

    public final void setProgressText(String text) {
        progressText.setText(text);
    }
}
