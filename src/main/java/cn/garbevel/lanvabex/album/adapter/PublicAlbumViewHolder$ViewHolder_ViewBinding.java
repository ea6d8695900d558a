/*
 * Connects the ten view fields of PublicAlbumViewHolder.ViewHolder to the views inside one album
 * card, including a CardView and a NiceIconView. The constructor looks up and type-checks each id
 * under the given root and stores the result on the holder. unbind clears its own holder reference
 * first and then nulls each field, so it works once and throws on any later call.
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

import cn.garbevel.common.widget.NiceIconView;
import cn.garbevel.lanvabex.album.R;

public class PublicAlbumViewHolder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. When unbind sets it to null, the binding counts as
   * cleared.
   */
  private PublicAlbumViewHolder.ViewHolder target;

  @UiThread
  public PublicAlbumViewHolder$ViewHolder_ViewBinding(PublicAlbumViewHolder.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing under source or the view has
    // another class. The layout and the holder's field types must therefore match.
    target.ivAlbumCover = Utils.castView(Utils.findRequiredView(source, R.id.iv_album_cover, "field 'ivAlbumCover'"), R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
    target.meItemVideoNiceIcon = Utils.castView(Utils.findRequiredView(source, R.id.me_item_video_nice_icon, "field 'meItemVideoNiceIcon'"), R.id.me_item_video_nice_icon, "field 'meItemVideoNiceIcon'", NiceIconView.class);
    target.tvTitle = Utils.castView(Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvViews = Utils.castView(Utils.findRequiredView(source, R.id.tv_views, "field 'tvViews'"), R.id.tv_views, "field 'tvViews'", TextView.class);
    target.tvAlbumLength = Utils.castView(Utils.findRequiredView(source, R.id.tv_album_length, "field 'tvAlbumLength'"), R.id.tv_album_length, "field 'tvAlbumLength'", TextView.class);
    target.contentCardview = Utils.castView(Utils.findRequiredView(source, R.id.content_cardView, "field 'contentCardview'"), R.id.content_cardView, "field 'contentCardview'", CardView.class);
    target.tvDate = Utils.castView(Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate'"), R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvShare = Utils.castView(Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare'"), R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvCommentNum = Utils.castView(Utils.findRequiredView(source, R.id.tv_comment_num, "field 'tvCommentNum'"), R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvLike = Utils.castView(Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike'"), R.id.tv_like, "field 'tvLike'", TextView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    PublicAlbumViewHolder.ViewHolder target = this.target;
    // A repeated unbind reaches this throw, because the first call nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the holder stop referencing the card's views after unbinding.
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
