/*
 * Debounced click listener bound to the cover hint text; like the other cover listeners it calls
 * the fragment's onCoverClick and ignores which view was clicked.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CoverHintClickListener extends DebouncingOnClickListener {
  final ProductSubmitFragment fragment;

  CoverHintClickListener(ProductSubmitFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onCoverClick();
  }
}
