package cn.garbevel.lanvabex.album.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on the secret radio button to the widget's onRadioButtonClick.
 */
final class SecretRadioClickListener extends DebouncingOnClickListener {
  final PublicAlbumRangeWidget widget;

  SecretRadioClickListener(PublicAlbumRangeWidget widget) {
    super();
    this.widget = widget;
  }

  @Override
  public final void doClick(View view) {
    widget.onRadioButtonClick(view);
  }
}
