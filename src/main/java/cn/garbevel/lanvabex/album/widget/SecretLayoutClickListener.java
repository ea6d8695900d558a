package cn.garbevel.lanvabex.album.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Sends clicks on the secret row to the widget's onRadioButtonClick.
 */
final class SecretLayoutClickListener extends DebouncingOnClickListener {
  final PublicAlbumRangeWidget widget;

  SecretLayoutClickListener(PublicAlbumRangeWidget widget) {
    super();
    this.widget = widget;
  }

  @Override
  public final void doClick(View view) {
    widget.onRadioButtonClick(view);
  }
}
