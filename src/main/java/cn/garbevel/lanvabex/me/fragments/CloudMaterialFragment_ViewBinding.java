/*
 * Butter Knife view binding for CloudMaterialFragment: the constructor finds the recycler view and
 * refresh layout in the inflated view and assigns them to the fragment's fields, failing if either
 * id is missing or has the wrong type, and unbind clears them.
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

public class CloudMaterialFragment_ViewBinding implements Unbinder
{
    private CloudMaterialFragment target;
    
    @UiThread
    public CloudMaterialFragment_ViewBinding(final CloudMaterialFragment target, final View view) {
        this.target = target;
        target.recycleview = Utils.findRequiredViewAsType(view, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.mSmartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        final CloudMaterialFragment target = this.target;
        // Binding may be undone only once, because the first unbind sets target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.recycleview = null;
        target.mSmartRefreshLayout = null;
    }
}
