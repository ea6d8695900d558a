/*
 * Asks the user for a draft name of at most 64 characters and shows a live count below the field,
 * such as 12/64. A text watcher refreshes the count on each edit and shows a toast once the limit
 * is reached. Submit goes through MultiClickListener code 0 to submit. submit passes the typed
 * text to DraftFragment through the stored DraftNameDialogListener and then dismisses the dialog.
 */
package cn.garbevel.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.garbevel.common.R;
import cn.garbevel.lanvabex.album.fragments.DraftFragment;
import dialog.BaseDialog;
import app.album.listeners.DraftNameDialogListener;

public final class InputDialog extends BaseDialog {
    private InputListener listener;
    private EditText inputEdit;
    private TextView numberText;
    private Button submitButton;
    /**
     * Used only for the counter and the toast; the hard cap comes from the LengthFilter set in the
     * constructor.
     */
    private int maxLength = 64;
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public final void afterTextChanged(Editable editable) {
            InputDialog dialog = InputDialog.this;
            try {
                String content = editable.toString();
                dialog.numberText.setText(content.length() + "/" + dialog.maxLength);
                // Because the filter caps input at 64, this fires only when the text is exactly 64
                // characters long, for example after pasting a longer string that gets cut.
                if (content.length() >= dialog.maxLength) {
                    ToastUtils2.showShortToast("最长可输入" + dialog.maxLength + "个字");
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    };

    public InputDialog(Context context) {
        super(context, R.layout.xng_input_dialog_layout);
        inputEdit = rootView.findViewById(R.id.xng_dialog_input_et);
        numberText = rootView.findViewById(R.id.xng_dialog_input_number);
        submitButton = rootView.findViewById(R.id.xng_dialog_submit);
        TextView cancelText = rootView.findViewById(R.id.tv_cancel);
        cancelText.setOnClickListener(new ClickDispatcher(0, this));
        submitButton.setOnClickListener(new MultiClickListener(0, this));
        inputEdit.addTextChangedListener(textWatcher);
        maxLength = 64;
        inputEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(64)});
        numberText.setText("0/64");
    }

    public static void submit(InputDialog dialog) {
        String content = dialog.inputEdit.getText().toString();
        InputListener listener = dialog.listener;
        if (listener != null) {
            // The cast holds for listeners set here, because setListener accepts only
            // DraftNameDialogListener.
            DraftNameDialogListener opt = (DraftNameDialogListener) listener;
            DraftFragment fragment = opt.fragment;
            String name = opt.name;
            DraftFragment.onConfirmDraftName(fragment, opt.draftData, name, opt.position, content);
        }
        // Dismisses the dialog whether or not a listener was set.
        dialog.dismiss();
    }

    public final void setInputText(String text) {
        inputEdit.setText(text);
    }

    public final void setListener(DraftNameDialogListener listener) {
        this.listener = listener;
    }

    public interface InputListener {
    }
}
