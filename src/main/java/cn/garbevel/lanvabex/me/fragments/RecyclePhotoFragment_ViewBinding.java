/*
 * Binds the recycler and refresh layout found in the inflated view to the fragment's fields, and
 * unbind clears them again.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RecyclePhotoFragment_ViewBinding implements Unbinder {

    private RecyclePhotoFragment target;

    @UiThread
    public RecyclePhotoFragment_ViewBinding(RecyclePhotoFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the view is missing or has another type, naming the
        // field in its message, so a binding that completes leaves both fields set.
        target.recycleview = Utils.findRequiredViewAsType(source, 2131298137, "field 'recycleview'", RecyclerView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, 2131298354, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        RecyclePhotoFragment target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.recycleview = null;
        target.mSmartRefreshLayout = null;
    }
}
