/*
 * Connects TemplateAllFragment's annotated fields and its search click handler to views found in
 * the fragment's root view, and undoes this in unbind. The constructor fills mRecyclerView and
 * mNavigationBar and sets a debouncing listener on the search view that forwards to onClick;
 * unbind clears those fields and detaches the listener, and a second call throws.
 */
package cn.garbevel.lanvabex.produce.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.garbevel.lanvabex.widget.NavigationBar;

public class TemplateAllFragment_ViewBinding implements Unbinder {
    
    private TemplateAllFragment target;
    
    /**
     * Kept so unbind can detach the click listener from the search view.
     */
    private View viewSearch;
    
    @UiThread
    public TemplateAllFragment_ViewBinding(final TemplateAllFragment target, View source) {
        this.target = target;
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.template_list, "field 'mRecyclerView'", RecyclerView.class);
        // findRequiredView throws when the id is absent, using the description string in the error
        // message.
        View view = Utils.findRequiredView(source, R.id.tv_all_search, "field 'mSearchTv' and method 'onClick'");
        TextView searchTv = Utils.castView(view, R.id.tv_all_search, "field 'mSearchTv'", TextView.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
    }
    
    @CallSuper
    @Override
    public void unbind() {
        TemplateAllFragment target = this.target;
        if (null == target) {
            // Guards against a second unbind after the bindings were cleared.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mRecyclerView = null;
            target.mNavigationBar = null;
            viewSearch.setOnClickListener(null);
            viewSearch = null;
        }
    }
}
