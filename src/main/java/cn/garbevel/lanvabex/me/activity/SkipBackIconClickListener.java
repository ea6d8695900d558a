/*
 * Forwards each debounced click to PhoneOneKeyBindActivity.onViewClicked with the clicked view;
 * the binding attaches it to the back icon view.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SkipBackIconClickListener extends DebouncingOnClickListener {
  final PhoneOneKeyBindActivity activity;

  SkipBackIconClickListener(PhoneOneKeyBindActivity target) {
    super();
    this.activity = target;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
