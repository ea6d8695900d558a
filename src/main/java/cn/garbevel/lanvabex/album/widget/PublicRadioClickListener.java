/*
 * Forwards clicks on the public radio button to onRadioButtonClick. ButterKnife's debouncing base
 * class drops clicks that come in quick succession.
 */
package cn.garbevel.lanvabex.album.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PublicRadioClickListener extends DebouncingOnClickListener {
  final PublicAlbumRangeWidget widget;

  PublicRadioClickListener(PublicAlbumRangeWidget widget) {
    super();
    this.widget = widget;
  }

  @Override
  public final void doClick(View view) {
    widget.onRadioButtonClick(view);
  }
}
