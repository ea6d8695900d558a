/*
 * Fills the activity's three view fields from the inflated layout and clears them again on unbind;
 * the binding keeps the activity only until then.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * 历史记录页面的视图绑定
 */
public class HistoryRecordActivity_ViewBinding implements Unbinder {
    private HistoryRecordActivity target;

    @UiThread
    public HistoryRecordActivity_ViewBinding(HistoryRecordActivity target, View source) {
        this.target = target;

        // findRequiredView fails with the quoted field name when the id is absent, and castView
        // fails if the view is not the expected type.
        target.navigationBar = Utils.castView(Utils.findRequiredView(source, R.id.navigation_bar, "field 'navigationBar'"), R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
        target.recycleview = Utils.castView(Utils.findRequiredView(source, R.id.recycleview, "field 'recycleview'"), R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'"), R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public final void unbind() {
        // Clearing target before the fields makes any second call throw instead of nulling the
        // fields twice.
        HistoryRecordActivity target = this.target;
        if (target == null) 
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.navigationBar = null;
        target.recycleview = null;
        target.mSmartRefreshLayout = null;

    }
}
