/*
 * Debounced click listener for the create button. It hands the clicked view to
 * PlayCompleteWidget.onCompleteOnclick, which branches on the view's id.
 */
package cn.garbevel.lanvabex.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PlayCompleteWidgetCreateClick extends DebouncingOnClickListener {
  final PlayCompleteWidget widget;

  PlayCompleteWidgetCreateClick(PlayCompleteWidget widget) {
    this.widget = widget;
  }

  @Override
  public void doClick(View view) {
    widget.onCompleteOnclick(view);
  }
}
