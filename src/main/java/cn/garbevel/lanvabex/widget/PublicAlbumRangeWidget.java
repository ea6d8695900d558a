/*
 * A bottom-sheet dialog for choosing whether an album is public or secret. The static show factory
 * builds it and sets the initial radio state before showing it. ButterKnife binding fills in the
 * two radio buttons and sends taps on both radios and both labels to onRadioButtonClick. That
 * method updates the radios, tells the listener which range was picked, and closes the dialog.
 */
package cn.garbevel.lanvabex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import butterknife.ButterKnife;

import com.bonree.agent.android.engine.external.Instrumented;
import com.bonree.agent.android.engine.external.MethodInfo;
import com.talmevo.jsbridge.R;

@Instrumented
public class PublicAlbumRangeWidget extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener {
    private View contentView;
    private Activity activity;

    RadioButton mPublicRadioBtn;
    RadioButton mSecretRadioBtn;

    /**
     * The constructor is private, so instances come from show.
     */
    private PublicAlbumRangeWidget(@NonNull Activity activity, Lifecycle lifecycle) {
        super(activity, R.style.comment_input_dialog);
        this.activity = activity;
        initView(activity);
    }

    public void initView(Context context) {
        // Inflating with a null parent means the layout's own root size is ignored; the window
        // width set below decides the size instead.
        contentView = LayoutInflater.from(context).inflate(R.layout.widget_album_public_range, null);
        setContentView(contentView);
        // The radio fields are null until this bind call, so setPublicChecked must not run before
        // initView.
        ButterKnife.bind(this, contentView);

        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // Full width plus bottom gravity makes the dialog sit as a sheet across the bottom of the
        // screen.
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, PublicAlbumRangeWidget.class);
        // activity is set in the constructor from a non-null argument, so this dismiss happens
        // only if activity was cleared later.
        if (activity == null) {
            dismiss();
        }
        MethodInfo.onClickEventEnd();
    }


    public void onRadioButtonClick(View view) {
        // Either the public radio or its label counts as public; any other bound view, meaning the
        // secret radio or label, counts as secret.
        if (R.id.radio_public == view.getId() || R.id.tv_public == view.getId()) {
            setPublicChecked(true);
            if (listener != null) listener.onPublicSelected();
        } else {
            setPublicChecked(false);
            if (listener != null) listener.onSecretSelected();
        }
        // Every choice closes the dialog, including choosing the range that was already checked.
        dismiss();
    }

    private OnRangeSelectListener listener;

    public interface OnRangeSelectListener {
        void onPublicSelected();

        void onSecretSelected();
    }

    public void setRangeListener(OnRangeSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Sets both buttons so exactly one is checked, no matter what state they were in before.
     */
    public void setPublicChecked(boolean checked) {
        this.mPublicRadioBtn.setChecked(checked);
        this.mSecretRadioBtn.setChecked(!checked);
    }

    /**
     * Creates the dialog, checks the radio matching isPublic without notifying the listener, and
     * shows it; callers attach a listener on the returned dialog.
     */
    public static PublicAlbumRangeWidget show(Activity activity, Lifecycle lifecycle, boolean isPublic) {
        PublicAlbumRangeWidget widget = new PublicAlbumRangeWidget(activity, lifecycle);
        widget.setPublicChecked(isPublic);
        widget.show();
        return widget;
    }


    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
