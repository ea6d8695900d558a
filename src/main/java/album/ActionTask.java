/*
 * Runs one of two fixed actions when the task fires, chosen by type: 0 advances a music editor
 * dialog's progress, and any other value proceeds from the splash screen.
 */
package album;

import app.rx2.AlbumTask;

import cn.garbevel.lanvabex.splash.SplashActivity;

public final class ActionTask implements AlbumTask {
  public final int type;
  public final Object target;

  public ActionTask(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        MusicEditorDialog.updateProgress((MusicEditorDialog) target);
        break;
      default:
        SplashActivity.proceedFromSplash((SplashActivity) target);
    }
  }
}
