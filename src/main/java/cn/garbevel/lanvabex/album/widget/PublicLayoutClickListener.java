package cn.garbevel.lanvabex.album.widget;

import android.view.View;

import g.b;

/**
 * Sends clicks on the public row to the widget's onRadioButtonClick.
 */
final class PublicLayoutClickListener extends b {
  final PublicAlbumRangeWidget widget;

  PublicLayoutClickListener(PublicAlbumRangeWidget widget) {
    super();
    this.widget = widget;
  }

  @Override
  public final void a(View view) {
    widget.onRadioButtonClick(view);
  }
}
