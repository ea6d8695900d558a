package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards debounced login button taps to LoginWxFragment.onClick, which receives the tapped view.
 */
final class WxLoginClickListener extends DebouncingClickListener {
  final LoginWxFragment fragment;

  WxLoginClickListener(LoginWxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDebouncedClick(View view) {
    fragment.onClick(view);
  }
}
