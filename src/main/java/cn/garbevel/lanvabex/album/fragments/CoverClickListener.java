/*
 * Debounced click listener for the cover image of ProductSubmitFragment; the base class drops
 * repeat taps in quick succession, and each accepted click calls onCoverClick without passing the
 * view.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CoverClickListener extends DebouncingOnClickListener {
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
