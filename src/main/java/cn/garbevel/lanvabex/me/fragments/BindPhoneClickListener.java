/*
 * Forwards a debounced click on the bind-phone reminder to MeFragment.gotoBindPhone on the
 * fragment it was given at construction.
 */
package cn.garbevel.lanvabex.me.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BindPhoneClickListener extends DebouncingOnClickListener {
  final MeFragment fragment;

  BindPhoneClickListener(MeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.gotoBindPhone();
  }
}
