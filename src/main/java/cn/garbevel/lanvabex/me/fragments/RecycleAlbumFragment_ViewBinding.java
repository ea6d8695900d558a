/*
 * Binds RecycleAlbumFragment's list and refresh layout from the inflated view by id. Utils fails
 * with a message naming the field when a view is missing. unbind sets both fields to null and
 * throws on a second call.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecycleAlbumFragment_ViewBinding implements Unbinder {
    private RecycleAlbumFragment target;

    @UiThread
    public RecycleAlbumFragment_ViewBinding(RecycleAlbumFragment target, View source) {
        this.target = target;

        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecycleAlbumFragment target = this.target;
        // Clearing target before the fields means a repeated unbind is caught by this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleview = null;
        target.mSmartRefreshLayout = null;
    }
}
