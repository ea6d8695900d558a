/*
 * Runs by type: 0 passes the payload, as a FollowFragment, to collectVisibleStatis; any other type
 * quits it as a HandlerThread, so a mismatched payload fails its cast.
 */
package cn.garbevel.lanvabex.discover.fragments;

import android.os.HandlerThread;

public final class FragmentRunnable implements Runnable {
  public final Object payload;
  
  public final int type;
  
  public FragmentRunnable(int type, Object payload) {
    this.type = type;
    this.payload = payload;
  }
  
  @Override
  public final void run() {
    switch (type) {
        case 0:
            FollowFragment.collectVisibleStatis((FollowFragment) payload);
            return;
        default:
            ((HandlerThread) payload).quit();
    }
  }
}
