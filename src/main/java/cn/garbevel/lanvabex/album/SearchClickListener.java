/*
 * Forwards a click on the search container to MusicActivity.onSearchClick, once
 * DebouncingOnClickListener has dropped rapid repeat clicks.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SearchClickListener extends DebouncingOnClickListener {
  final MusicActivity activity;

  SearchClickListener(MusicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onSearchClick();
  }
}
