/*
 * Binding for BannerViewHolder. The constructor fills mActBannerIv, and unbind clears it; each
 * binding can be unbound only once.
 */
package cn.garbevel.lanvabex.activity.adapter.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;

/**
 * Looks up R.id.act_banner_iv in the item view and casts it to ImageView. The field-name string
 * only labels a failure.
 */
public class BannerViewHolder_ViewBinding implements Unbinder {
  private BannerViewHolder target;

  @UiThread
  public BannerViewHolder_ViewBinding(BannerViewHolder target, View source) {
    this.target = target;

    int actBannerIvId = R.id.act_banner_iv;
    // findRequiredView throws if the item view has no act_banner_iv. castView throws if the view
    // it finds is not an ImageView.
    target.mActBannerIv = Utils.castView(Utils.findRequiredView(source, actBannerIvId, "field 'mActBannerIv'"),
        actBannerIvId, "field 'mActBannerIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    BannerViewHolder target = this.target;
    // The first unbind leaves target null, so a second call throws IllegalStateException instead
    // of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActBannerIv = null;
  }
}
