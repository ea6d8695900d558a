/*
 * Passes a debounced tap on the commit button to PhoneChangeStartActivity.onViewClicked, which
 * reports "next" and then navigates or checks the number.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CommitTvClickListener extends DebouncingOnClickListener {
  final PhoneChangeStartActivity activity;

  CommitTvClickListener(PhoneChangeStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
