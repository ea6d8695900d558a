/*
 * Binds TopicListActivity's annotated view fields to the views in its layout and routes clicks on
 * the back, search and tips-close views to its onViewClicked. The constructor looks up each
 * required view by id and casts it to the field's type. The three clickable views are also kept
 * here so unbind can detach their listeners. unbind clears the target fields and listeners, and a
 * second call throws.
 */
package cn.garbevel.topic.search;

import android.view.View;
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class TopicListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private TopicListActivity target;

  /**
   * Clickable views are kept only so unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvSearchView;

  private View topicListWarnCloseView;

  @UiThread
  public TopicListActivity_ViewBinding(TopicListActivity target, View source) {
    this.target = target;

    int ivBackId = R.id.topic_iv_back;
    // findRequiredView throws with the given description if the layout lacks this id, so a missing
    // view fails at bind time rather than as a later null.
    View view = Utils.findRequiredView(source, ivBackId, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, ivBackId, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener drops taps that come in quick succession, so rapid repeated taps
    // do not each run onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    int tvSearchId = R.id.topic_right_search;
    view = Utils.findRequiredView(source, tvSearchId, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, tvSearchId, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    int smartRefreshLayoutId = R.id.topic_list_refresh_layout;
    // The refresh layout and the list are only assigned; no click handler is bound to them.
    target.smartRefreshLayout = Utils.castView(Utils.findRequiredView(source, smartRefreshLayoutId, "field 'smartRefreshLayout'"), smartRefreshLayoutId, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    int recyclerViewId = R.id.topic_list_recyclerview;
    target.recyclerView = Utils.castView(Utils.findRequiredView(source, recyclerViewId, "field 'recyclerView'"), recyclerViewId, "field 'recyclerView'", RecyclerView.class);
    int topicListWarnCloseId = R.id.topic_list_warn_close;
    view = Utils.findRequiredView(source, topicListWarnCloseId, "field 'topicListWarnClose' and method 'onViewClicked'");
    target.topicListWarnClose = Utils.castView(view, topicListWarnCloseId, "field 'topicListWarnClose'", ImageView.class);
    topicListWarnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    int topicListTipsContainerId = R.id.topic_list_tips_container;
    target.topicListTipsContainer = Utils.castView(Utils.findRequiredView(source, topicListTipsContainerId, "field 'topicListTipsContainer'"), topicListTipsContainerId, "field 'topicListTipsContainer'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    TopicListActivity target = this.target;
    // Guards against a double unbind: the first call clears target, so any second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvSearch = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.topicListWarnClose = null;
    target.topicListTipsContainer = null;

    // Removing the listeners releases the anonymous classes that hold the target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    topicListWarnCloseView.setOnClickListener(null);
    topicListWarnCloseView = null;
  }
}
