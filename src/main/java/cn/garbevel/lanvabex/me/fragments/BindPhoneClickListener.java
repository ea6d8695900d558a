package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

/**
 * Routes clicks to gotoBindPhone and holds the fragment until unbind.
 */
final class BindPhoneClickListener extends g.b {
  final MeFragment fragment;

  BindPhoneClickListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(View view) {
    fragment.gotoBindPhone();
  }
}
