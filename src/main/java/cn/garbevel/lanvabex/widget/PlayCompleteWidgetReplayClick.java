package cn.garbevel.lanvabex.widget;

import android.view.View;

/**
 * Forwards clicks on the replay button to onCompleteOnclick.
 */
final class PlayCompleteWidgetReplayClick extends g.b {
  final PlayCompleteWidget widget;

  PlayCompleteWidgetReplayClick(PlayCompleteWidget widget) {
    this.widget = widget;
  }

  @Override
  public void a(View view) {
    widget.onCompleteOnclick(view);
  }
}
