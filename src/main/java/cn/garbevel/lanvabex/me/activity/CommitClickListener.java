package cn.garbevel.lanvabex.me.activity;

import android.view.View;

/**
 * Sends clicks on the commit text to the activity's onViewClicked.
 */
final class CommitClickListener extends g.b {
  final PhoneOneKeyBindActivity activity;

  CommitClickListener(PhoneOneKeyBindActivity target) {
    super();
    this.activity = target;
  }

  @Override
  public final void a(View view) {
    activity.onViewClicked(view);
  }
}
