/*
 * Passes clicks on the addWaterBox view to VideoEditBottomFragment.onClick, with the same view,
 * once ButterKnife's debouncing lets them through.
 */
package cn.garbevel.lanvabex.album.fragments;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class AddWaterBoxClickListener extends DebouncingOnClickListener {
  final VideoEditBottomFragment fragment;

  AddWaterBoxClickListener(VideoEditBottomFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onClick(view);
  }
}
