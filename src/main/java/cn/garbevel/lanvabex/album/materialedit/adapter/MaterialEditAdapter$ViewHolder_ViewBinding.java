/*
 * Binds the fields of MaterialEditAdapter.ViewHolder to views found in one item view, and later
 * clears them. The constructor looks up each id in the source view and stores the result on the
 * holder. unbind nulls those fields and can succeed only once per binding.
 */
package cn.garbevel.lanvabex.album.materialedit.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.garbevel.lanvabex.album.ui.widget.EditImageView;

public class MaterialEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaterialEditAdapter.ViewHolder target;

  @UiThread
  public MaterialEditAdapter$ViewHolder_ViewBinding(MaterialEditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is of another class, and the
    // quoted field name appears in the message; ivPhoto must be an EditImageView.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", EditImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.vSelect = Utils.findRequiredView(source, R.id.v_select, "field 'vSelect'");
    target.vRightArrow = Utils.findRequiredView(source, R.id.v_right_arrow, "field 'vRightArrow'");
    target.uploadErrorView = Utils.findRequiredViewAsType(source, R.id.product_matter_error_item_fl, "field 'uploadErrorView'", FrameLayout.class);
    target.uploadingView = Utils.findRequiredViewAsType(source, R.id.product_matter_loading_item_ll, "field 'uploadingView'", LinearLayout.class);
    // The lookup result stays in a local, yet the item layout still needs a TextView with this id,
    // or construction fails.
    TextView loadingNumTv = Utils.findRequiredViewAsType(source, R.id.product_matter_loading_num_tv, "field 'loadingNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialEditAdapter.ViewHolder target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivVideo = null;
    target.tvOrderNum = null;
    target.vSelect = null;
    target.vRightArrow = null;
    target.uploadErrorView = null;
    target.uploadingView = null;
  }
}
