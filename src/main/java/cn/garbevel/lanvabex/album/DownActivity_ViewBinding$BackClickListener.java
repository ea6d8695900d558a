/*
 * Forwards a debounced click to back() on the DownActivity it holds; DownActivity_ViewBinding sets
 * it on the back view and clears it in unbind.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DownActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
  final DownActivity activity;

  DownActivity_ViewBinding$BackClickListener(DownActivity paramDownActivity) {
    this.activity = paramDownActivity;
  }

  @Override
  public void doClick(View paramView) {
    this.activity.back();
  }
}
