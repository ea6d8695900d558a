/*
 * Binds MaterialRemoveActivity's navigation bar and recycler view fields from the given root view
 * and sends taps on a further view to onClearAllClick. DebouncingOnClickListener filters rapid
 * repeat taps. unbind undoes all of this exactly once: it nulls the fields and detaches the
 * listener.
 */
package cn.garbevel.lanvabex.produce;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class MaterialRemoveActivity_ViewBinding implements Unbinder {
    private MaterialRemoveActivity target;
    @UiThread
    public MaterialRemoveActivity_ViewBinding(MaterialRemoveActivity target, View source) {
        this.target = target;
        target.mNavigationBar = Utils.findRequiredViewAsType(source, 2131297586, "field 'mNavigationBar'", NavigationBar.class);
        target.rvRecycleview = Utils.findRequiredViewAsType(source, 2131298241, "field 'rvRecycleview'", RecyclerView.class);
        // This view is kept in a field only so unbind can remove its click listener later.
        view = Utils.findRequiredView(source, 2131297466, "method 'onClearAllClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearAllClick();
            }
        });
    }

    private View view;
    @Override
    @CallSuper
    public void unbind() {
        MaterialRemoveActivity target = this.target;
        // A second unbind finds target already null and throws instead of touching the cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mNavigationBar = null;
        target.rvRecycleview = null;
        view.setOnClickListener(null);
        view = null;
    }
}
