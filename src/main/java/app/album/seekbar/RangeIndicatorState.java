/*
 * Mutable holder of an indicator's position, text and min/max flags; toString omits position.
 */
package app.album.seekbar;

public final class RangeIndicatorState {
  public float position;
  public boolean minReached;
  public boolean maxReached;
  public String indicatorText;

  @Override
  public String toString() {
    return "indicatorText: " + indicatorText + " ,isMin: " + minReached + " ,isMax: " + maxReached;
  }
}
