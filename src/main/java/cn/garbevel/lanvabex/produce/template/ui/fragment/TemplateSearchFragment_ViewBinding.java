/*
 * Connects the template search fragment to its layout. The constructor assigns seven views to
 * fragment fields and gives three views debounced click listeners, each calling a different
 * fragment method: the clear button calls onSearchSugClearClick, the delete icon calls
 * clearSearchText and the search label calls searchClick. unbind sets the fields to null, detaches
 * those listeners, and throws if called twice.
 */
package cn.garbevel.lanvabex.produce.template.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.R;
import cn.lanvabex.lib.widget.navigation.NavigationBar;

public class TemplateSearchFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; null marks the binding as already cleared.
     */
    private TemplateSearchFragment target;
    /**
     * Click targets kept so unbind can remove their listeners; the search label has no fragment
     * field, so this is its only reference.
     */
    private View clearSugView;
    private View searchDelView;
    private View searchView;

    @UiThread
    public TemplateSearchFragment_ViewBinding(TemplateSearchFragment templateSearchFragment, View view) {
        this.target = templateSearchFragment;
        // Each required lookup throws an IllegalStateException naming the quoted field when the id
        // is missing or the view has another type, so the layout must contain every id used here.
        templateSearchFragment.mSearchEditText = Utils.findRequiredViewAsType(view, R.id.et_search, "field 'mSearchEditText'", EditText.class);
        templateSearchFragment.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_template_list, "field 'mRecyclerView'", RecyclerView.class);
        templateSearchFragment.mSugRootView = Utils.findRequiredViewAsType(view, R.id.layout_sug_tab, "field 'mSugRootView'", LinearLayout.class);
        // Found once as a plain View, so one instance is both cast into mClearSugBtn and given the
        // listener.
        View clearSug = Utils.findRequiredView(view, R.id.tv_search_sug_clear, "field 'mClearSugBtn' and method 'onSearchSugClearClick'");
        templateSearchFragment.mClearSugBtn = Utils.castView(clearSug, R.id.tv_search_sug_clear, "field 'mClearSugBtn'", TextView.class);
        this.clearSugView = clearSug;
        // These listeners ignore the tapped view and call fragment methods that take no arguments;
        // debouncing drops rapid repeat clicks.
        clearSug.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                templateSearchFragment.onSearchSugClearClick();
            }
        });
        templateSearchFragment.mEmptyView = Utils.findRequiredViewAsType(view, R.id.layout_empty, "field 'mEmptyView'", LinearLayout.class);
        templateSearchFragment.mNavigationBar = Utils.findRequiredViewAsType(view, R.id.search_navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
        View searchDel = Utils.findRequiredView(view, R.id.iv_search_del, "field 'ivSearchDel' and method 'clearSearchText'");
        templateSearchFragment.ivSearchDel = Utils.castView(searchDel, R.id.iv_search_del, "field 'ivSearchDel'", ImageView.class);
        this.searchDelView = searchDel;
        searchDel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                templateSearchFragment.clearSearchText();
            }
        });
        // The search label is only a click target and is not stored on the fragment.
        View search = Utils.findRequiredView(view, R.id.tv_search, "method 'searchClick'");
        this.searchView = search;
        search.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                templateSearchFragment.searchClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TemplateSearchFragment templateSearchFragment = this.target;
        if (templateSearchFragment != null) {
            // Target is cleared first, so a second call reaches the exception.
            this.target = null;
            templateSearchFragment.mSearchEditText = null;
            templateSearchFragment.mRecyclerView = null;
            templateSearchFragment.mSugRootView = null;
            templateSearchFragment.mClearSugBtn = null;
            templateSearchFragment.mEmptyView = null;
            templateSearchFragment.mNavigationBar = null;
            templateSearchFragment.ivSearchDel = null;
            // Detaching each listener releases the anonymous listener that captures the fragment.
            this.clearSugView.setOnClickListener(null);
            this.clearSugView = null;
            this.searchDelView.setOnClickListener(null);
            this.searchDelView = null;
            this.searchView.setOnClickListener(null);
            this.searchView = null;
            return;
        }
        // A second unbind is treated as a caller error rather than ignored.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
