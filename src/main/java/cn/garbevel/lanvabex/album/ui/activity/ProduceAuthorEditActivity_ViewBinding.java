/*
 * Assigns ProduceAuthorEditActivity's input, counter, checkbox and navigation bar fields from the
 * inflated layout by id, and clears them on unbind.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProduceAuthorEditActivity_ViewBinding implements Unbinder {
    private ProduceAuthorEditActivity target;

    @UiThread
    public ProduceAuthorEditActivity_ViewBinding(ProduceAuthorEditActivity target, View source) {
        this.target = target;

        // Each lookup is required, so a layout missing any of these ids or holding a view of
        // another type fails here rather than on first use.
        target.etAuthorInput = Utils.findRequiredViewAsType(source,
                R.id.et_author_input, "field 'etAuthorInput'", EditText.class);
        target.tvInputNumber = Utils.findRequiredViewAsType(source,
                R.id.tv_input_number, "field 'tvInputNumber'", TextView.class);
        target.cbSelect = Utils.findRequiredViewAsType(source,
                R.id.cb_select, "field 'cbSelect'", CheckBox.class);
        target.mNavigationBar = Utils.findRequiredViewAsType(source,
                R.id.author_edit_nv, "field 'mNavigationBar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProduceAuthorEditActivity target = this.target;
        // Clearing target before the fields makes a repeated unbind throw; the fields are then
        // nulled so the activity no longer holds its views.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAuthorInput = null;
        target.tvInputNumber = null;
        target.cbSelect = null;
        target.mNavigationBar = null;
    }
}
