/*
 * Connects the five views of a CloudAlbumMaterialBlankViewHolder row to the holder's fields and
 * releases them again. These are the title, time, expand button, cover image and arrow image. The
 * constructor finds each by id in the row view and throws if one is missing or of the wrong type.
 * unbind nulls all five and may be called only once per binding.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class CloudAlbumMaterialBlankViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private CloudAlbumMaterialBlankViewHolder.ViewHolder target;

  @UiThread
  public CloudAlbumMaterialBlankViewHolder$ViewHolder_ViewBinding(
      CloudAlbumMaterialBlankViewHolder.ViewHolder target, View source) {
    this.target = target;

    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_btn_next, "field 'tvNext'", TextView.class);
    target.ivAlbumCover = Utils.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
    // This arrow image is the view whose rotation the binder flips between the open and closed
    // states.
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_next_open, "field 'ivOpen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudAlbumMaterialBlankViewHolder.ViewHolder target = this.target;
    // Clearing target first makes any later unbind call throw instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlbumTitle = null;
    target.tvTime = null;
    target.tvNext = null;
    target.ivAlbumCover = null;
    target.ivOpen = null;
  }
}
