/*
 * Listens to a transition for FollowFragment. When the transition ends, the fragment's video view
 * is attached and the listener removes itself. A cancel removes the listener without attaching
 * anything, and start, pause and resume only log.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.transition.Transition;

import cn.garbevel.common.xlog.xLog;

final class FollowTransitionListener implements Transition.TransitionListener {
  final FollowFragment fragment;
  
  FollowTransitionListener(FollowFragment fragment) {
    this.fragment = fragment;
  }
  
  @Override
  public final void onTransitionCancel(Transition transition) {
    transition.removeListener(this);
  }
  
  @Override
  public final void onTransitionEnd(Transition transition) {
    // Attaching comes before removing the listener, so each transition leads to one attach.
    this.fragment.attachVideoView();
    transition.removeListener(this);
  }
  
  @Override
  public final void onTransitionPause(Transition transition) {
    xLog.v("FollowFragment", "onTransitionPause");
  }
  
  @Override
  public final void onTransitionResume(Transition transition) {
    xLog.v("FollowFragment", "onTransitionResume");
  }
  
  @Override
  public final void onTransitionStart(Transition transition) {
    xLog.v("FollowFragment", "onTransitionStart");
  }
}
