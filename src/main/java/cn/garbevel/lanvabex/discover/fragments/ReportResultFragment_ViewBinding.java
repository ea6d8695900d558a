/*
 * Wires ReportResultFragment's result button to its onClick through the debouncing listener; the
 * fragment has no bound fields. unbind removes the listener, drops the view reference and throws
 * if the bindings were already cleared.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.garbevel.lanvabex.basicbussiness.R;

public class ReportResultFragment_ViewBinding implements Unbinder {

  private ReportResultFragment target;

  private View view;

  @UiThread
  public ReportResultFragment_ViewBinding(ReportResultFragment target, View source) {
    this.target = target;
    // Throws if the layout lacks report_result_btn.
    view = Utils.findRequiredView(source, R.id.report_result_btn, "method 'onClick'");
    view.setOnClickListener(new ReportResultFragment_ViewBinding$ClickListener(target));

  }

  @Override
  @CallSuper
  public final void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    view.setOnClickListener(null);
    view = null;

  }
}
