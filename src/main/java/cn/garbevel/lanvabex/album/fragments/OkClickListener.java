/*
 * Passes debounced clicks on the iv_ok image to the fragment's shared onClick, which tells the
 * clicked views apart by the view passed in.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OkClickListener extends DebouncingOnClickListener {
  final VideoEditBottomFragment fragment;

  OkClickListener(VideoEditBottomFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
