/*
 * On play state 0, removes FollowFragment's video view from its parent, keeps the playing position
 * as lastPosition and sets playingPosition to -1; other states are ignored.
 */
package cn.garbevel.lanvabex.discover.fragments;

import app.home.util.ViewUtil2;

import xyz.doikki.videoplayer.player.VideoView;

final class PlayStateListener extends VideoView.SimpleOnStateChangeListener {
  final FollowFragment fragment;

  PlayStateListener(FollowFragment ff) {
    this.fragment = ff;
  }

  @Override
  public final void onPlayStateChanged(int playState) {
    if (playState == 0) {
      FollowFragment ff = this.fragment;
      ViewUtil2.removeFromParent(ff.videoView);
      ff.lastPosition = ff.playingPosition;
      ff.playingPosition = -1;
    }
  }
}
