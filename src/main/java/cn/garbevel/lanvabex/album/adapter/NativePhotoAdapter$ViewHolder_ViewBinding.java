/*
 * Binds the single iv_thumImage field of a NativePhotoAdapter.ViewHolder by id lookup under the
 * item view, and throws if the id is missing or the view is not an ImageView. unbind nulls the
 * field and the stored target, so it can run only once; a repeat call throws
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

public class NativePhotoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NativePhotoAdapter.ViewHolder target;

  @UiThread
  public NativePhotoAdapter$ViewHolder_ViewBinding(NativePhotoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.iv_thumImage = Utils.castView(Utils.findRequiredView(source, R.id.iv_thumImage, "field 'iv_thumImage'"), R.id.iv_thumImage, "field 'iv_thumImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    NativePhotoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_thumImage = null;
  }
}
