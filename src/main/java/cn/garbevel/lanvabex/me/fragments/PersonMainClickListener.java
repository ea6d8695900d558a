package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes clicks to gotoPersonMain and holds the fragment until unbind.
 */
final class PersonMainClickListener extends DebouncingOnClickListener {
  final MeFragment fragment;

  PersonMainClickListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.gotoPersonMain();
  }
}
