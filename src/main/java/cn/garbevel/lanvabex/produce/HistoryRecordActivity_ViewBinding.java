/*
 * Fills the history screen's navigation bar, list and refresh-layout fields from the inflated root
 * view, and nulls them again in unbind. Each lookup is required and typed, so a missing or
 * mistyped view makes the constructor throw. No click handlers are attached here.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HistoryRecordActivity_ViewBinding implements Unbinder {
    private HistoryRecordActivity target;

    @UiThread
    public HistoryRecordActivity_ViewBinding(HistoryRecordActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, 2131297708, "field 'navigationBar'", NavigationBar.class);
        target.recycleview = Utils.findRequiredViewAsType(source, 2131298137, "field 'recycleview'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, 2131298138, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HistoryRecordActivity target = this.target;
        // A second unbind throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navigationBar = null;
        target.recycleview = null;
        target.mSmartRefreshLayout = null;
    }
}
