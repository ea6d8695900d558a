/*
 * Butter Knife binding for the detail screen: the constructor finds three required views in source
 * and casts them into the target's fields, throwing if a view is missing or of the wrong type;
 * unbind nulls those fields.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.garbevel.lanvabex.widget.player.XngPlayerCreatorPrepareView;

public class PlayerCreatorDetailActivity_ViewBinding implements Unbinder {
  private PlayerCreatorDetailActivity target;

  @UiThread
  public PlayerCreatorDetailActivity_ViewBinding(PlayerCreatorDetailActivity target, View source) {
    this.target = target;

    // Each lookup passes the field name so that a failure message names the field that could not
    // be bound.
    target.mRootView = Utils.castView(Utils.findRequiredView(source, R.id.player_detail_root, "field 'mRootView'"), R.id.player_detail_root, "field 'mRootView'", CoordinatorLayout.class);
    target.mPlayerContainer = Utils.castView(Utils.findRequiredView(source, R.id.player_container, "field 'mPlayerContainer'"), R.id.player_container, "field 'mPlayerContainer'", FrameLayout.class);
    target.mPlayerPrepareView = Utils.castView(Utils.findRequiredView(source, R.id.player_detail_prepare_view, "field 'mPlayerPrepareView'"), R.id.player_detail_prepare_view, "field 'mPlayerPrepareView'", XngPlayerCreatorPrepareView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    PlayerCreatorDetailActivity target = this.target;
    // A second unbind throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.mPlayerContainer = null;
    target.mPlayerPrepareView = null;
  }
}
