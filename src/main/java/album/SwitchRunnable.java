package album;

import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView;

/**
 * Runs one of two actions chosen by type. The target must match the type, or the cast throws.
 */
public final class SwitchRunnable implements Runnable {
  public final int type;
  public final Object target;

  public SwitchRunnable(int type, Object target) {
    this.type = type;
    this.target = target;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        // Type 0 moves the passage end marker. It runs posted so the seek bar has been measured.
        MusicPassageDialog.positionEndMarker((MusicPassageDialog) target);
        break;
      default:
        SphericalGLSurfaceView.b((SphericalGLSurfaceView) target);
    }
  }
}
