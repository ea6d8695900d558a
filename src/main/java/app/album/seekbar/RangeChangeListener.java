/*
 * Receives a range seek bar's two changed float values and its drag-state changes.
 */
package app.album.seekbar;

import cn.garbevel.lanvabex.album.widget.RangeSeekBar.RangeSeekBar1;

public interface RangeChangeListener {

  void onRangeChanged(float input, float output);

  void onTouchStateChanged(RangeSeekBar1 seekBar1, boolean isDragging);
}
