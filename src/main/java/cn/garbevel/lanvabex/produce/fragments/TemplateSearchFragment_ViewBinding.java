/*
 * Connects TemplateSearchFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and attaches debouncing click listeners for the
 * clear-history, delete-text and search buttons. unbind reverses this by nulling the fields and
 * detaching the listeners. The target reference acts as a one-shot flag, so a second unbind
 * throws.
 */
package cn.garbevel.lanvabex.produce.fragments;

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
import cn.garbevel.lanvabex.widget.NavigationBar;

public class TemplateSearchFragment_ViewBinding implements Unbinder {
  private TemplateSearchFragment target;

  /**
   * Views that carry click listeners, kept so unbind can detach them.
   */
  private View clearSugView;

  private View clearSearchView;

  private View searchView;

  @UiThread
  public TemplateSearchFragment_ViewBinding(final TemplateSearchFragment target, View source) {
    this.target = target;

    // The findRequired lookups throw when the id is absent from source, naming the field in the
    // message.
    target.mSearchEditText = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_template, "field 'mRecyclerView'", RecyclerView.class);
    target.mSugRootView = Utils.findRequiredViewAsType(source, R.id.layout_sug, "field 'mSugRootView'", LinearLayout.class);
    View view;
    // One view both fills mClearSugBtn and carries the click, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.tv_sug_clear, "field 'mClearSugBtn' and method 'onSearchSugClearClick'");
    target.mClearSugBtn = Utils.castView(view, R.id.tv_sug_clear, "field 'mClearSugBtn'", TextView.class);
    clearSugView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchSugClearClick();
      }
    });
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mEmptyView'", LinearLayout.class);
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'mNavigationBar'", NavigationBar.class);
    View view1;
    view1 = Utils.findRequiredView(source, R.id.iv_search_del, "field 'ivSearchDel' and method 'clearSearchText'");
    target.ivSearchDel = Utils.castView(view1, R.id.iv_search_del, "field 'ivSearchDel'", ImageView.class);
    clearSearchView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Emptying the text triggers the fragment's TextWatcher, which brings back the history
        // list and hides this icon.
        target.mSearchEditText.setText("");
      }
    });
    // The search button has no field; only its listener is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'searchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchEditText = null;
    target.mRecyclerView = null;
    target.mSugRootView = null;
    target.mClearSugBtn = null;
    target.mEmptyView = null;
    target.mNavigationBar = null;
    target.ivSearchDel = null;

    // Clearing the listeners stops these views from holding the fragment, which each anonymous
    // listener captured.
    clearSugView.setOnClickListener(null);
    clearSugView = null;
    clearSearchView.setOnClickListener(null);
    clearSearchView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
