package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Debounced click on the cover image; calls onCoverClick, which takes no view.
 */
final class CoverClickListener extends DebouncingClickListener {
  final ProductSubmitFragment fragment;

  CoverClickListener(ProductSubmitFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onCoverClick();
  }
}
