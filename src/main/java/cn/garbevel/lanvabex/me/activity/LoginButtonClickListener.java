package cn.garbevel.lanvabex.me.activity;

import android.view.View;

/**
 * Drops the clicked view, since onLoginClick takes no arguments.
 */
final class LoginButtonClickListener extends g.b {
  final GuideLoginActivity target;

  LoginButtonClickListener(GuideLoginActivity activity) {
    this.target = activity;
  }

  @Override
  public final void a(View view) {
    this.target.onLoginClick();
  }
}
