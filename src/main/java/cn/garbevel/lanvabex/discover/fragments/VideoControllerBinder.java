/*
 * Task whose run attaches FollowFragment's videoController to its videoView; both fields must be
 * set before it runs.
 */
package cn.garbevel.lanvabex.discover.fragments;

import app.rx2.AlbumTask;

public final class VideoControllerBinder implements AlbumTask {
  public final FollowFragment fragment;
  
  public VideoControllerBinder(FollowFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void run() {
    FollowFragment followFragment = this.fragment;
    followFragment.videoView.setVideoController(followFragment.videoController);
  }
}
