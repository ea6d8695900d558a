/*
 * Routes debounced clicks on the WeChat login button to GuideLoginActivity.onLoginClick, dropping
 * the clicked view because that handler takes none.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LoginButtonClickListener extends DebouncingOnClickListener {
  final GuideLoginActivity target;

  LoginButtonClickListener(GuideLoginActivity activity) {
    this.target = activity;
  }

  @Override
  public final void doClick(View view) {
    this.target.onLoginClick();
  }
}
