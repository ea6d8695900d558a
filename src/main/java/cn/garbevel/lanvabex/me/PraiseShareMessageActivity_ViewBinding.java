/*
 * Looks up the navigation bar, recycler view and refresh layout that PraiseShareMessageActivity
 * needs and assigns them to its fields; each one is required, so a missing id fails at bind time.
 * unbind nulls those fields and may run only once.
 */
package cn.garbevel.lanvabex.me;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PraiseShareMessageActivity_ViewBinding implements Unbinder {
    private PraiseShareMessageActivity target;

    @UiThread
    public PraiseShareMessageActivity_ViewBinding(PraiseShareMessageActivity target, View source) {
        this.target = target;
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'mNavigationBar'", NavigationBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PraiseShareMessageActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first is what makes a repeat unbind hit the exception above.
        this.target = null;
        target.mNavigationBar = null;
        target.mRecyclerView = null;
        target.mSmartRefreshLayout = null;
    }
}
