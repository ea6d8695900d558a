/*
 * Binds PraiseShareMessageActivity's navigation bar, list and refresh layout. The constructor
 * looks up each view by id in the source hierarchy and casts it to the field's type, and unbind
 * clears those fields once. No click listeners are attached here, so unbind only has to null the
 * fields.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PraiseShareMessageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, so a second unbind throws instead of clearing the fields twice.
   */
  private PraiseShareMessageActivity target;

  @UiThread
  public PraiseShareMessageActivity_ViewBinding(PraiseShareMessageActivity target, View source) {
    this.target = target;

    // castView throws if the view found under the id is not of the given class, and names the
    // field in the message.
    target.mNavigationBar = Utils.castView(Utils.findRequiredView(source, R.id.message_share_nv, "field 'mNavigationBar'"), R.id.message_share_nv, "field 'mNavigationBar'", NavigationBar.class);
    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.message_share_rv, "field 'mRecyclerView'"), R.id.message_share_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.message_share_refresh_layout, "field 'mSmartRefreshLayout'"), R.id.message_share_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    PraiseShareMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
