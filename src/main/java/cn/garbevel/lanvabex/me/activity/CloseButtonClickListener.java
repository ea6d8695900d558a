package cn.garbevel.lanvabex.me.activity;

import android.view.View;

/**
 * Drops the clicked view, since close takes no arguments.
 */
final class CloseButtonClickListener extends g.b {
  final GuideLoginActivity target;

  CloseButtonClickListener(GuideLoginActivity activity) {
    this.target = activity;
  }

  @Override
  public final void a(View view) {
    this.target.close();
  }
}
