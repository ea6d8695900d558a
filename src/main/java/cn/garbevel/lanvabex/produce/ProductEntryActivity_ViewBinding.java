/*
 * Binds ProductEntryActivity's pager and tab widget from the layout by id, failing if either is
 * missing or has the wrong type. unbind nulls both fields and refuses to run twice. The bound
 * fields must be set before the activity's initView and initDate use them.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.produce.widget.ProductDraftTabWidget;

import com.talmevo.jsbridge.R;

public class ProductEntryActivity_ViewBinding implements Unbinder {

  private ProductEntryActivity target;

  @UiThread
  public ProductEntryActivity_ViewBinding(ProductEntryActivity target, View source) {
    this.target = target;
    target.vpProductEntry = Utils.findRequiredViewAsType(source, R.id.vp_product_entry, "field 'vpProductEntry'", ViewPager.class);
    target.productDraftTabWidget = Utils.findRequiredViewAsType(source, R.id.product_draft_tab_widget, "field 'productDraftTabWidget'", ProductDraftTabWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductEntryActivity target = this.target;
    // Throws when the binding was already cleared, since target is nulled on the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpProductEntry = null;
    target.productDraftTabWidget = null;
  }
}
