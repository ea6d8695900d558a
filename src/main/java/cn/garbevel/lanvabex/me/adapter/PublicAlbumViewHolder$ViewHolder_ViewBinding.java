/*
 * Connects a PublicAlbumViewHolder.ViewHolder to one album card. The constructor looks up ten
 * required views in source and stores them in the holder's fields, and unbind nulls all of them
 * and releases the holder. Most ids are raw numbers, while tvTitle uses R.id.tv_title from the R
 * class imported here rather than this app's own, so that class must hold the id the card layout
 * uses.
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

import cn.garbevel.lanvabex.widget.NiceIconView;

import com.talmevo.jsbridge.R;

public class PublicAlbumViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private PublicAlbumViewHolder.ViewHolder target;

  @UiThread
  public PublicAlbumViewHolder$ViewHolder_ViewBinding(PublicAlbumViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view is not the requested class,
    // quoting the field name in the message.
    target.ivAlbumCover = Utils.findRequiredViewAsType(source, 2131297170, "field 'ivAlbumCover'", ImageView.class);
    target.meItemVideoNiceIcon = Utils.findRequiredViewAsType(source, 2131297589, "field 'meItemVideoNiceIcon'", NiceIconView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvViews = Utils.findRequiredViewAsType(source, 2131299093, "field 'tvViews'", TextView.class);
    target.tvAlbumLength = Utils.findRequiredViewAsType(source, 2131298817, "field 'tvAlbumLength'", TextView.class);
    target.contentCardview = Utils.findRequiredViewAsType(source, 2131296731, "field 'contentCardview'", CardView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, 2131298865, "field 'tvDate'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, 2131299043, "field 'tvShare'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, 2131298854, "field 'tvCommentNum'", TextView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, 2131298944, "field 'tvLike'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublicAlbumViewHolder.ViewHolder target = this.target;
    // Calling unbind twice throws here, since the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAlbumCover = null;
    target.meItemVideoNiceIcon = null;
    target.tvTitle = null;
    target.tvViews = null;
    target.tvAlbumLength = null;
    target.contentCardview = null;
    target.tvDate = null;
    target.tvShare = null;
    target.tvCommentNum = null;
    target.tvLike = null;
  }
}
