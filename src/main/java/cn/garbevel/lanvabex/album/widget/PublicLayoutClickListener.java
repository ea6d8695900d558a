/*
 * Forwards clicks on the public row to onRadioButtonClick. ButterKnife's debouncing base class
 * drops clicks that come in quick succession.
 */
package cn.garbevel.lanvabex.album.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PublicLayoutClickListener extends DebouncingOnClickListener {
  final PublicAlbumRangeWidget widget;

  PublicLayoutClickListener(PublicAlbumRangeWidget widget) {
    super();
    this.widget = widget;
  }

  @Override
  public final void doClick(View view) {
    widget.onRadioButtonClick(view);
  }
}
