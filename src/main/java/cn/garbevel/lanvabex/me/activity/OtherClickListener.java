package cn.garbevel.lanvabex.me.activity;

import android.view.View;

/**
 * Sends clicks on the "other" text to the activity's onViewClicked.
 */
final class OtherClickListener extends g.b {
  final PhoneOneKeyBindActivity activity;

  OtherClickListener(PhoneOneKeyBindActivity target) {
    super();
    this.activity = target;
  }

  @Override
  public final void a(View view) {
    activity.onViewClicked(view);
  }
}
