// Stand-in for IndicatorSeekBar's com.warkiz.widget.OnSeekChangeListener (not served); every method has
// a default, so an implementer overrides only the events it needs.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    default void onSeeking(SeekParams seekParams) {
    }

    default void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    default void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }
}
