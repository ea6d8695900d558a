/*
 * A one-line text-entry dialog pinned to the bottom of the screen, with a submit button that is
 * enabled only while the trimmed text is non-empty. A text watcher keeps the button's clickability
 * and background in step with each edit. show() also syncs them once after filling in any draft.
 * The listener must be a CustomServiceActivity, because both onCancel and onSubmitClick cast it to
 * that type. On cancel, the activity receives the trimmed draft through setShowText; on submit, it
 * receives the trimmed text through sendMessage.
 */
package cn.garbevel.lanvabex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import cn.garbevel.lanvabex.album.ViewClickDispatcher;
import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.me.activity.CustomServiceActivity;

public class InputNormalwidget extends Dialog implements DialogInterface.OnCancelListener {

    private NormalInputListener listener;

    private EditText editText;

    protected View rootView;

    private Button submitButton;

    /**
     * Only afterTextChanged acts, so the button state is recomputed once per edit from the trimmed
     * text.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public final void afterTextChanged(Editable editable) {
            InputNormalwidget.this.updateSubmitState(editable.toString().trim());
        }

        @Override
        public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        @Override
        public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }
    };

    /**
     * Declares no methods; callers cast the registered listener to CustomServiceActivity.
     */
    public interface NormalInputListener {
    }

    public InputNormalwidget(@NonNull Context context) {
        super(context, R.style.comment_input_dialog);
        this.rootView = LayoutInflater.from(context).inflate(R.layout.normal_input_layout, null);
        this.editText = (EditText) this.rootView.findViewById(R.id.normal_input_et);
        this.submitButton = (Button) this.rootView.findViewById(R.id.normal_input_submit);
        this.submitButton.setOnClickListener(new ViewClickDispatcher(9, this));
        setOnCancelListener(this);
        this.editText.addTextChangedListener(this.textWatcher);
        setContentView(this.rootView);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = -1;
        window.setAttributes(attributes);
        window.setGravity(80);
    }

    /**
     * Whitespace-only input counts as empty, because callers pass trimmed text.
     */
    private void updateSubmitState(String str) {
        if (TextUtils.isEmpty(str)) {
            this.submitButton.setClickable(false);
            this.submitButton.setBackground(getContext().getResources().getDrawable(R.drawable.cancel_button_selector));
            return;
        }
        this.submitButton.setClickable(true);
        this.submitButton.setBackground(getContext().getResources().getDrawable(R.drawable.complete_button_selector));
    }

    public static InputNormalwidget show(Activity activity, String str) {
        InputNormalwidget normalInputDialog = new InputNormalwidget(activity);
        Window window = normalInputDialog.getWindow();
        window.getAttributes();
        window.setSoftInputMode(4);
        normalInputDialog.show();
        // The cursor is moved to the end of the pre-filled draft so typing continues after it.
        if (!TextUtils.isEmpty(str)) {
            normalInputDialog.editText.setText(str);
            normalInputDialog.editText.setSelection(str.length());
        }
        // With an empty draft no text is set and the watcher never fires, so this call sets the
        // starting disabled state.
        normalInputDialog.updateSubmitState(normalInputDialog.editText.getText().toString().trim());
        return normalInputDialog;
    }

    public final void setListener(NormalInputListener normalInputListener) {
        this.listener = normalInputListener;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.listener != null) {
            ((CustomServiceActivity) this.listener).setShowText(this.editText.getText().toString().trim());
        }
    }

    /**
     * Does not check for empty text itself; it relies on the button being unclickable while the
     * trimmed text is empty.
     */
    public static void onSubmitClick(InputNormalwidget normalInputDialog) {
        if (normalInputDialog.listener != null) {
            ((CustomServiceActivity) normalInputDialog.listener).sendMessage(normalInputDialog.editText.getText().toString().trim());
        }
    }
}
