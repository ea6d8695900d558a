// Stand-in for IndicatorSeekBar's com.warkiz.widget.SeekParams (not served); a and b are the short names
// one build gave progress and progressFloat.
package com.warkiz.widget;

public class SeekParams {
    public final IndicatorSeekBar seekBar;
    public final int progress;
    public final float progressFloat;
    public final boolean fromUser;
    public final int a;
    public final float b;

    SeekParams(IndicatorSeekBar seekBar, int progress, boolean fromUser) {
        this.seekBar = seekBar;
        this.progress = this.a = progress;
        this.progressFloat = this.b = progress;
        this.fromUser = fromUser;
    }
}
