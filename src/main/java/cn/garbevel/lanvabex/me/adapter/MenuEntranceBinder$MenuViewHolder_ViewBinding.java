/*
 * Attaches the four views of a menu entrance row to the holder's fields and later releases them.
 * The constructor finds each view by id inside source and casts it to the field's type. If an id
 * is missing or a view has the wrong type, it fails at once. unbind nulls the same fields and
 * drops the target, so it can succeed only once.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class MenuEntranceBinder$MenuViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; null after unbind, which is how a repeated unbind is detected.
   */
  private MenuEntranceBinder.MenuViewHolder target;

  @UiThread
  public MenuEntranceBinder$MenuViewHolder_ViewBinding(MenuEntranceBinder.MenuViewHolder target,
      View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the lookup or cast
    // fails.
    target.ivMenuIcon = Utils.castView(Utils.findRequiredView(source, R.id.ivMenuIcon, "field 'ivMenuIcon'"), R.id.ivMenuIcon, "field 'ivMenuIcon'", ImageView.class);
    target.tvMenuName = Utils.castView(Utils.findRequiredView(source, R.id.tvMenuName, "field 'tvMenuName'"), R.id.tvMenuName, "field 'tvMenuName'", TextView.class);
    target.tvMenuCount = Utils.castView(Utils.findRequiredView(source, R.id.tvMenuCount, "field 'tvMenuCount'"), R.id.tvMenuCount, "field 'tvMenuCount'", TextView.class);
    target.tvPopNum = Utils.castView(Utils.findRequiredView(source, R.id.tvPopNum, "field 'tvPopNum'"), R.id.tvPopNum, "field 'tvPopNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MenuEntranceBinder.MenuViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMenuIcon = null;
    target.tvMenuName = null;
    target.tvMenuCount = null;
    target.tvPopNum = null;
  }
}
