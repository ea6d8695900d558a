/*
 * A debounced click listener that hands a click on the fans entry to gotoFans on the MeFragment it
 * stores.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FansClickListener extends DebouncingOnClickListener {
  final MeFragment fragment;

  FansClickListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.gotoFans();
  }
}
