/*
 * Binds the five views of one album row into NiceAlbumAdapter.ViewHolder: the cover image, the row
 * container, the title, the user avatar and the nick text. The container is the view
 * NiceAlbumAdapter uses for album clicks, and the avatar takes user clicks. Every lookup is
 * required and type-checked, and unbind nulls the same five fields.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class NiceAlbumAdapter$ViewHolder_ViewBinding implements Unbinder {
	private NiceAlbumAdapter.ViewHolder target;

	@UiThread
	public NiceAlbumAdapter$ViewHolder_ViewBinding(NiceAlbumAdapter.ViewHolder target, View source) {
		this.target = target;

		target.ivAlbumCover = Utils.findRequiredViewAsType(source, R.id.iv_album_cover, "field 'ivAlbumCover'", ImageView.class);
		target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.cl_item_container, "field 'constraintLayout'", ConstraintLayout.class);
		target.tvAlbumTitle = Utils.findRequiredViewAsType(source, R.id.tv_album_title, "field 'tvAlbumTitle'", TextView.class);
		target.ivUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'ivUserHeader'", ImageView.class);
		target.tvNice = Utils.findRequiredViewAsType(source, R.id.tv_nice, "field 'tvNice'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		NiceAlbumAdapter.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Nulling the binding's own reference first means any later unbind call fails fast.
		this.target = null;

		target.ivAlbumCover = null;
		target.constraintLayout = null;
		target.tvAlbumTitle = null;
		target.ivUserHeader = null;
		target.tvNice = null;
	}
}
