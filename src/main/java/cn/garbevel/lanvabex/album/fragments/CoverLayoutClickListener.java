/*
 * Debounced click listener for the whole cover layout, so a tap anywhere in that area calls the
 * fragment's onCoverClick just as the image and hint do.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CoverLayoutClickListener extends DebouncingOnClickListener {
  final ProductSubmitFragment fragment;

  CoverLayoutClickListener(ProductSubmitFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onCoverClick();
  }
}
