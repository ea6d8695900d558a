/*
 * Connects the eight view fields of ProduceMainMatterGridAdapter.ViewHolder to the views inside
 * one inflated grid item, and later releases them. The constructor looks up each layout id under
 * the given root view, checks that the view has the expected class, and stores it on the holder.
 * unbind first drops its own reference to the holder and then nulls every field. This means a
 * binding can be cleared once, and any later call throws.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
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

public class ProduceMainMatterGridAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind sets it to null, and that null is what marks
   * the binding as cleared.
   */
  private ProduceMainMatterGridAdapter.ViewHolder target;

  @UiThread
  public ProduceMainMatterGridAdapter$ViewHolder_ViewBinding(ProduceMainMatterGridAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent under source or the
    // view is not of the requested class. The layout file and the holder's field types must
    // therefore stay in step.
    target.productMatterParent = Utils.castView(Utils.findRequiredView(source, R.id.cl_material_parent, "field 'productMatterParent'"), R.id.cl_material_parent, "field 'productMatterParent'", ConstraintLayout.class);
    target.productMatterItemIv = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_item_iv, "field 'productMatterItemIv'"), R.id.product_matter_item_iv, "field 'productMatterItemIv'", ImageView.class);
    target.productMatterIndexItemTv = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_index_item_tv, "field 'productMatterIndexItemTv'"), R.id.product_matter_index_item_tv, "field 'productMatterIndexItemTv'", TextView.class);
    target.productMatterCoverItemTv = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_cover_item_tv, "field 'productMatterCoverItemTv'"), R.id.product_matter_cover_item_tv, "field 'productMatterCoverItemTv'", TextView.class);
    target.productMatterVideoItemTv = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_video_item_tv, "field 'productMatterVideoItemTv'"), R.id.product_matter_video_item_tv, "field 'productMatterVideoItemTv'", TextView.class);
    target.uploadErrorView = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_error_item_fl, "field 'uploadErrorView'"), R.id.product_matter_error_item_fl, "field 'uploadErrorView'", FrameLayout.class);
    target.uploadingView = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_loading_item_ll, "field 'uploadingView'"), R.id.product_matter_loading_item_ll, "field 'uploadingView'", LinearLayout.class);
    target.loadingNumTv = Utils.castView(Utils.findRequiredView(source, R.id.product_matter_loading_num_tv, "field 'loadingNumTv'"), R.id.product_matter_loading_num_tv, "field 'loadingNumTv'", TextView.class);
  }

  /**
   * Marked final and CallSuper so that subclasses cannot skip the clearing order below.
   */
  @Override
  @CallSuper
  public final void unbind() {
    ProduceMainMatterGridAdapter.ViewHolder target = this.target;
    // A second unbind call ends here, because the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view field releases the holder's references to the item views once the binding
    // ends.
    target.productMatterParent = null;
    target.productMatterItemIv = null;
    target.productMatterIndexItemTv = null;
    target.productMatterCoverItemTv = null;
    target.productMatterVideoItemTv = null;
    target.uploadErrorView = null;
    target.uploadingView = null;
    target.loadingNumTv = null;
  }
}
