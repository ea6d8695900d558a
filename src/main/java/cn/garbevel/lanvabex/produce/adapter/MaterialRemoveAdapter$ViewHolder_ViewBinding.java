/*
 * Connects the fields of MaterialRemoveAdapter.ViewHolder to the views of one item layout and
 * later releases them. ButterKnife.bind finds this class by name for that holder. The constructor
 * looks up each view in the item view and stores it in the holder, and unbind sets every field
 * back to null. Whether target is null shows if the binding is still live.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class MaterialRemoveAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which clears it to mark the binding as released.
   */
  private MaterialRemoveAdapter.ViewHolder target;

  @UiThread
  public MaterialRemoveAdapter$ViewHolder_ViewBinding(MaterialRemoveAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if iv_thumb_img is missing or is not an ImageView, naming ivThumImage in the message.
    // The other lookups behave the same way for their own ids and classes.
    target.ivThumImage = Utils.findRequiredViewAsType(source, R.id.iv_thumb_img, "field 'ivThumImage'", ImageView.class);
    target.vBg = Utils.findRequiredView(source, R.id.v_bg, "field 'vBg'");
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.rlParentView = Utils.findRequiredViewAsType(source, R.id.rl_parent_view, "field 'rlParentView'", RelativeLayout.class);
    target.uploadErrorView = Utils.findRequiredViewAsType(source, R.id.vw_upload_error, "field 'uploadErrorView'", FrameLayout.class);
    target.uploadingView = Utils.findRequiredViewAsType(source, R.id.uploading_view, "field 'uploadingView'", LinearLayout.class);
    target.loadingNumTv = Utils.findRequiredViewAsType(source, R.id.loading_num_tv, "field 'loadingNumTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaterialRemoveAdapter.ViewHolder target = this.target;
    // Because target is cleared first, a second unbind throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivThumImage = null;
    target.vBg = null;
    target.tvTime = null;
    target.ivSelect = null;
    target.rlParentView = null;
    target.uploadErrorView = null;
    target.uploadingView = null;
    target.loadingNumTv = null;
  }
}
