/*
 * Sends a debounced tap on the region code row to PhoneChangeStartActivity.onViewClicked, which
 * opens the region bottom sheet.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class RegionCodeLlClickListener extends DebouncingOnClickListener {
  final PhoneChangeStartActivity activity;

  RegionCodeLlClickListener(PhoneChangeStartActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onViewClicked(view);
  }
}
