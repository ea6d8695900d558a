package cn.garbevel.lanvabex.me.activity;

import android.view.View;

/**
 * Sends clicks on the authentication text to the activity's onViewClicked.
 */
final class PhoneAuthenticationClickListener extends g.b {
  final PhoneOneKeyBindActivity activity;

  PhoneAuthenticationClickListener(PhoneOneKeyBindActivity target) {
    super();
    this.activity = target;
  }

  @Override
  public final void a(View view) {
    activity.onViewClicked(view);
  }
}
