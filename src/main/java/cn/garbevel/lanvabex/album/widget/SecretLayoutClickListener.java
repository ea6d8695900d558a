package cn.garbevel.lanvabex.album.widget;

import android.view.View;

import g.b;

/**
 * Sends clicks on the secret row to the widget's onRadioButtonClick.
 */
final class SecretLayoutClickListener extends b {
  final PublicAlbumRangeWidget widget;

  SecretLayoutClickListener(PublicAlbumRangeWidget widget) {
    super();
    this.widget = widget;
  }

  @Override
  public final void a(View view) {
    widget.onRadioButtonClick(view);
  }
}
