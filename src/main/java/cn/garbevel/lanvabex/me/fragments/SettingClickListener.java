package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

/**
 * Routes clicks to gotoSetting and holds the fragment until unbind.
 */
final class SettingClickListener extends g.b {
  final MeFragment fragment;

  SettingClickListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void a(View view) {
    fragment.gotoSetting();
  }
}
