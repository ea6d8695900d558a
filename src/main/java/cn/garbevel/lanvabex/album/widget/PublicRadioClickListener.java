package cn.garbevel.lanvabex.album.widget;

import android.view.View;

import g.b;

/**
 * Sends clicks on the public radio button to the widget's onRadioButtonClick.
 */
final class PublicRadioClickListener extends b {
  final PublicAlbumRangeWidget widget;

  PublicRadioClickListener(PublicAlbumRangeWidget widget) {
    super();
    this.widget = widget;
  }

  @Override
  public final void a(View view) {
    widget.onRadioButtonClick(view);
  }
}
