/*
 * Fills ivPreview, ivPlay and vSelect of a NativeFilePreviewPhotoAdapter.ViewHolder by id lookup
 * under the item view, and nulls them again in unbind. A missing id or wrong view type throws
 * during construction. unbind can run only once: after it, target is null and a repeat call throws
 * IllegalStateException.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class NativeFilePreviewPhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NativeFilePreviewPhotoAdapter.ViewHolder target;

  @UiThread
  public NativeFilePreviewPhotoAdapter$ViewHolder_ViewBinding(NativeFilePreviewPhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.ivPreview = Utils.castView(Utils.findRequiredView(source, R.id.iv_preview, "field 'ivPreview'"), R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    target.ivPlay = Utils.castView(Utils.findRequiredView(source, R.id.iv_play, "field 'ivPlay'"), R.id.iv_play, "field 'ivPlay'", ImageView.class);
    // vSelect is a plain View, so it needs no cast.
    target.vSelect = Utils.findRequiredView(source, R.id.v_select, "field 'vSelect'");
  }

  @Override
  @CallSuper
  public final void unbind() {
    NativeFilePreviewPhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPreview = null;
    target.ivPlay = null;
    target.vSelect = null;
  }
}
