/*
 * A debounced click listener that sends a click on the follow entry to gotoFollow on its stored
 * MeFragment.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FollowClickListener extends DebouncingOnClickListener {
  final MeFragment fragment;

  FollowClickListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.gotoFollow();
  }
}
