/*
 * Forwards a debounced click on the view it is attached to into
 * MusicNetContainerFragment.allClick, which opens the all-tags popup.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AllClickListener extends DebouncingOnClickListener {

  final MusicNetContainerFragment fragment;

  AllClickListener(MusicNetContainerFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.allClick();
  }
}
