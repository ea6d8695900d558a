package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards debounced checkbox taps to LoginWxFragment.onClick, which receives the tapped view.
 */
final class CheckBoxClickListener extends DebouncingClickListener {
  final LoginWxFragment fragment;

  CheckBoxClickListener(LoginWxFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onDebouncedClick(View view) {
    fragment.onClick(view);
  }
}
