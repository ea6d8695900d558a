/*
 * Attaches FollowFragment's recycler view, refresh layout, top tip, empty layout and the empty
 * layout's two text views. It also routes empty-layout clicks to emptyRefresh through
 * EmptyRefreshListener. Each view is looked up by id in source and cast to its field's type, and
 * the lookup throws if the id is missing. unbind nulls all six fields, then removes the empty
 * layout's listener, and can run only once.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.common.widget.TopTipWidget;
import cn.garbevel.lanvabex.basicbussiness.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FollowFragment_ViewBinding implements Unbinder {
  private FollowFragment target;

  /**
   * The empty layout, kept so unbind can detach its listener after mEmptyView is nulled.
   */
  private View emptyView;

  @UiThread
  public FollowFragment_ViewBinding(final FollowFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.castView(Utils.findRequiredView(source, R.id.follow_recyclerview, "field 'mRecyclerView'"), R.id.follow_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.castView(Utils.findRequiredView(source, R.id.follow_refresh_layout, "field 'mSmartRefreshLayout'"), R.id.follow_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTopTipWidget = Utils.castView(Utils.findRequiredView(source, R.id.follow_top_tip, "field 'mTopTipWidget'"), R.id.follow_top_tip, "field 'mTopTipWidget'", TopTipWidget.class);
    View view;
    // One lookup serves both the mEmptyView field and the click binding, so both refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.follow_empty_layout, "field 'mEmptyView' and method 'emptyRefresh'");
    target.mEmptyView = Utils.castView(view, R.id.follow_empty_layout, "field 'mEmptyView'", LinearLayout.class);
    emptyView = view;
    view.setOnClickListener(new EmptyRefreshListener(target));
    target.mEmptyTitle = Utils.castView(Utils.findRequiredView(source, R.id.follow_empty_title, "field 'mEmptyTitle'"), R.id.follow_empty_title, "field 'mEmptyTitle'", TextView.class);
    target.mEmptySybTitle = Utils.castView(Utils.findRequiredView(source, R.id.follow_empty_sub_title, "field 'mEmptySybTitle'"), R.id.follow_empty_sub_title, "field 'mEmptySybTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowFragment target = this.target;
    // A second call throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
    target.mTopTipWidget = null;
    target.mEmptyView = null;
    target.mEmptyTitle = null;
    target.mEmptySybTitle = null;

    emptyView.setOnClickListener(null);
    emptyView = null;
  }
}
