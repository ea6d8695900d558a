/*
 * Connects the range dialog to its layout. It stores the two radio buttons in the dialog's fields
 * and attaches click listeners to both buttons and both row layouts, all calling
 * onRadioButtonClick. unbind reverses this once: it clears the fields and listeners so the views
 * no longer reference the dialog.
 */
package cn.garbevel.lanvabex.album.ui.widget;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class PublicAlbumRangeWidget_ViewBinding implements Unbinder {
    private PublicAlbumRangeWidget target;

    /**
     * These views are kept only so unbind can remove their listeners.
     */
    private View publicRadioView;
    private View secretRadioView;
    private View publicLayoutView;
    private View secretLayoutView;

    @UiThread
    public PublicAlbumRangeWidget_ViewBinding(PublicAlbumRangeWidget target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing; the text names the field and method for
        // the error message.
        view = Utils.findRequiredView(source, R.id.album_range_public_rb, "field 'mPublicRadioBtn' and method 'onRadioButtonClick'");
        // castView checks that the view is a RadioButton before it is stored.
        target.mPublicRadioBtn = Utils.castView(view, R.id.album_range_public_rb, "field 'mPublicRadioBtn'", RadioButton.class);
        publicRadioView = view;
        // The debouncing listener ignores repeat clicks that arrive before the main thread
        // re-enables it, so rapid taps do not notify and dismiss twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.album_range_secret_rb, "field 'mSecretRadioBtn' and method 'onRadioButtonClick'");
        target.mSecretRadioBtn = Utils.castView(view, R.id.album_range_secret_rb, "field 'mSecretRadioBtn'", RadioButton.class);
        secretRadioView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioButtonClick(v);
            }
        });
        // The row layouts are bound only for clicks; they are not stored in dialog fields.
        view = Utils.findRequiredView(source, R.id.album_range_public_ll, "method 'onRadioButtonClick'");
        publicLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioButtonClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.album_range_secret_ll, "method 'onRadioButtonClick'");
        secretLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRadioButtonClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PublicAlbumRangeWidget target = this.target;
        // A second unbind throws because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPublicRadioBtn = null;
        target.mSecretRadioBtn = null;

        // Listeners are removed before the references are dropped, so the anonymous listeners,
        // which hold target, no longer keep the dialog reachable through the views.
        publicRadioView.setOnClickListener(null);
        publicRadioView = null;
        secretRadioView.setOnClickListener(null);
        secretRadioView = null;
        publicLayoutView.setOnClickListener(null);
        publicLayoutView = null;
        secretLayoutView.setOnClickListener(null);
        secretLayoutView = null;
    }
}
