package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards debounced eye-toggle taps to LoginPwFragment.onClick, which dispatches by view id.
 */
final class SecretToggleClickListener extends DebouncingClickListener {
  final LoginPwFragment fragment;

  SecretToggleClickListener(LoginPwFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDebouncedClick(View view) {
    fragment.onClick(view);
  }
}
