/*
 * Debounced listener on the save-draft button that passes the clicked view to the fragment's
 * saveDraft method on each accepted click.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SaveDraftClickListener extends DebouncingOnClickListener {
  final ProductSubmitFragment fragment;

  SaveDraftClickListener(ProductSubmitFragment fragment) {
    super();
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.saveDraft(view);
  }
}
