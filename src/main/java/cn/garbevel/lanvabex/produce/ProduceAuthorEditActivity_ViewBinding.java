/*
 * Fills the four view fields of ProduceAuthorEditActivity from the source view, and nulls them in
 * unbind.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProduceAuthorEditActivity_ViewBinding implements Unbinder {
	private ProduceAuthorEditActivity target;

	@UiThread
	public ProduceAuthorEditActivity_ViewBinding(ProduceAuthorEditActivity target, View source) {
		this.target = target;

		// Each lookup throws if the view is missing, so binding fails fast when the layout lacks
		// any of these views.
		target.etAuthorInput = Utils.findRequiredViewAsType(source, R.id.et_author_input, "field 'etAuthorInput'", EditText.class);
		target.tvInputNumber = Utils.findRequiredViewAsType(source, R.id.tv_input_number, "field 'tvInputNumber'", TextView.class);
		target.cbSelect = Utils.findRequiredViewAsType(source, R.id.cb_select, "field 'cbSelect'", CheckBox.class);
		target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.author_edit_navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		ProduceAuthorEditActivity target = this.target;
		// Clearing target first makes a second unbind throw instead of clearing the fields again.
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		this.target = null;

		target.etAuthorInput = null;
		target.tvInputNumber = null;
		target.cbSelect = null;
		target.mNavigationBar = null;
	}
}
