/*
 * Debounced click handler for the next view; it calls addClick on its LocalMaterialFragment, the
 * same method the add button uses.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TvVideoNextClickListener extends DebouncingOnClickListener {
  final LocalMaterialFragment fragment;

  TvVideoNextClickListener(LocalMaterialFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.addClick();
  }
}
