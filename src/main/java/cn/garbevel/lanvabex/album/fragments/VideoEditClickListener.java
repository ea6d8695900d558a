package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Debounced click handler for the video edit row. ButterKnife's DebouncingClickListener suppresses
 * rapid repeat clicks.
 */
final class VideoEditClickListener extends DebouncingClickListener {
  final VideoEditBottomFragment fragment;

  VideoEditClickListener(VideoEditBottomFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
