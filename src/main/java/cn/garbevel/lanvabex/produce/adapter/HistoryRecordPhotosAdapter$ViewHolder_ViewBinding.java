/*
 * Wires the cover image and subtitle text of a photo row into
 * HistoryRecordPhotosAdapter.ViewHolder and later releases them. The constructor resolves both
 * views by id and throws if either is missing or has the wrong type. unbind clears the same two
 * fields.
 */
package cn.garbevel.lanvabex.produce.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class HistoryRecordPhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryRecordPhotosAdapter.ViewHolder target;

  @UiThread
  public HistoryRecordPhotosAdapter$ViewHolder_ViewBinding(HistoryRecordPhotosAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both ids must exist in the photo row layout, or holder creation fails here.
    target.ivAlbumCover = Utils.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
    target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'tvSubtitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordPhotosAdapter.ViewHolder target = this.target;
    // A second unbind is rejected here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlbumCover = null;
    target.tvSubtitle = null;
  }
}
