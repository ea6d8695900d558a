package cn.garbevel.lanvabex.album.widget;

import android.view.View;

import g.b;

/**
 * Sends clicks on the secret radio button to the widget's onRadioButtonClick.
 */
final class SecretRadioClickListener extends b {
  final PublicAlbumRangeWidget widget;

  SecretRadioClickListener(PublicAlbumRangeWidget widget) {
    super();
    this.widget = widget;
  }

  @Override
  public final void a(View view) {
    widget.onRadioButtonClick(view);
  }
}
