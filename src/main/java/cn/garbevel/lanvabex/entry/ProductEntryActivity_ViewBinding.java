/*
 * Connects the activity's two @BindView fields to the pager and tab widget found by id under the
 * given root view, and clears them again on unbind. findRequiredView throws when a view with the
 * id is absent, so a layout without either view fails at bind time.
 */
package cn.garbevel.lanvabex.entry;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.widget.NoScrollViewPager;
import cn.garbevel.lanvabex.widget.ProductDraftTabWidget;

public class ProductEntryActivity_ViewBinding implements Unbinder {
  private ProductEntryActivity target;

  @UiThread
  public ProductEntryActivity_ViewBinding(ProductEntryActivity target, View source) {
    this.target = target;

    target.vpProductEntry = Utils.castView(Utils.findRequiredView(source, R.id.vp_product_entry, "field 'vpProductEntry'"), R.id.vp_product_entry, "field 'vpProductEntry'", NoScrollViewPager.class);
    target.productDraftTabWidget = Utils.castView(Utils.findRequiredView(source, R.id.product_draft_tab_widget, "field 'productDraftTabWidget'"), R.id.product_draft_tab_widget, "field 'productDraftTabWidget'", ProductDraftTabWidget.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductEntryActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that any later unbind call sees the cleared state.
    this.target = null;

    target.vpProductEntry = null;
    target.productDraftTabWidget = null;
  }
}
