/*
 * Debounced click listener that passes the clicked view to onBackClick on the
 * FileUploadPreviewActivity it holds; the view binding attaches it to the back view and removes it
 * in unbind.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class FileUploadPreviewActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
  final FileUploadPreviewActivity activity;

  FileUploadPreviewActivity_ViewBinding$BackClickListener(FileUploadPreviewActivity paramFileUploadPreviewActivity) {
    this.activity = paramFileUploadPreviewActivity;
  }

  @Override
  public void doClick(View paramView) {
    this.activity.onBackClick(paramView);
  }
}
