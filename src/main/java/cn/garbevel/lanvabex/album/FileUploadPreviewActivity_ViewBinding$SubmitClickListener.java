package cn.garbevel.lanvabex.album;

import android.view.View;

/**
 * Forwards a submit-button click to onSumitClick, which acts only when something is selected.
 */
final class FileUploadPreviewActivity_ViewBinding$SubmitClickListener extends g.b {
  final FileUploadPreviewActivity activity;

  FileUploadPreviewActivity_ViewBinding$SubmitClickListener(FileUploadPreviewActivity paramFileUploadPreviewActivity) {
    this.activity = paramFileUploadPreviewActivity;
  }

  @Override
  public void a(View paramView) {
    this.activity.onSumitClick();
  }
}
