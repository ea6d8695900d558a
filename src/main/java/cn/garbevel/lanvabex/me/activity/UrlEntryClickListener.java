package cn.garbevel.lanvabex.me.activity;

import android.view.View;

/**
 * Forwards clicks to onUrlEntryClick, passing the clicked view along.
 */
final class UrlEntryClickListener extends g.b {
  final DebugConfigActivity target;

  UrlEntryClickListener(DebugConfigActivity activity) {
    this.target = activity;
  }

  @Override
  public final void a(View view) {
    this.target.onUrlEntryClick(view);
  }
}
