package cn.garbevel.lanvabex.me.activity;

import android.view.View;

/**
 * Sends clicks on the skip-back icon to the activity's onViewClicked.
 */
final class SkipBackIconClickListener extends g.b {
  final PhoneOneKeyBindActivity activity;

  SkipBackIconClickListener(PhoneOneKeyBindActivity target) {
    super();
    this.activity = target;
  }

  @Override
  public final void a(View view) {
    activity.onViewClicked(view);
  }
}
