/*
 * Binds the Banner widget of a banner row into NiceBannerViewHolder.ViewHolder. The lookup fails
 * with an exception if the layout lacks a Banner with that id. unbind clears the field, and it is
 * allowed only once.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

import com.youth.banner.Banner;

public class NiceBannerViewHolder$ViewHolder_ViewBinding implements Unbinder {
	private NiceBannerViewHolder.ViewHolder target;

	@UiThread
	public NiceBannerViewHolder$ViewHolder_ViewBinding(NiceBannerViewHolder.ViewHolder target, View source) {
		this.target = target;

		target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		NiceBannerViewHolder.ViewHolder target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// A second unbind finds a null target and throws.
		this.target = null;

		target.banner = null;
	}
}
