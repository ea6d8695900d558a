/*
 * Wires ProductAuthorFragment's views by id and installs the save button's click handler, which
 * records an analytics click and then runs the fragment's onSaveClick. unbind nulls the fields and
 * detaches that handler, and may be called only once.
 */
package cn.garbevel.lanvabex.album.ui.fragments;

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
import cn.lanvabex.lib.collect.CollectHelper;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import helper.log.error.util.ErrorLogger;

import java.util.HashMap;

public class ProductAuthorFragment_ViewBinding implements Unbinder {
    private ProductAuthorFragment target;

    private View saveButtonView;

    @UiThread
    public ProductAuthorFragment_ViewBinding(final ProductAuthorFragment target, View source) {
        this.target = target;

        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.product_author_edit_nv, "field 'mNavigationBar'", NavigationBar.class);
        target.mAuthorEditText = Utils.findRequiredViewAsType(source, R.id.product_author_et, "field 'mAuthorEditText'", EditText.class);
        // Only the raw view of the save button is kept here, so that unbind can remove its
        // listener.
        View view = Utils.findRequiredView(source, R.id.product_author_save_btn, "field 'mSaveBtn' and method 'onSaveClick'");
        Button saveBtn = Utils.castView(view, R.id.product_author_save_btn, "field 'mSaveBtn'", Button.class);
        saveButtonView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, which limits duplicate saves.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // 统计点击事件
                try {
                    HashMap<String, String> param = new HashMap<>();
                    param.put("page", "editAuthorPage");
                    param.put("type", "button");
                    param.put("name", "save");
                    CollectHelper.onEvent("click", param, null);
                } catch (Exception e) {
                    ErrorLogger.logError(e, ErrorLogger.newMessage("authorSaveClick"), "AlbumStaticsUtil");
                }
                // onSaveClick does not read its view argument, so null is passed.
                target.onSaveClick(null);
            }
        });
        target.mAuthorEditTipTv = Utils.findRequiredViewAsType(source, R.id.product_author_et_tip, "field 'mAuthorEditTipTv'", TextView.class);
        target.mHideCheckBox = Utils.findRequiredViewAsType(source, R.id.product_author_select, "field 'mHideCheckBox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProductAuthorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mNavigationBar = null;
        target.mAuthorEditText = null;
        target.mAuthorEditTipTv = null;
        target.mHideCheckBox = null;

        // The listener is removed before the reference is dropped, so the button no longer holds
        // the fragment through this anonymous handler.
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
