/*
 * Shows a bottom dialog with two radio options, public and secret. Only showRangeDialog builds it;
 * it sets the starting check state, then shows the dialog. The companion _ViewBinding class fills
 * the radio fields and routes taps on both buttons and both row layouts to onRadioButtonClick.
 * That method updates the checks, informs the listener and dismisses.
 */
package cn.garbevel.lanvabex.album.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garbevel.lanvabex.album.R;

/**
 * 回忆相册选择公开范围
 */
public class PublicAlbumRangeWidget extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    @BindView(R.id.album_range_public_rb)
    RadioButton mPublicRadioBtn;
    @BindView(R.id.album_range_secret_rb)
    RadioButton mSecretRadioBtn;

    private View contentView;

    private Activity activity;

    public interface OnRangeSelectedListener {
        void onPublicSelected();

        void onSecretSelected();
    }


    /**
     * 构造dialog
     *
     * @param context
     */
    private PublicAlbumRangeWidget(@NonNull Activity context, Lifecycle lifecycle) {
        // Content is inflated and bound before the window is adjusted, so the radio fields exist
        // before showRangeDialog touches them. The window is then stretched to full width and
        // pinned to the bottom.
        super(context, R.style.comment_input_dialog);
        this.activity = context;
        contentView = LayoutInflater.from(activity).inflate(R.layout.public_album_range_layout, null);
        setContentView(contentView);
        // Binds into this dialog, with the inflated view as the source to search.
        ButterKnife.bind(this, contentView);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }

    @Override
    public void onClick(View v) {
        if (activity == null) {
            dismiss();
        }
    }


    private OnRangeSelectedListener rangeListener;

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) {
        this.rangeListener = listener;
    }

    @OnClick
    public void onRadioButtonClick(View v) {
        // Taps on the public row or its button mean public; any other bound view (the secret
        // button or row) means secret.
        if (v.getId() == R.id.album_range_public_ll || v.getId() == R.id.album_range_public_rb) {
            setRangeChecked(true);
            if (rangeListener != null) {
                rangeListener.onPublicSelected();
            }
        } else {
            setRangeChecked(false);
            if (rangeListener != null) {
                rangeListener.onSecretSelected();
            }
        }
        // The dialog closes after every choice, including a tap on the option that was already
        // checked.
        dismiss();
    }


    /**
     * Keeps the two buttons mutually exclusive by setting them to opposite states.
     */
    public void setRangeChecked(boolean isPublic) {
        mPublicRadioBtn.setChecked(isPublic);
        mSecretRadioBtn.setChecked(!isPublic);
    }

    public static PublicAlbumRangeWidget showRangeDialog(Activity activity, Lifecycle lifecycle, boolean publicType) {
        PublicAlbumRangeWidget dialog = new PublicAlbumRangeWidget(activity, lifecycle);
        // The checks are set before show, so the dialog appears with the right option checked.
        dialog.mPublicRadioBtn.setChecked(publicType);
        dialog.mSecretRadioBtn.setChecked(!publicType);
        dialog.show();
        return dialog;
    }
}
