package cn.garbevel.lanvabex.me.activity;

import android.view.View;

/**
 * Forwards clicks to onButtonClick, passing the clicked view along.
 */
final class LiveButtonClickListener extends g.b {
  final DebugConfigActivity target;

  LiveButtonClickListener(DebugConfigActivity activity) {
    this.target = activity;
  }

  @Override
  public final void a(View view) {
    this.target.onButtonClick(view);
  }
}
