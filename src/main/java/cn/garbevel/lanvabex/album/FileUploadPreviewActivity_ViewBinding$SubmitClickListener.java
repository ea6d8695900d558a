/*
 * Debounced click listener that calls onSumitClick on the FileUploadPreviewActivity it holds; the
 * view binding attaches it to the submit button and removes it in unbind.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FileUploadPreviewActivity_ViewBinding$SubmitClickListener extends DebouncingOnClickListener {
  final FileUploadPreviewActivity activity;

  FileUploadPreviewActivity_ViewBinding$SubmitClickListener(FileUploadPreviewActivity paramFileUploadPreviewActivity) {
    this.activity = paramFileUploadPreviewActivity;
  }

  @Override
  public void doClick(View paramView) {
    this.activity.onSumitClick();
  }
}
