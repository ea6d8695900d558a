package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards debounced submit taps to LoginPwFragment.onClick, which dispatches by view id.
 */
final class SubmitClickListener extends DebouncingClickListener {
  final LoginPwFragment fragment;

  SubmitClickListener(LoginPwFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDebouncedClick(View view) {
    fragment.onClick(view);
  }
}
