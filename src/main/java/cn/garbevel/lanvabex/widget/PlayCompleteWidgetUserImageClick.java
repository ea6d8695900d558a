package cn.garbevel.lanvabex.widget;

import android.view.View;

/**
 * Forwards avatar clicks to onCompleteOnclick, which branches on the view id.
 */
final class PlayCompleteWidgetUserImageClick extends g.b {
  final PlayCompleteWidget widget;

  PlayCompleteWidgetUserImageClick(PlayCompleteWidget widget) {
    this.widget = widget;
  }

  @Override
  public void a(View view) {
    widget.onCompleteOnclick(view);
  }
}
