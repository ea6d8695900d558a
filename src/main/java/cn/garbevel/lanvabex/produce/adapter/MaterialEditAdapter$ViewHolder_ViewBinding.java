/*
 * Connects the fields of MaterialEditAdapter.ViewHolder to the views of one item layout and later
 * releases them. ButterKnife.bind finds this class by name for that holder. The constructor looks
 * up each view in the item view and stores it in the holder, and unbind sets every field back to
 * null. The target reference is the only state, and whether it is null shows if the binding is
 * still live.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.produce.widget.EditImageView;

public class MaterialEditAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is non-null from construction until unbind, which is how a
   * second unbind is detected.
   */
  private MaterialEditAdapter.ViewHolder target;

  @UiThread
  public MaterialEditAdapter$ViewHolder_ViewBinding(MaterialEditAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source. The AsType form also throws if the view
    // is not of the given class, and the quoted field name goes into that error message.
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'ivPhoto'", EditImageView.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'tvOrderNum'", TextView.class);
    target.vSelect = Utils.findRequiredView(source, R.id.v_select, "field 'vSelect'");
    target.vRightArrow = Utils.findRequiredView(source, R.id.v_right_arrow, "field 'vRightArrow'");
    target.uploadErrorView = Utils.findRequiredViewAsType(source, R.id.vw_upload_error, "field 'uploadErrorView'", FrameLayout.class);
    target.uploadingView = Utils.findRequiredViewAsType(source, R.id.uploading_view, "field 'uploadingView'", LinearLayout.class);
    target.loadingNumTv = Utils.findRequiredViewAsType(source, R.id.loading_num_tv, "field 'loadingNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialEditAdapter.ViewHolder target = this.target;
    // Clearing target before nulling the fields makes any later unbind fail here instead of
    // repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.ivVideo = null;
    target.tvOrderNum = null;
    target.vSelect = null;
    target.vRightArrow = null;
    target.uploadErrorView = null;
    target.uploadingView = null;
    target.loadingNumTv = null;
  }
}
