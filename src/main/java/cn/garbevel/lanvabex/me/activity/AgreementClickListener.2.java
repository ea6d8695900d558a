package cn.garbevel.lanvabex.me.activity;

import android.view.View;

/**
 * Sends clicks on the agreement row to the activity's onViewClicked.
 */
final class AgreementClickListener extends g.b {
  final PhoneOneKeyBindActivity activity;

  AgreementClickListener(PhoneOneKeyBindActivity target) {
    super();
    this.activity = target;
  }

  @Override
  public final void a(View view) {
    activity.onViewClicked(view);
  }
}
