/*
 * Debounced click listener that calls DiscoverSecondFragment.onSortClick, which opens the topic
 * sort screen or, when logged out, the login screen.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SortClickListener extends DebouncingOnClickListener {
  final DiscoverSecondFragment fragment;

  SortClickListener(DiscoverSecondFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.onSortClick();
  }
}
