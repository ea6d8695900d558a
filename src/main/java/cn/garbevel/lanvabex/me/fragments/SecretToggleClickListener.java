/*
 * Debounced click listener set on the password visibility toggle by LoginPwFragment_ViewBinding;
 * each click goes to LoginPwFragment.onClick, which switches the field's masking.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SecretToggleClickListener extends DebouncingOnClickListener {
  final LoginPwFragment fragment;

  SecretToggleClickListener(LoginPwFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
