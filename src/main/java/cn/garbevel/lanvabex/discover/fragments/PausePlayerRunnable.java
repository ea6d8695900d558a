/*
 * Runnable that pauses the given FollowFragment's video view when it runs.
 */
package cn.garbevel.lanvabex.discover.fragments;

final class PausePlayerRunnable implements Runnable {
  final FollowFragment fragment;

  PausePlayerRunnable(FollowFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void run() {
    this.fragment.videoView.pause();
  }
}
