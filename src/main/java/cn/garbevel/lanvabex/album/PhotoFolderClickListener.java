/*
 * Forwards a debounced folder-bar click to NativePhotoActivity.photoFolderClick, so a quick burst
 * of taps toggles the popup only once.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class PhotoFolderClickListener extends DebouncingOnClickListener {
  private final NativePhotoActivity activity;

  PhotoFolderClickListener(NativePhotoActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View p0) {
    activity.photoFolderClick();
  }
}
