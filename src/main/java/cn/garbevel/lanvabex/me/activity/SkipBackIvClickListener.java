/*
 * Sends a debounced tap on the back icon to PhoneChangeStartActivity.onViewClicked, which reports
 * "back" and finishes the screen.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SkipBackIvClickListener extends DebouncingOnClickListener {
  final PhoneChangeStartActivity activity;

  SkipBackIvClickListener(PhoneChangeStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
