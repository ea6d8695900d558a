/*
 * Debounced click listener for the author avatar. It hands the clicked view to
 * PlayCompleteWidget.onCompleteOnclick, which branches on the view's id.
 */
package cn.garbevel.lanvabex.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PlayCompleteWidgetUserImageClick extends DebouncingOnClickListener {
  final PlayCompleteWidget widget;

  PlayCompleteWidgetUserImageClick(PlayCompleteWidget widget) {
    this.widget = widget;
  }

  @Override
  public void doClick(View view) {
    widget.onCompleteOnclick(view);
  }
}
