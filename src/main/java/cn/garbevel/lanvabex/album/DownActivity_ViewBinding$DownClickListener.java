package cn.garbevel.lanvabex.album;

import android.view.View;

/**
 * Forwards a click on btn_down to DownActivity.downAlbum().
 */
final class DownActivity_ViewBinding$DownClickListener extends g.b {
  final DownActivity activity;

  DownActivity_ViewBinding$DownClickListener(DownActivity paramDownActivity) {
    this.activity = paramDownActivity;
  }

  @Override
  public void a(View paramView) {
    this.activity.downAlbum();
  }
}
