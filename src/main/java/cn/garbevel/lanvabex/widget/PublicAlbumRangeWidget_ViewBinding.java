/*
 * ButterKnife-style binding for PublicAlbumRangeWidget. The constructor looks up the public and
 * secret radio buttons and their two labels, assigns the radios to the dialog's fields, and gives
 * all four views debouncing click listeners that call onRadioButtonClick. It keeps each view so
 * unbind can clear the listeners and field references afterwards.
 */
package cn.garbevel.lanvabex.widget;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class PublicAlbumRangeWidget_ViewBinding implements Unbinder {
    private PublicAlbumRangeWidget target;

    /**
     * References kept only so unbind can remove the listeners it installed.
     */
    private View publicRadioView;
    private View secretRadioView;
    private View publicTextView;
    private View secretTextView;

    @UiThread
    public PublicAlbumRangeWidget_ViewBinding(PublicAlbumRangeWidget target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source; the description string names
        // the field and method for that error message.
        view = Utils.findRequiredView(source, R.id.radio_public, "field 'mPublicRadioBtn' and method 'onRadioButtonClick'");
        target.mPublicRadioBtn = Utils.findRequiredViewAsType(view, R.id.radio_public, "field 'mPublicRadioBtn'", RadioButton.class);
        publicRadioView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not pass a
        // second selection to the dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_secret, "field 'mSecretRadioBtn' and method 'onRadioButtonClick'");
        target.mSecretRadioBtn = Utils.findRequiredViewAsType(view, R.id.radio_secret, "field 'mSecretRadioBtn'", RadioButton.class);
        secretRadioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioButtonClick(p0);
            }
        });
        // The labels are bound only for clicks; no field receives them.
        view = Utils.findRequiredView(source, R.id.tv_public, "method 'onRadioButtonClick'");
        publicTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioButtonClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_secret, "method 'onRadioButtonClick'");
        secretTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRadioButtonClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicAlbumRangeWidget target = this.target;
        // A second unbind call fails here rather than clearing already-cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPublicRadioBtn = null;
        target.mSecretRadioBtn = null;

        // Each listener is removed before its reference is dropped so the views no longer call
        // back into the dialog.
        publicRadioView.setOnClickListener(null);
        publicRadioView = null;
        secretRadioView.setOnClickListener(null);
        secretRadioView = null;
        publicTextView.setOnClickListener(null);
        publicTextView = null;
        secretTextView.setOnClickListener(null);
        secretTextView = null;
    }
}
