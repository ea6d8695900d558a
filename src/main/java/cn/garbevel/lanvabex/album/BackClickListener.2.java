package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Forwards debounced clicks on the back icon to onBackClick.
 */
final class BackClickListener extends DebouncingClickListener {
  final MusicActivity activity;

  BackClickListener(MusicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.onBackClick();
  }
}
