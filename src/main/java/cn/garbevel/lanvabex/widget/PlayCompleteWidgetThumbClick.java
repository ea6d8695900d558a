package cn.garbevel.lanvabex.widget;

import android.view.View;

/**
 * Forwards thumb clicks to onCompleteOnclick. triggerLike uses the same path.
 */
final class PlayCompleteWidgetThumbClick extends g.b {
  final PlayCompleteWidget widget;

  PlayCompleteWidgetThumbClick(PlayCompleteWidget widget) {
    this.widget = widget;
  }

  @Override
  public void a(View view) {
    widget.onCompleteOnclick(view);
  }
}
