/*
 * Passes a click on the result button to ReportResultFragment.onClick, through butterknife's
 * debouncing listener, so rapid repeat taps are filtered.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ReportResultFragment_ViewBinding$ClickListener extends DebouncingOnClickListener {
  final ReportResultFragment fragment;

  ReportResultFragment_ViewBinding$ClickListener(ReportResultFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void doClick(View view){
    this.fragment.onClick(view);
  }
}
