/*
 * Connects SysMessageActivity to its layout by finding the navigation bar, the message
 * RecyclerView and the SmartRefreshLayout under the given root and writing them into the
 * activity's fields; unbind sets them back to null. The activity's initView uses these fields, so
 * binding has to happen first.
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

public class SysMessageActivity_ViewBinding implements Unbinder {
    private SysMessageActivity target;

    @UiThread
    public SysMessageActivity_ViewBinding(SysMessageActivity sysMessageActivity, View view) {
        this.target = sysMessageActivity;
        // A missing id, or a view of another type, fails here, and the error names the quoted
        // field.
        sysMessageActivity.mNavigationBar = Utils.castView(Utils.findRequiredView(view, R.id.message_sys_nv, "field 'mNavigationBar'"), R.id.message_sys_nv, "field 'mNavigationBar'", NavigationBar.class);
        sysMessageActivity.mRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.message_sys_rv, "field 'mRecyclerView'"), R.id.message_sys_rv, "field 'mRecyclerView'", RecyclerView.class);
        sysMessageActivity.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(view, R.id.message_sys_refresh_layout, "field 'mSmartRefreshLayout'"), R.id.message_sys_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        SysMessageActivity sysMessageActivity = this.target;
        if (sysMessageActivity != null) {
            // Clearing target first turns any repeated unbind into the exception below.
            this.target = null;
            sysMessageActivity.mNavigationBar = null;
            sysMessageActivity.mRecyclerView = null;
            sysMessageActivity.mSmartRefreshLayout = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
