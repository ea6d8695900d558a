/*
 * Connects the five views of a CloudAlbumMaterialViewHolder row to the holder's fields and
 * releases them again. These are the title, time, expand button, cover image and arrow image. The
 * constructor finds each by id and throws if one is missing or has the wrong type. unbind nulls
 * all five and may run only once.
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

public class CloudAlbumMaterialViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private CloudAlbumMaterialViewHolder.ViewHolder target;

  @UiThread
  public CloudAlbumMaterialViewHolder$ViewHolder_ViewBinding(
      CloudAlbumMaterialViewHolder.ViewHolder target, View source) {
    this.target = target;

    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_btn_next, "field 'tvNext'", TextView.class);
    target.ivAlbumCover = Utils.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
    // This is the arrow image that the binder rotates to show whether the entry is open.
    target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_next_open, "field 'ivOpen'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CloudAlbumMaterialViewHolder.ViewHolder target = this.target;
    // A repeated unbind finds target already null and throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlbumTitle = null;
    target.tvTime = null;
    target.tvNext = null;
    target.ivAlbumCover = null;
    target.ivOpen = null;
  }
}
