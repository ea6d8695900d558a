package cn.garbevel.lanvabex.album;

import android.view.View;

/**
 * Attached to native_file_origin_image_cb, not to cbSelect. Forwards the click to onCbSelectClick.
 */
final class FileUploadPreviewActivity_ViewBinding$CbSelectClickListener extends g.b {
  final FileUploadPreviewActivity activity;

  FileUploadPreviewActivity_ViewBinding$CbSelectClickListener(FileUploadPreviewActivity paramFileUploadPreviewActivity) {
    this.activity = paramFileUploadPreviewActivity;
  }

  @Override
  public void a(View paramView) {
    this.activity.onCbSelectClick();
  }
}
