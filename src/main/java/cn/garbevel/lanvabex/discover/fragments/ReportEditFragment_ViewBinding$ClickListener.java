/*
 * Forwards a click on the submit button to ReportEditFragment.onClick, through butterknife's
 * debouncing listener, which filters rapid repeat taps.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ReportEditFragment_ViewBinding$ClickListener extends DebouncingOnClickListener {
  final ReportEditFragment fragment;

  ReportEditFragment_ViewBinding$ClickListener(ReportEditFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void doClick(View view){
    fragment.onClick(view);
  }
}
