/*
 * Passes a debounced tap on the phone-number clear icon to PhoneChangeStartActivity.onViewClicked,
 * which then empties the number field.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClearIvClickListener extends DebouncingOnClickListener {
  final PhoneChangeStartActivity activity;

  ClearIvClickListener(PhoneChangeStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
