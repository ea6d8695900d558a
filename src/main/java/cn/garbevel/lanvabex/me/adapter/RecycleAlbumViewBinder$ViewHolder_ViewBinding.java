/*
 * Connects a RecycleAlbumViewBinder.ViewHolder to one recycled-album card. The constructor finds
 * eight required views in source by id and stores them in the holder's fields. unbind nulls each
 * of those fields and drops the holder reference.
 */
package cn.garbevel.lanvabex.me.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class RecycleAlbumViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private RecycleAlbumViewBinder.ViewHolder target;

  @UiThread
  public RecycleAlbumViewBinder$ViewHolder_ViewBinding(RecycleAlbumViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Every lookup throws if its id is not under source or the view found is not the requested
    // class, and the quoted field name appears in that error.
    target.tvAlbumDate = Utils.findRequiredViewAsType(source, R.id.tv_album_date, "field 'tvAlbumDate'", TextView.class);
    target.ivAlbumCover = Utils.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
    target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    target.tvTplName = Utils.findRequiredViewAsType(source, R.id.tv_tplName, "field 'tvTplName'", TextView.class);
    target.tvDel = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tvDel'", TextView.class);
    target.tvRestore = Utils.findRequiredViewAsType(source, R.id.tv_restore, "field 'tvRestore'", TextView.class);
    target.cvAlbumItem = Utils.findRequiredViewAsType(source, R.id.cv_album_item, "field 'cvAlbumItem'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecycleAlbumViewBinder.ViewHolder target = this.target;
    // target is null once bindings have been cleared, so a second unbind throws instead of quietly
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAlbumDate = null;
    target.ivAlbumCover = null;
    target.tvExp = null;
    target.tvAlbumTitle = null;
    target.tvTplName = null;
    target.tvDel = null;
    target.tvRestore = null;
    target.cvAlbumItem = null;
  }
}
