/*
 * Debounced click handler, set on the add button, that calls addClick on the LocalMaterialFragment
 * it was created with.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class BtnAddClickListener extends DebouncingOnClickListener {
  final LocalMaterialFragment fragment;

  BtnAddClickListener(LocalMaterialFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.addClick();
  }
}
