package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards debounced agreement-link taps to LoginWxFragment.onClick, which receives the tapped
 * view.
 */
final class AgreementClickListener extends DebouncingClickListener {
  final LoginWxFragment fragment;

  AgreementClickListener(LoginWxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDebouncedClick(View view) {
    fragment.onClick(view);
  }
}
