package cn.garbevel.lanvabex.album;

import android.view.View;

/**
 * Forwards a click on iv_back to DownActivity.back().
 */
final class DownActivity_ViewBinding$BackClickListener extends g.b {
  final DownActivity activity;

  DownActivity_ViewBinding$BackClickListener(DownActivity paramDownActivity) {
    this.activity = paramDownActivity;
  }

  @Override
  public void a(View paramView) {
    this.activity.back();
  }
}
