package cn.garbevel.lanvabex.album;

import android.view.View;

/**
 * Forwards a navigation_bar_back click, together with its view, to onBackClick.
 */
final class FileUploadPreviewActivity_ViewBinding$BackClickListener extends g.b {
  final FileUploadPreviewActivity activity;

  FileUploadPreviewActivity_ViewBinding$BackClickListener(FileUploadPreviewActivity paramFileUploadPreviewActivity) {
    this.activity = paramFileUploadPreviewActivity;
  }

  @Override
  public void a(View paramView) {
    this.activity.onBackClick(paramView);
  }
}
