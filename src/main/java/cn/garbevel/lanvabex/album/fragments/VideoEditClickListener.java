package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler for the video edit row. ButterKnife's DebouncingOnClickListener suppresses
 * rapid repeat clicks.
 */
final class VideoEditClickListener extends DebouncingOnClickListener {
  final VideoEditBottomFragment fragment;

  VideoEditClickListener(VideoEditBottomFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
