/*
 * Binds CityActivity's three view fields by layout id when constructed and clears them again in
 * unbind. findRequiredViewAsType fails when a view is missing or has another type, and a second
 * unbind throws because target is already null.
 */
package cn.garbevel.lanvabex.discover;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.widget.SideIndexView;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class CityActivity_ViewBinding implements Unbinder {
    private CityActivity target;

    @UiThread
    public CityActivity_ViewBinding(CityActivity target, View source) {
        this.target = target;

        target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
        target.svSideIndexView = Utils.findRequiredViewAsType(source, R.id.sv_side_index_view, "field 'svSideIndexView'", SideIndexView.class);
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CityActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means any later unbind call hits the check above.
        this.target = null;

        target.rvRecycleview = null;
        target.svSideIndexView = null;
        target.mNavigationBar = null;
    }
}
