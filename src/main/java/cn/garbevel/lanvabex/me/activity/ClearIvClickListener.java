package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Debounced forwarder that sends clear-icon taps to onViewClicked, which empties the number.
 */
final class ClearIvClickListener extends DebouncingClickListener {
  final PhoneChangeStartActivity activity;

  ClearIvClickListener(PhoneChangeStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
