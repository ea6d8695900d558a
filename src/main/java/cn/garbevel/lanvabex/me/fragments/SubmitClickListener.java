/*
 * Debounced click listener set on the submit button by LoginPwFragment_ViewBinding; each click
 * goes to LoginPwFragment.onClick, which validates the fields and sends the login.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SubmitClickListener extends DebouncingOnClickListener {
  final LoginPwFragment fragment;

  SubmitClickListener(LoginPwFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
