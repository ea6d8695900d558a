/*
 * Forwards a debounced click to downAlbum() on the DownActivity it holds; DownActivity_ViewBinding
 * sets it on the download button and clears it in unbind.
 */
package cn.garbevel.lanvabex.album;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

final class DownActivity_ViewBinding$DownClickListener extends DebouncingOnClickListener {
  final DownActivity activity;

  DownActivity_ViewBinding$DownClickListener(DownActivity paramDownActivity) {
    this.activity = paramDownActivity;
  }

  @Override
  public void doClick(View paramView) {
    this.activity.downAlbum();
  }
}
