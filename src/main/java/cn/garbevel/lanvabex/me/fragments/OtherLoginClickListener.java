package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards debounced other-login taps to LoginWxFragment.onClick, which receives the tapped view.
 */
final class OtherLoginClickListener extends DebouncingClickListener {
  final LoginWxFragment fragment;

  OtherLoginClickListener(LoginWxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDebouncedClick(View view) {
    fragment.onClick(view);
  }
}
