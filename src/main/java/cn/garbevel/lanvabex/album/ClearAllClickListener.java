/*
 * Forwards a click on the clear-all view to the activity's onClearAllClick, after
 * DebouncingOnClickListener has filtered out rapid repeat clicks.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class ClearAllClickListener extends DebouncingOnClickListener {
  final MaterialRemoveActivity activity;

  ClearAllClickListener(MaterialRemoveActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onClearAllClick();
  }
}
