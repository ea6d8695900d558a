/*
 * Binds the views of ProductAuthorFragment's layout to its fields and routes save-button clicks to
 * onSaveClick, following the Butter Knife binding pattern. The constructor looks up every required
 * view and fails with an exception when one is missing or has the wrong type. It keeps the save
 * button so that unbind can detach its listener. unbind clears every field and may only be called
 * once.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProductAuthorFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second call is detected.
     */
    private ProductAuthorFragment target;
    private View saveButtonView;

    @UiThread
    public ProductAuthorFragment_ViewBinding(ProductAuthorFragment target, View source) {
        this.target = target;
        target.mNavigationBar = Utils.castView(Utils.findRequiredView(source, R.id.product_author_edit_nv, "field 'mNavigationBar'"), R.id.product_author_edit_nv, "field 'mNavigationBar'", NavigationBar.class);
        target.mAuthorEditText = Utils.castView(Utils.findRequiredView(source, R.id.product_author_et, "field 'mAuthorEditText'"), R.id.product_author_et, "field 'mAuthorEditText'", EditText.class);
        // The save button is both the mSaveBtn field and the click source, so one lookup covers
        // both.
        View view = Utils.findRequiredView(source, R.id.product_author_save_btn, "field 'mSaveBtn' and method 'onSaveClick'");
        target.mSaveBtn = Utils.castView(view, R.id.product_author_save_btn, "field 'mSaveBtn'", Button.class);
        saveButtonView = view;
        // DebouncingOnClickListener drops clicks arriving in quick succession, so a double tap
        // triggers one save.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSaveClick(v);
            }
        });
        target.mAuthorEditTipTv = Utils.castView(Utils.findRequiredView(source, R.id.product_author_et_tip, "field 'mAuthorEditTipTv'"), R.id.product_author_et_tip, "field 'mAuthorEditTipTv'", TextView.class);
        target.mHideCheckBox = Utils.castView(Utils.findRequiredView(source, R.id.product_author_select, "field 'mHideCheckBox'"), R.id.product_author_select, "field 'mHideCheckBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductAuthorFragment target = this.target;
        // A second unbind throws instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mNavigationBar = null;
        target.mAuthorEditText = null;
        target.mSaveBtn = null;
        target.mAuthorEditTipTv = null;
        target.mHideCheckBox = null;
        // Removing the listener means the view no longer holds a reference to the fragment.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
