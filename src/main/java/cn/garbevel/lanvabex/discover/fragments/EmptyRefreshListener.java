/*
 * Debounced click listener for the follow empty layout; it passes the clicked view to
 * FollowFragment.emptyRefresh.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class EmptyRefreshListener extends DebouncingOnClickListener {
  final FollowFragment fragment;

  EmptyRefreshListener(FollowFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.emptyRefresh(view);
  }
}
