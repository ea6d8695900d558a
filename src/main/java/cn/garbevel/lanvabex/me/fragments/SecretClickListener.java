/*
 * Debounced click listener set on the wx_login_secret_tv text view by LoginWxFragment_ViewBinding;
 * each accepted click goes to LoginWxFragment.onClick.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SecretClickListener extends DebouncingOnClickListener {
  final LoginWxFragment fragment;

  SecretClickListener(LoginWxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
