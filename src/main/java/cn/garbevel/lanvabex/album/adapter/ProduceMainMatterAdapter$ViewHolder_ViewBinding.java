/*
 * Binds each view field of ProduceMainMatterAdapter.ViewHolder from an item view by resource id,
 * and clears those fields again on unbind. Construction fails fast: Utils.findRequiredView throws
 * when an id is absent, and Utils.castView throws when the view has an unexpected type, both
 * naming the field. unbind may run only once, and the stored target reference is the guard.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class ProduceMainMatterAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; its null state is what rejects a second unbind.
   */
  private ProduceMainMatterAdapter.ViewHolder target;

  @UiThread
  public ProduceMainMatterAdapter$ViewHolder_ViewBinding(ProduceMainMatterAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each assignment follows the same pattern: look up the id in source, then cast it to the
    // field's type. The quoted field name appears only in error messages.
    target.productMatterParent = Utils.castView(Utils.findRequiredView(source, R.id.cl_material_parent, "field 'productMatterParent'"), R.id.cl_material_parent, "field 'productMatterParent'", ConstraintLayout.class);
    target.productMatterItemIv = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_item_iv, "field 'productMatterItemIv'"), R.id.product_matter_item_iv, "field 'productMatterItemIv'", ImageView.class);
    // productMatterItemTv is bound as an EditText, matching its declared type in the holder.
    target.productMatterItemTv = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_item_tv, "field 'productMatterItemTv'"), R.id.product_matter_item_tv, "field 'productMatterItemTv'", EditText.class);
    target.productMatterItemEtTip = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_item_et_tip, "field 'productMatterItemEtTip'"), R.id.product_matter_item_et_tip, "field 'productMatterItemEtTip'", TextView.class);
    target.productMatterIndexItemTv = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_index_item_tv, "field 'productMatterIndexItemTv'"), R.id.product_matter_index_item_tv, "field 'productMatterIndexItemTv'", TextView.class);
    target.productMatterCoverItemTv = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_cover_item_tv, "field 'productMatterCoverItemTv'"), R.id.product_matter_cover_item_tv, "field 'productMatterCoverItemTv'", TextView.class);
    target.productMatterVideoItemTv = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_video_item_tv, "field 'productMatterVideoItemTv'"), R.id.product_matter_video_item_tv, "field 'productMatterVideoItemTv'", TextView.class);
    target.uploadErrorView = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_error_item_fl, "field 'uploadErrorView'"), R.id.product_matter_error_item_fl, "field 'uploadErrorView'", FrameLayout.class);
    target.uploadingView = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_loading_item_ll, "field 'uploadingView'"), R.id.product_matter_loading_item_ll, "field 'uploadingView'", LinearLayout.class);
    target.loadingNumTv = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_loading_num_tv, "field 'loadingNumTv'"), R.id.product_matter_loading_num_tv, "field 'loadingNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProduceMainMatterAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first, then nulling each field through the local copy, drops all of the
    // holder's view references.
    this.target = null;

    target.productMatterParent = null;
    target.productMatterItemIv = null;
    target.productMatterItemTv = null;
    target.productMatterItemEtTip = null;
    target.productMatterIndexItemTv = null;
    target.productMatterCoverItemTv = null;
    target.productMatterVideoItemTv = null;
    target.uploadErrorView = null;
    target.uploadingView = null;
    target.loadingNumTv = null;
  }
}
