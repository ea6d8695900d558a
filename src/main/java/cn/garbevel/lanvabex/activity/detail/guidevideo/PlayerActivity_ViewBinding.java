/*
 * Binds PlayerActivity's player container, prepare view, navigation bar and play icon to views
 * found by id under the given root, and nulls them on unbind. Each lookup throws
 * IllegalStateException naming the field if the id is absent or the view has another class, so the
 * activity's layout must contain all four.
 */
package cn.garbevel.lanvabex.activity.detail.guidevideo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.activity.R;
import cn.garbevel.lanvabex.widget.player.XngPrepareView;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    target.mPlayerContainer = Utils.castView(Utils.findRequiredView(source, R.id.player_container, "field 'mPlayerContainer'"), R.id.player_container, "field 'mPlayerContainer'", FrameLayout.class);
    target.mPlayerPrepareView = Utils.castView(Utils.findRequiredView(source, R.id.player_detail_prepare_view, "field 'mPlayerPrepareView'"), R.id.player_detail_prepare_view, "field 'mPlayerPrepareView'", XngPrepareView.class);
    target.mNavigationBar = Utils.castView(Utils.findRequiredView(source, R.id.player_nav, "field 'mNavigationBar'"), R.id.player_nav, "field 'mNavigationBar'", NavigationBar.class);
    target.mIvPlayer = Utils.castView(Utils.findRequiredView(source, R.id.iv_play, "field 'mIvPlayer'"), R.id.iv_play, "field 'mIvPlayer'", ImageView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    PlayerActivity target = this.target;
    // Unbind works once only: target is nulled on the next line, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this all four of the activity's view fields are null.
    target.mPlayerContainer = null;
    target.mPlayerPrepareView = null;
    target.mNavigationBar = null;
    target.mIvPlayer = null;
  }
}
