/*
 * Passes each debounced click, with its view, to DebugConfigActivity.onButtonClick; the view
 * binding attaches it to the live button.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class LiveButtonClickListener extends DebouncingOnClickListener {
  final DebugConfigActivity target;

  LiveButtonClickListener(DebugConfigActivity activity) {
    this.target = activity;
  }

  @Override
  public final void doClick(View view) {
    this.target.onButtonClick(view);
  }
}
