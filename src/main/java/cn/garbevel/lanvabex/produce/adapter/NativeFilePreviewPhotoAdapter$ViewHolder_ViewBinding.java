/*
 * Connects a NativeFilePreviewPhotoAdapter.ViewHolder to one row's preview image, play icon and
 * selection overlay, and clears them again in unbind. A lookup throws if an id is missing or a
 * view has the wrong class, and a second unbind throws.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevo.jsbridge.R;

public class NativeFilePreviewPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NativeFilePreviewPhotoAdapter.ViewHolder target;

  @UiThread
  public NativeFilePreviewPhotoAdapter$ViewHolder_ViewBinding(NativeFilePreviewPhotoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.ivPlay = Utils.findRequiredViewAsType(source, R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // vSelect is kept as a plain View, so only its presence is checked.
    target.vSelect = Utils.findRequiredView(source, R.id.v_select, "field 'vSelect'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NativeFilePreviewPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later unbind call fails at the check above.
    this.target = null;

    target.ivPreview = null;
    target.ivPlay = null;
    target.vSelect = null;
  }
}
