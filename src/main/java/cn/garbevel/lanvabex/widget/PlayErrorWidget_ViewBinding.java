/*
 * Binds PlayErrorWidget's navigation bar and tip text to views found by id in the source, and
 * throws if either is missing or has the wrong type. unbind sets both fields back to null.
 */
package cn.garbevel.lanvabex.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class PlayErrorWidget_ViewBinding implements Unbinder {
  private PlayErrorWidget target;

  @UiThread
  public PlayErrorWidget_ViewBinding(PlayErrorWidget target, View source) {
    this.target = target;

    target.mNavigationBar = Utils.castView(Utils.findRequiredView(source, R.id.player_detail_error_nav, "field 'mNavigationBar'"), R.id.player_detail_error_nav, "field 'mNavigationBar'", NavigationBar.class);
    target.mTipTv = Utils.castView(Utils.findRequiredView(source, R.id.player_error_tv, "field 'mTipTv'"), R.id.player_error_tv, "field 'mTipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayErrorWidget target = this.target;
    // unbind may run once. The first call clears target, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mTipTv = null;
  }
}
