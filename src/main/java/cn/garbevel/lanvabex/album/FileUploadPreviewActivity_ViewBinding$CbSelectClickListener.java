/*
 * Debounced click listener that calls onCbSelectClick on the FileUploadPreviewActivity it holds;
 * the view binding attaches it to the original-image checkbox and removes it in unbind.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FileUploadPreviewActivity_ViewBinding$CbSelectClickListener extends DebouncingOnClickListener {
  final FileUploadPreviewActivity activity;

  FileUploadPreviewActivity_ViewBinding$CbSelectClickListener(FileUploadPreviewActivity paramFileUploadPreviewActivity) {
    this.activity = paramFileUploadPreviewActivity;
  }

  @Override
  public void doClick(View paramView) {
    this.activity.onCbSelectClick();
  }
}
