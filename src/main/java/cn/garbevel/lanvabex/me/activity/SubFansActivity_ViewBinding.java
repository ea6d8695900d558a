/*
 * Looks up the navigation bar, the RecyclerView and the SmartRefreshLayout under the given root
 * view and stores them in SubFansActivity's fields; unbind sets those fields back to null. Each
 * required lookup fails if its id is missing, and unbind may run only once per instance.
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

public class SubFansActivity_ViewBinding implements Unbinder {
    private SubFansActivity target;

    @UiThread
    public SubFansActivity_ViewBinding(SubFansActivity subFansActivity, View view) {
        this.target = subFansActivity;
        // Each quoted string names the field in the error raised when the view is missing or has
        // the wrong type.
        subFansActivity.mNavigationBar = Utils.castView(Utils.findRequiredView(view, R.id.subfans_nv, "field 'mNavigationBar'"), R.id.subfans_nv, "field 'mNavigationBar'", NavigationBar.class);
        subFansActivity.mRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.sub_fans_rv, "field 'mRecyclerView'"), R.id.sub_fans_rv, "field 'mRecyclerView'", RecyclerView.class);
        subFansActivity.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(view, R.id.sub_fans_refresh_layout, "field 'mSmartRefreshLayout'"), R.id.sub_fans_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        SubFansActivity subFansActivity = this.target;
        // target is set to null first, so any later unbind call lands on the exception below.
        if (subFansActivity != null) {
            this.target = null;
            subFansActivity.mNavigationBar = null;
            subFansActivity.mRecyclerView = null;
            subFansActivity.mSmartRefreshLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
