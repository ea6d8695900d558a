/*
 * Runnable that picks its work by type: 0 lays out the items of a MeScoreWidget target, and every
 * other type starts the target as a MediaCodec.
 */
package album;

import android.media.MediaCodec;

import cn.garbevel.lanvabex.album.widget.MeScoreWidget;

public final class TaskRunnable implements Runnable {
  public final Object target;
  public final int type;

  public TaskRunnable(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void run() {
    // The target is cast without checks, so it must match the type.
    switch (this.type) {
      case 0:
        MeScoreWidget.layoutItems((MeScoreWidget) this.target);
        return;
      default:
        ((MediaCodec) this.target).start();
    }
  }
}
