/*
 * Debounced click listener set on the login_other_btn button by LoginWxFragment_ViewBinding; each
 * accepted click goes to LoginWxFragment.onClick.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OtherLoginClickListener extends DebouncingOnClickListener {
  final LoginWxFragment fragment;

  OtherLoginClickListener(LoginWxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
