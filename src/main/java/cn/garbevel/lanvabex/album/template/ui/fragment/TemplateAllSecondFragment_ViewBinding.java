/*
 * Binds TemplateAllSecondFragment's RecyclerView and empty-state layout from the inflated view by
 * resource id, and clears both on unbind.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.album.R;

public class TemplateAllSecondFragment_ViewBinding implements Unbinder {
    private TemplateAllSecondFragment target;

    @UiThread
    public TemplateAllSecondFragment_ViewBinding(TemplateAllSecondFragment target, View source) {
        this.target = target;

        // findRequiredView fails when the id is absent from the layout; the string names the field
        // in that error, and castView checks the view type.
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source,
            R.id.template_recyclerview, "field 'mRecyclerView'"), R.id.template_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mEmptyView = Utils.castView(Utils.findRequiredView(source,
            R.id.template_classify_empty, "field 'mEmptyView'"), R.id.template_classify_empty, "field 'mEmptyView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateAllSecondFragment target = this.target;
        // unbind is one-shot: target is nulled first, so a second call throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyView = null;
    }
}
