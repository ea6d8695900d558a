/*
 * Binds the author field, counter, hide checkbox and navigation bar of ProduceAuthorEditActivity
 * by id, throwing if any is missing from the layout, and nulls all four on unbind. No click
 * listeners are set here.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class ProduceAuthorEditActivity_ViewBinding implements Unbinder {
  private ProduceAuthorEditActivity target;

  @UiThread
  public ProduceAuthorEditActivity_ViewBinding(ProduceAuthorEditActivity target, View source) {
    this.target = target;

    target.etAuthorInput = Utils.castView(Utils.findRequiredView(source, R.id.et_author_input, "field 'etAuthorInput'"), R.id.et_author_input, "field 'etAuthorInput'", EditText.class);
    target.tvInputNumber = Utils.castView(Utils.findRequiredView(source, R.id.tv_input_number, "field 'tvInputNumber'"), R.id.tv_input_number, "field 'tvInputNumber'", TextView.class);
    target.cbSelect = Utils.castView(Utils.findRequiredView(source, R.id.cb_select, "field 'cbSelect'"), R.id.cb_select, "field 'cbSelect'", CheckBox.class);
    target.mNavigationBar = Utils.castView(Utils.findRequiredView(source, R.id.author_edit_nv, "field 'mNavigationBar'"), R.id.author_edit_nv, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    ProduceAuthorEditActivity target = this.target;
    // Guards against a double unbind: the first call clears target, so a second throws rather than
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the views be collected even while the activity object is
    // still reachable.
    target.etAuthorInput = null;
    target.tvInputNumber = null;
    target.cbSelect = null;
    target.mNavigationBar = null;
  }
}
