/*
 * A full-width dialog pinned to the bottom of the screen that lets the user mark an album as
 * public or secret. createAndShow builds it, sets the two radio buttons from a boolean and shows
 * it. ButterKnife binding sends clicks on either radio button or its row to onRadioButtonClick.
 * That method fixes the radio state, notifies an optional RangeSelectionListener and dismisses the
 * dialog.
 */
package cn.garbevel.lanvabex.album.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.garbevel.lanvabex.album.R;

public class PublicAlbumRangeWidget extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener {




    private View rootView;
    private Activity activity;
    private RangeSelectionListener selectionListener;

    @BindView(R.id.album_range_public_rb)
    RadioButton mPublicRadioBtn;
    @BindView(R.id.album_range_secret_rb)
    RadioButton mSecretRadioBtn;

    /**
     * Private, so instances come only from createAndShow. The radio fields stay null until
     * ButterKnife.bind has run on the inflated root.
     */
    private PublicAlbumRangeWidget(@NonNull FragmentActivity activity) {
        super(activity, R.style.comment_input_dialog);
        this.activity = activity;
        rootView = LayoutInflater.from(activity).inflate(R.layout.public_album_range_layout, null);
        this.setContentView(rootView);
        ButterKnife.bind(this, rootView);

        // Widens the dialog window to MATCH_PARENT and anchors it at the bottom edge.
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.BOTTOM);
    }


    /**
     * This can be set after createAndShow returns, because it is read only when a row is clicked.
     * Null means no callback.
     */
    public final void setSelectionListener(RangeSelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * 创建并显示
     *
     * @param activity  上下文
     * @param isPublic  true公开
     * @return PublicAlbumRangeWidget
     */
    public static PublicAlbumRangeWidget createAndShow(FragmentActivity activity , boolean isPublic ) {
        // Both buttons are set explicitly so that exactly one is checked. For example, isPublic
        // false checks only the secret button.
        PublicAlbumRangeWidget widget = new PublicAlbumRangeWidget(activity);
        widget.mPublicRadioBtn.setChecked(isPublic);
        widget.mSecretRadioBtn.setChecked(!isPublic);
        widget.show();
        return widget;
    }


    @Override
    public final void onCancel(DialogInterface dialog) {

    }

    @Override
    public final void onClick(View view) {
        if (activity == null) {
            this.dismiss();
        }
    }

    @OnClick
    public void onRadioButtonClick(View view) {
        // Any id other than the public row or the public button counts as a secret choice. The
        // listener runs before dismiss, and the dialog closes even when no listener is set.
        if (view.getId() == R.id.album_range_public_ll || view.getId() == R.id.album_range_public_rb) {
            mPublicRadioBtn.setChecked(true);
            mSecretRadioBtn.setChecked(false);
            if (selectionListener != null) {
                selectionListener.onPublicSelected();
            }
        } else {
            mPublicRadioBtn.setChecked(false);
            mSecretRadioBtn.setChecked(true);
            if (selectionListener != null) {
                selectionListener.onSecretSelected();
            }
        }
        this.dismiss();
    }


    public interface RangeSelectionListener {

        /**
         * 选中公开
         */
        void onPublicSelected();

        /**
         * 选中私密
         */
        void onSecretSelected();
    }
}
