/*
 * Builds a one-button message dialog, either with a fixed title and message or with a message from
 * the caller and no title. The submit button is wired through ActionClickListener code 0, which
 * calls dispatchClick. dispatchClick then runs the listener set by setOnSubmitClickListener; when
 * no listener is set, a press does nothing further.
 */
package cn.garbevel.common.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.garbevel.common.R;
import dialog.BaseDialog;

public final class InfoDialog extends BaseDialog {
    /**
     * Optional submit callback, null until setOnSubmitClickListener is called. It is read at click
     * time, so it can be set after the dialog is built.
     */
    private View.OnClickListener clickListener;
    private TextView titleView, messageView;
    private Button submitButton;

    public InfoDialog(Context context) {
        super(context, R.layout.xng_dialog_info_layout);
        // Must run before any text is set, because it assigns the views that the constructors
        // write to.
        bindViews();
        String dialogTitle = "提示";
        // The title view is shown only when the title string is non-empty; otherwise it is removed
        // from layout.
        if (TextUtils.isEmpty(dialogTitle)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(dialogTitle);
        }
        messageView.setText("当前影集模板不支持更换音乐，请选择支持更换音乐的模板。");
        finishSetup();
    }

    public static void dispatchClick(InfoDialog infoDialog, View view) {
        View.OnClickListener listener = infoDialog.clickListener;
        if (listener != null) {
            listener.onClick(view);
        }
    }

    private void bindViews() {
        titleView = rootView.findViewById(R.id.xng_dialog_title);
        messageView = rootView.findViewById(R.id.xng_dialog_msg);
        submitButton = rootView.findViewById(R.id.xng_dialog_submit);
        submitButton.setOnClickListener(new ActionClickListener(0, this));
    }

    public final void setOnSubmitClickListener(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    public final void setSubmitText() {
        submitButton.setText("我知道了");
    }

    public InfoDialog(Context context, String message) {
        super(context, R.layout.xng_dialog_info_layout);
        bindViews();
        String title = "";
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        messageView.setText(message);
        finishSetup();
    }
}
