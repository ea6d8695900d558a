/*
 * Forwards a click on the save button to MusicActivity.clickProcessBtnSave, once
 * DebouncingOnClickListener has dropped rapid repeat clicks.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class SaveClickListener extends DebouncingOnClickListener {
  final MusicActivity activity;

  SaveClickListener(MusicActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.clickProcessBtnSave();
  }
}
