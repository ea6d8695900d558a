package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingClickListener;

/**
 * Debounced submit-button click, passed to onSubmitClick together with the clicked view.
 */
final class SubmitClickListener extends DebouncingClickListener {
  final ProductSubmitFragment fragment;

  SubmitClickListener(ProductSubmitFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onSubmitClick(view);
  }
}
