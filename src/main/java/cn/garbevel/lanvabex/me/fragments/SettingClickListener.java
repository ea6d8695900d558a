package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Routes clicks to gotoSetting and holds the fragment until unbind.
 */
final class SettingClickListener extends DebouncingOnClickListener {
  final MeFragment fragment;

  SettingClickListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.gotoSetting();
  }
}
