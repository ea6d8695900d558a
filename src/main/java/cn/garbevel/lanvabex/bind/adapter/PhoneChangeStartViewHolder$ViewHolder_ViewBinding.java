/*
 * The constructor resolves every holder field from the inflated row in one pass, and unbind drops
 * both its reference to the holder and the holder's view references.
 */
package cn.garbevel.lanvabex.bind.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

/**
 * Fills the holder's three views by id; unbind() clears them again.
 */
public class PhoneChangeStartViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private PhoneChangeStartViewHolder.ViewHolder target;

  @UiThread
  public PhoneChangeStartViewHolder$ViewHolder_ViewBinding(PhoneChangeStartViewHolder.ViewHolder target, View source) {
    this.target = target;
    // findRequiredView throws an exception naming the field when the id is absent from source, and
    // castView throws when the found view is not a TextView.
    target.itemPhoneRegionTitleTv = Utils.castView(Utils.findRequiredView(source, R.id.item_phone_region_title_tv, "field 'itemPhoneRegionTitleTv'"), R.id.item_phone_region_title_tv, "field 'itemPhoneRegionTitleTv'", TextView.class);
    target.itemPhoneRegionNumberTv = Utils.castView(Utils.findRequiredView(source, R.id.item_phone_region_number_tv, "field 'itemPhoneRegionNumberTv'"), R.id.item_phone_region_number_tv, "field 'itemPhoneRegionNumberTv'", TextView.class);
    // The divider is kept as a plain View, so no cast is needed.
    target.mItemPhoneRegionLineView = Utils.findRequiredView(source, R.id.item_phone_region_line_view, "field 'mItemPhoneRegionLineView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneChangeStartViewHolder.ViewHolder target = this.target;
    // unbind() may run only once. A second call throws because target is already null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    // The holder's fields are nulled in place, so any use of them after unbinding sees null.
    target.itemPhoneRegionTitleTv = null;
    target.itemPhoneRegionNumberTv = null;
    target.mItemPhoneRegionLineView = null;
  }
}
