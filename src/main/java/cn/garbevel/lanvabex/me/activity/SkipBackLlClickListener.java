/*
 * Routes a debounced tap on the back row to PhoneChangeStartActivity.onViewClicked, where it
 * reports "back" and closes the screen.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SkipBackLlClickListener extends DebouncingOnClickListener {
  final PhoneChangeStartActivity activity;

  SkipBackLlClickListener(PhoneChangeStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
