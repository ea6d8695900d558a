/*
 * A Butter Knife binding that resolves each view by id and casts it to its field's type. If a view
 * is missing, the error message names the quoted field. The target is held only until unbind.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Connects the three view fields of HistoryRecordActivity to the views in source by id. unbind() clears
 * them again.
 */
public class HistoryRecordActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which also marks the binding as spent.
     */
    private HistoryRecordActivity target;

    @UiThread
    public HistoryRecordActivity_ViewBinding(HistoryRecordActivity target, View source) {
        this.target = target;

        target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", NavigationBar.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target null and throws, instead of clearing the fields twice.
        HistoryRecordActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navigationBar = null;
        target.recycleview = null;
        target.mSmartRefreshLayout = null;
    }
}
