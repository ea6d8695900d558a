/*
 * Binds PublicAlbumFragment's list, refresh layout and navigation bar from the inflated view by
 * id. Utils fails with a message naming the field when a view is missing or has another type.
 * unbind sets those fields to null.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PublicAlbumFragment_ViewBinding implements Unbinder {
    private PublicAlbumFragment target;

    @UiThread
    public PublicAlbumFragment_ViewBinding(PublicAlbumFragment target, View source) {
        this.target = target;

        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.navigation_bar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigation_bar'", NavigationBar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PublicAlbumFragment target = this.target;
        // target is cleared before the fields are nulled, so a second unbind call fails this check
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycleview = null;
        target.mSmartRefreshLayout = null;
        target.navigation_bar = null;
    }
}
