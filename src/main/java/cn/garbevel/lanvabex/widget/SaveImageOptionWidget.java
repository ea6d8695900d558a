/*
 * Shows a full-width dialog pinned to the screen bottom, with a second-action button and a cancel
 * button. create builds and shows it at once, and the caller then attaches an OptionCallback.
 * Clicks on either button reach onItemClick through the view binding, which turns them into calls
 * on that callback.
 */
package cn.garbevel.lanvabex.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.basicbussiness.R2;

public class SaveImageOptionWidget extends Dialog implements DialogInterface.OnCancelListener {

    private OptionCallback optionCallback;

    @BindView(R2.id.comment_option_second_btn)
    Button mSecondBtn;

    private SaveImageOptionWidget(@NonNull ImagePreViewActivity activity) {
        super(activity, R.style.saveimg_input_dialog);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.save_option_layout, null);
        setContentView(layout);
        Window window = getWindow();
        // MATCH_PARENT width on the window attributes, together with bottom gravity, keeps the
        // dialog across the full width at the bottom edge.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
        ButterKnife.a(getWindow().getDecorView(), this);
    }

    /**
     * The dialog is already showing when this returns, so the callback only has to be set before
     * the first click.
     */
    public static SaveImageOptionWidget create(ImagePreViewActivity activity) {
        SaveImageOptionWidget dialog = new SaveImageOptionWidget(activity);
        dialog.show();
        return dialog;
    }

    public final void setOptionCallback(OptionCallback optionCallback) {
        this.optionCallback = optionCallback;
    }

    /**
     * Cancelling by back press or outside touch just closes the dialog; no callback is told.
     */
    @Override
    public final void onCancel(DialogInterface dialog) {
    }

    @OnClick({R2.id.comment_option_cancel_btn, R2.id.comment_option_second_btn})
    public void onItemClick(View view) {
        // Without a callback, either button only dismisses the dialog.
        if (optionCallback == null) {
            dismiss();
            return;
        }
        // The callback is cast to OptionSelector, so it must implement that type; the second
        // button reports 0 and leaves the dialog open, while any other button reports 1 and
        // dismisses it.
        if (view.getId() == R.id.comment_option_second_btn) {
            ((OptionSelector) optionCallback).onOptionSelected(0);
        } else {
            ((OptionSelector) optionCallback).onOptionSelected(1);
            dismiss();
        }
    }

    /**
     * It carries no methods; the click handler casts it to OptionSelector to deliver the choice.
     */
    public interface OptionCallback {}
}
