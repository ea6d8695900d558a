/*
 * Binds a banner page's image and title views into a BannerViewHolder. BannerViewHolder's
 * constructor triggers it through ButterKnife.bind. Both views are required, so the page layout
 * must contain them with matching types.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

public class BannerImageAdapter$BannerViewHolder_ViewBinding implements Unbinder {
	private BannerImageAdapter.BannerViewHolder target;

	@UiThread
	public BannerImageAdapter$BannerViewHolder_ViewBinding(BannerImageAdapter.BannerViewHolder target, View source) {
		this.target = target;

		target.bannerImage = Utils.findRequiredViewAsType(source, R.id.banner_image, "field 'bannerImage'", ImageView.class);
		target.bannerTitle = Utils.findRequiredViewAsType(source, R.id.banner_title, "field 'bannerTitle'", TextView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		BannerImageAdapter.BannerViewHolder target = this.target;
		// Guarding on the stored target makes unbind valid exactly once per binding.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.bannerImage = null;
		target.bannerTitle = null;
	}
}
