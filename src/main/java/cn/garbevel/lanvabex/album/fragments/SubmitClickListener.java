/*
 * Debounced listener on the submit button; each accepted click is forwarded with its view to the
 * fragment's onSubmitClick.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SubmitClickListener extends DebouncingOnClickListener {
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
