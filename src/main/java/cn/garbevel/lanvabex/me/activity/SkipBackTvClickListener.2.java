package cn.garbevel.lanvabex.me.activity;

import android.view.View;

/**
 * Sends clicks on the skip-back text to the activity's onViewClicked.
 */
final class SkipBackTvClickListener extends g.b {
  final PhoneOneKeyBindActivity activity;

  SkipBackTvClickListener(PhoneOneKeyBindActivity target) {
    super();
    this.activity = target;
  }

  @Override
  public final void a(View view) {
    activity.onViewClicked(view);
  }
}
