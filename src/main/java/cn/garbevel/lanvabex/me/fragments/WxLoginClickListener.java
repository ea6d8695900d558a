/*
 * Debounced click listener set on the login_wx_btn button by LoginWxFragment_ViewBinding; each
 * accepted click goes to LoginWxFragment.onClick.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class WxLoginClickListener extends DebouncingOnClickListener {
  final LoginWxFragment fragment;

  WxLoginClickListener(LoginWxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
