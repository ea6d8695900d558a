/*
 * Binds the navigation bar and grid fields of MaterialRemoveActivity and routes clicks on the
 * clear-all view to onClearAllClick. unbind undoes all three, and a second call throws
 * IllegalStateException.
 */
package cn.garbevel.lanvabex.album.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class MaterialRemoveActivity_ViewBinding implements Unbinder {
    private MaterialRemoveActivity target;

    /**
     * Kept so unbind can detach the listener attached here.
     */
    private View clearAllView;

    @UiThread
    public MaterialRemoveActivity_ViewBinding(MaterialRemoveActivity target, View source) {
        this.target = target;

        View view;
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.material_remove_nv, "field 'mNavigationBar'", NavigationBar.class);
        target.rvRecycleview = Utils.findRequiredViewAsType(source, R.id.rv_recycleview, "field 'rvRecycleview'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_remove_material, "method 'onClearAllClick'");
        clearAllView = view;
        // A DebouncingOnClickListener ignores further clicks until the main thread re-enables
        // them, so a burst of taps gives one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClearAllClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MaterialRemoveActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mNavigationBar = null;
        target.rvRecycleview = null;

        // The listener is removed before the reference is dropped, so the view no longer calls
        // into the activity.
        clearAllView.setOnClickListener(null);
        clearAllView = null;
    }
}
