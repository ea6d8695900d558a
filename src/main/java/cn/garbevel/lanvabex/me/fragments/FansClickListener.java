package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

/**
 * Routes clicks to gotoFans and holds the fragment until unbind.
 */
final class FansClickListener extends g.b {
  final MeFragment fragment;

  FansClickListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(View view) {
    fragment.gotoFans();
  }
}
