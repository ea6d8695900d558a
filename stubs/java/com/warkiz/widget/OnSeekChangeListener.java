// Stand-in for IndicatorSeekBar's com.warkiz.widget.OnSeekChangeListener (not served). a and b are the
// short names one build gave the start and stop of a touch; every method has a default so either set
// can be implemented.
package com.warkiz.widget;

public interface OnSeekChangeListener {
    default void onSeeking(SeekParams seekParams) {
    }

    default void onStartTrackingTouch(IndicatorSeekBar seekBar) {
    }

    default void onStopTrackingTouch(IndicatorSeekBar seekBar) {
    }

    default void a(IndicatorSeekBar seekBar) {
    }

    default void b(IndicatorSeekBar seekBar) {
    }
}
