/*
 * Connects LiveOrderActivity to its layout: it finds the list, refresh layout and title bar by id
 * in the given root view and stores each on the activity's fields. Each lookup fails if the view
 * is missing or has the wrong type, and unbind clears the stored references again.
 */
package cn.lanvabex.lib.live;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.live.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LiveOrderActivity_ViewBinding implements Unbinder {
  private LiveOrderActivity target;

  @UiThread
  public LiveOrderActivity_ViewBinding(LiveOrderActivity target, View source) {
    this.target = target;

    target.mLiveListView = Utils.findRequiredViewAsType(source, R.id.item_live_order_recycleview, "field 'mLiveListView'", RecyclerView.class);
    target.mListRefreshLayout = Utils.findRequiredViewAsType(source, R.id.item_live_order_refresh_layout, "field 'mListRefreshLayout'", SmartRefreshLayout.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.activity_live_order_title_bar, "field 'mNavigationBar'", NavigationBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveOrderActivity target = this.target;
    // A second unbind throws because the target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields so any later call hits the check above.
    this.target = null;

    // Dropping these references keeps the activity from holding views after unbind.
    target.mLiveListView = null;
    target.mListRefreshLayout = null;
    target.mNavigationBar = null;
  }
}
