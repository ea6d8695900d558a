package album;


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
    // Type 0 moves the passage end marker. It runs posted so the seek bar has been measured. (The
    // ExoPlayer-internal kind of the merged original is left out: only library code reached it.)
    MusicPassageDialog.positionEndMarker((MusicPassageDialog) target);
  }
}
