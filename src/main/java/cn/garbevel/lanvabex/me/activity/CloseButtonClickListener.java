/*
 * Forwards each debounced click to GuideLoginActivity.close(), so a repeat tap arriving before the
 * debounce resets is dropped.
 */
package cn.garbevel.lanvabex.me.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class CloseButtonClickListener extends DebouncingOnClickListener {
  final GuideLoginActivity target;

  CloseButtonClickListener(GuideLoginActivity activity) {
    this.target = activity;
  }

  @Override
  public final void doClick(View view) {
    this.target.close();
  }
}
