package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

/**
 * Routes clicks to gotoPersonMain and holds the fragment until unbind.
 */
final class PersonMainClickListener extends g.b {
  final MeFragment fragment;

  PersonMainClickListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(View view) {
    fragment.gotoPersonMain();
  }
}
