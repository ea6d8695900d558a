/*
 * Debounced listener on the story page's save button; each accepted click calls
 * ProductStoryFragment.onSaveClick with the clicked view.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class OnSaveClickListener extends DebouncingOnClickListener {
  final ProductStoryFragment fragment;

  OnSaveClickListener(ProductStoryFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onSaveClick(view);
  }
}
