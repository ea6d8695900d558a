/*
 * View binding for TemplateSearchFragment. The constructor looks up each required view in the
 * inflated layout, casts it into the fragment's fields and wires three debounced click listeners;
 * unbind reverses this. Three clickable views are kept in fields so that unbind can detach their
 * listeners. The binding needs the layout to exist, and it can be unbound only once.
 */
package cn.garbevel.lanvabex.album.template.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import cn.garbevel.lanvabex.album.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TemplateSearchFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target marks the binding as already cleared.
     */
    private TemplateSearchFragment target;
    /**
     * Click views kept so unbind can remove their listeners; viewSearch has no matching fragment
     * field because only its click is bound.
     */
    private View viewSearch;
    private View viewSearchDel;
    private View viewClearSug;

    @UiThread
    public TemplateSearchFragment_ViewBinding(TemplateSearchFragment target, View source) {
        this.target = target;
        // Each lookup goes through findRequiredView, so a layout lacking one of these ids fails
        // here rather than leaving a null field; the description string names the field in that
        // failure.
        target.mSearchEditText = Utils.castView(Utils.findRequiredView(source, R.id.template_search_et, "field 'mSearchEditText'"), R.id.template_search_et, "field 'mSearchEditText'", EditText.class);
        target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.template_recyclerview, "field 'mRecyclerView'"), R.id.template_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mSugRootView = Utils.castView(Utils.findRequiredView(source, R.id.template_search_sug_root, "field 'mSugRootView'"), R.id.template_search_sug_root, "field 'mSugRootView'", LinearLayout.class);
        // The history clear button is both a field and a click source, so the same view is cast
        // into mClearSugBtn and given ClearSugClickListener.
        View view = Utils.findRequiredView(source, R.id.template_search_sug_clear_tv, "field 'mClearSugBtn' and method 'onSearchSugClearClick'");
        target.mClearSugBtn = Utils.castView(view, R.id.template_search_sug_clear_tv, "field 'mClearSugBtn'", TextView.class);
        this.viewClearSug = view;
        view.setOnClickListener(new ClearSugClickListener(target));
        target.mEmptyView = Utils.castView(Utils.findRequiredView(source, R.id.template_search_empty, "field 'mEmptyView'"), R.id.template_search_empty, "field 'mEmptyView'", LinearLayout.class);
        target.mNavigationBar = Utils.castView(Utils.findRequiredView(source, R.id.template_search_nv, "field 'mNavigationBar'"), R.id.template_search_nv, "field 'mNavigationBar'", NavigationBar.class);
        View view2 = Utils.findRequiredView(source, R.id.iv_search_del, "field 'ivSearchDel' and method 'clearSearchText'");
        target.ivSearchDel = Utils.castView(view2, R.id.iv_search_del, "field 'ivSearchDel'", ImageView.class);
        this.viewSearchDel = view2;
        view2.setOnClickListener(new ClearSearchClickListener(target));
        // The search text button is bound only for its click, which runs searchClick.
        View view3 = Utils.findRequiredView(source, R.id.tv_search, "method 'searchClick'");
        this.viewSearch = view3;
        view3.setOnClickListener(new SearchClickListener(target));
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        TemplateSearchFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.mSearchEditText = null;
            target.mRecyclerView = null;
            target.mSugRootView = null;
            target.mClearSugBtn = null;
            target.mEmptyView = null;
            target.mNavigationBar = null;
            target.ivSearchDel = null;
            // Listeners are removed before the view references are dropped, so the views stop
            // holding listeners that reference the fragment.
            this.viewClearSug.setOnClickListener(null);
            this.viewClearSug = null;
            this.viewSearchDel.setOnClickListener(null);
            this.viewSearchDel = null;
            this.viewSearch.setOnClickListener(null);
            this.viewSearch = null;
            return;
        }
        // A second unbind call ends up here because the first call already nulled target.
        throw new IllegalStateException("Bindings already cleared.");
    }

    /**
     * Debounced click listener for the search button that forwards each click to searchClick on
     * the bound fragment.
     */
    static final class SearchClickListener extends DebouncingOnClickListener {
        final TemplateSearchFragment target;

        SearchClickListener(TemplateSearchFragment target) {
            this.target = target;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public final void doClick(View view) {
            this.target.searchClick();
        }
    }
}
