/*
 * Binds the banner row's ViewHolder to its Banner view. The constructor finds the view by id under
 * the root and casts it to Banner, failing if it is missing or of another type. unbind() clears
 * the reference and may run only once.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

import com.youth.banner.Banner;

public class RecommendBannerViewHolder$ViewHolder_ViewBinding implements Unbinder {
  private RecommendBannerViewHolder.ViewHolder holder;

  @UiThread
  public RecommendBannerViewHolder$ViewHolder_ViewBinding(RecommendBannerViewHolder.ViewHolder holder, View view) {
    this.holder = holder;
    holder.actBanner = Utils.findRequiredViewAsType(view, R.id.bn_activity, "field 'actBanner'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendBannerViewHolder.ViewHolder holder = this.holder;
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      this.holder = null;
      holder.actBanner = null;
    }
  }
}
