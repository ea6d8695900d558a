package cn.garbevel.lanvabex.widget;

import android.view.View;

/**
 * Forwards clicks on the create button to onCompleteOnclick.
 */
final class PlayCompleteWidgetCreateClick extends g.b {
  final PlayCompleteWidget widget;

  PlayCompleteWidgetCreateClick(PlayCompleteWidget widget) {
    this.widget = widget;
  }

  @Override
  public void a(View view) {
    widget.onCompleteOnclick(view);
  }
}
