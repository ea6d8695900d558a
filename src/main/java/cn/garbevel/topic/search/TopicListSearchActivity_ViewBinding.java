/*
 * Binds TopicListSearchActivity's annotated view fields to its layout and sends clicks on the
 * back, search and clear views to onViewSearchClicked. Each required view is looked up by id and
 * cast to the field's type. The three clickable views are kept so unbind can remove their
 * listeners. unbind clears the target's fields and listeners, and it throws if called a second
 * time.
 */
package cn.garbevel.topic.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.garbevel.topic.R;

public class TopicListSearchActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target means the bindings are gone.
   */
  private TopicListSearchActivity target;

  private View ivBackView;

  private View tvSearchView;

  /**
   * Holds the clear icon view so its listener can be removed on unbind.
   */
  private View clearIconView;

  @UiThread
  public TopicListSearchActivity_ViewBinding(TopicListSearchActivity target, View source) {
    this.target = target;

    int ivBackId = R.id.topic_search_iv_back;
    // findRequiredView throws with this description if the layout lacks the id.
    View view = Utils.findRequiredView(source, ivBackId, "field 'ivBack' and method 'onViewSearchClicked'");
    target.ivBack = Utils.castView(view, ivBackId, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debounced listeners forward to onViewSearchClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewSearchClicked(v);
      }
    });
    int tvSearchId = R.id.topic_search;
    view = Utils.findRequiredView(source, tvSearchId, "field 'tvSearch' and method 'onViewSearchClicked'");
    target.tvSearch = Utils.castView(view, tvSearchId, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewSearchClicked(v);
      }
    });
    int recyclerViewId = R.id.topic_list_search_recyclerview;
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, recyclerViewId, "field 'recyclerView'"), recyclerViewId, "field 'recyclerView'", RecyclerView.class);
    int inputContentId = R.id.topic_search_input_content;
    // The input field gets no click handler here; the activity adds its text and editor listeners
    // in initView.
    target.inputContent = Utils.castView(Utils.findRequiredView(source, inputContentId, "field 'inputContent'"), inputContentId, "field 'inputContent'", EditText.class);
    int clearId = R.id.topic_lib_clear_icon;
    view = Utils.findRequiredView(source, clearId, "field 'clear' and method 'onViewSearchClicked'");
    target.clear = Utils.castView(view, clearId, "field 'clear'", ImageView.class);
    clearIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewSearchClicked(v);
      }
    });
    int noResultContainerId = R.id.topic_list_search_no_result_container;
    target.noResultContainer = Utils.castView(Utils.findRequiredView(source, noResultContainerId, "field 'noResultContainer'"), noResultContainerId, "field 'noResultContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    TopicListSearchActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSearch = null;
    target.recyclerView = null;
    target.inputContent = null;
    target.clear = null;
    target.noResultContainer = null;

    // Detaching the listeners drops their references to the target activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    clearIconView.setOnClickListener(null);
    clearIconView = null;
  }
}
