/*
 * Routes a debounced tap on the back text to PhoneChangeStartActivity.onViewClicked, which
 * finishes the screen without reporting a click.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SkipBackTvClickListener extends DebouncingOnClickListener {
  final PhoneChangeStartActivity activity;

  SkipBackTvClickListener(PhoneChangeStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
