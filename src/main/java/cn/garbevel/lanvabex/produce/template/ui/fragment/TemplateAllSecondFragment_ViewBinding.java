/*
 * Binds TemplateAllSecondFragment's list and empty view by id and throws if the layout lacks
 * either; unbind nulls both fields and refuses a second call.
 */
package cn.garbevel.lanvabex.produce.template.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmevo.jsbridge.R;

public class TemplateAllSecondFragment_ViewBinding implements Unbinder {
    private TemplateAllSecondFragment target;

    @UiThread
    public TemplateAllSecondFragment_ViewBinding(TemplateAllSecondFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // Clearing target first makes a repeated unbind throw instead of clearing the fields
        // twice.
        TemplateAllSecondFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mRecyclerView = null;
        target.mEmptyView = null;
    }
}
