/*
 * Shows a bottom-anchored text input sheet with a send button. Its button label, starting text and
 * callback are read only in onCreate, so they must be set before the dialog is first shown.
 * Pressing the button runs submit, which hands the current text to the callback and then closes
 * the dialog. The callback can also supply a TextWatcher for the input field.
 */
package cn.lanvabex.lib.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import cn.garbevel.live.R;
import cn.lanvabex.lib.live.utils.KeyboardUtils;

/**
 * The fields hold configuration that is copied into the views when onCreate runs, plus the two
 * views that onCreate looks up.
 */
public class CustomDialog extends Dialog {
    private SendCallback callback;
    private String sendText = "发送";
    private String presetText = "";
    Button sendButton;
    EditText inputEdit;

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setPresetText(String preset) {
        this.presetText = preset;
    }

    public void setSendText(String send) {
        this.sendText = send;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_dialog_layout);
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // ADJUST_NOTHING keeps the window from resizing or panning when the keyboard appears.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(wl);
        window.setGravity(Gravity.BOTTOM);
        // A dim amount of 0 leaves the content behind the sheet at full brightness.
        window.setDimAmount(0f);
        inputEdit = findViewById(R.id.et_input);
        inputEdit.setText(presetText);
        // createTextWatcher runs once each time the dialog is created, and a null result attaches
        // no watcher.
        if (callback != null) {
            TextWatcher watcher = callback.createTextWatcher(inputEdit);
            if (watcher != null) {
                inputEdit.addTextChangedListener(watcher);
            }
        }
        KeyboardUtils.showKeyboard(inputEdit);
        sendButton = findViewById(R.id.bt_send);
        sendButton.setText(sendText);
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    public void setCallback(SendCallback callback) {
        this.callback = callback;
    }

    /**
     * Returns null until onCreate has looked up the input field.
     */
    public String getInputStr() {
        return inputEdit == null ? null : inputEdit.getText().toString();
    }

    /**
     * Uses inputEdit from onCreate. The dialog is dismissed even when no callback is set, so the
     * text is then dropped.
     */
    public void submit() {
        if (callback != null) {
            callback.onSend(inputEdit.getText().toString());
        }
        dismiss();
    }

    public interface SendCallback {
        void onSend(String text);
        TextWatcher createTextWatcher(EditText editText);
    }
}
