/*
 * Binds the eight views of a recycle-bin album row into the fields of
 * RecycleAlbumViewBinder.ViewHolder. The views are found by resource id in the row's root view,
 * and each is cast to its declared widget type. unbind clears every field again and can run only
 * once per binding. The constructor must run before the holder's fields are read, because until
 * then all eight are null.
 */
package cn.garbevel.lanvabex.album.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class RecycleAlbumViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. Null afterwards marks the binding as cleared.
   */
  private RecycleAlbumViewBinder.ViewHolder target;

  @UiThread
  public RecycleAlbumViewBinder$ViewHolder_ViewBinding(RecycleAlbumViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup follows the same pattern. findRequiredView fails with an error naming the field
    // if the id is missing from the layout. castView fails if the view found is not of the
    // expected class.
    target.tvAlbumDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_album_date, "field 'tvAlbumDate'"), R.id.tv_album_date, "field 'tvAlbumDate'", TextView.class);
    target.ivAlbumCover = Utils.castView(Utils.findRequiredView(source, R.id.iv_album_cover, "field 'ivAlbumCover'"), R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
    target.tvExp = Utils.castView(Utils.findRequiredView(source, R.id.tv_exp, "field 'tvExp'"), R.id.tv_exp, "field 'tvExp'", TextView.class);
    target.tvAlbumTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_album_title, "field 'tvAlbumTitle'"), R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
    target.tvTplName = Utils.castView(Utils.findRequiredView(source, R.id.tv_tpl_name, "field 'tvTplName'"), R.id.tv_tpl_name, "field 'tvTplName'", TextView.class);
    target.tvDel = Utils.castView(Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel'"), R.id.tv_del, "field 'tvDel'", TextView.class);
    target.tvRestore = Utils.castView(Utils.findRequiredView(source, R.id.tv_restore, "field 'tvRestore'"), R.id.tv_restore, "field 'tvRestore'", TextView.class);
    // The card is the whole clickable row, so it is typed as CardView rather than a plain View.
    target.cvAlbumItem = Utils.castView(Utils.findRequiredView(source, R.id.cv_album_item, "field 'cvAlbumItem'"), R.id.cv_album_item, "field 'cvAlbumItem'", CardView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    // The holder is copied to a local before the field is cleared, so the nulling below still has
    // a target.
    RecycleAlbumViewBinder.ViewHolder target = this.target;
    // A second unbind call throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every view reference is dropped so the holder no longer keeps the row's views reachable.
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
