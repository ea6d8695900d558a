package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

/**
 * Routes clicks to gotoFollow and holds the fragment until unbind.
 */
final class FollowClickListener extends g.b {
  final MeFragment fragment;

  FollowClickListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(View view) {
    fragment.gotoFollow();
  }
}
