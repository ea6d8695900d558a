package cn.garbevel.lanvabex.widget;

import android.view.View;

/**
 * Forwards clicks on the share button to onCompleteOnclick.
 */
final class PlayCompleteWidgetShareClick extends g.b {
  final PlayCompleteWidget widget;

  PlayCompleteWidgetShareClick(PlayCompleteWidget widget) {
    this.widget = widget;
  }

  @Override
  public void a(View view) {
    widget.onCompleteOnclick(view);
  }
}
