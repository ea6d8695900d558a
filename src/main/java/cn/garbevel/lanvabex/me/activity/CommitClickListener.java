/*
 * Forwards each debounced click to PhoneOneKeyBindActivity.onViewClicked with the clicked view;
 * the binding attaches it to the commit view.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CommitClickListener extends DebouncingOnClickListener {
  final PhoneOneKeyBindActivity activity;

  CommitClickListener(PhoneOneKeyBindActivity target) {
    super();
    this.activity = target;
  }

  @Override
  public final void doClick(View view) {
    activity.onViewClicked(view);
  }
}
