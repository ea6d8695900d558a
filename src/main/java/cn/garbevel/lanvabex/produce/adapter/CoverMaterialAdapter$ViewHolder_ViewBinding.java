/*
 * Binds the thumbnail image and the duration label of a cover material row into a
 * CoverMaterialAdapter.ViewHolder, and clears them again in unbind. ButterKnife.bind in the
 * holder's constructor creates this object.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CoverMaterialAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CoverMaterialAdapter.ViewHolder target;

  @UiThread
  public CoverMaterialAdapter$ViewHolder_ViewBinding(CoverMaterialAdapter.ViewHolder target, View source) {
    this.target = target;
    // Throws IllegalStateException if the id is missing from the row or the view is not of the
    // requested class.
    target.product_matter_item_iv = Utils.findRequiredViewAsType(source, 2131298034, "field 'product_matter_item_iv'", ImageView.class);
    target.product_matter_video_item_tv = Utils.findRequiredViewAsType(source, 2131298038, "field 'product_matter_video_item_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoverMaterialAdapter.ViewHolder viewHolder = this.target;
    // Clearing target first makes any later unbind call throw instead of running twice.
    if (viewHolder == null)
      throw new IllegalStateException("Bindings already cleared."); 
    this.target = null;
    viewHolder.product_matter_item_iv = null;
    viewHolder.product_matter_video_item_tv = null;
  }
}
