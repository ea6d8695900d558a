/*
 * Debounced click listener that forwards each accepted click to the given fragment's
 * onSwtichClick; DebouncingOnClickListener drops rapid repeat clicks before doClick.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class TitleClickListener extends DebouncingOnClickListener {
  final CloudMaterialFragment fragment;

  TitleClickListener(CloudMaterialFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onSwtichClick();
  }
}
