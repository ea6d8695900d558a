/*
 * Binds ReportListFragment's recycler view field to the view with id report_recyclerview, failing
 * if that view is missing or is not a RecyclerView. unbind clears the field and throws if called a
 * second time.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class ReportListFragment_ViewBinding implements Unbinder {
  private ReportListFragment target;

  @UiThread
  public ReportListFragment_ViewBinding(ReportListFragment source, View view) {
    this.target = source;

    target.mRecyclerView = Utils.castView(Utils.findRequiredView(view, R.id.report_recyclerview, "field 'mRecyclerView'"), R.id.report_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public final void unbind() {
    ReportListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check.
    this.target = null;
    target.mRecyclerView = null;
  }
}
