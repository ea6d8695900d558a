// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NvsWaveformView extends View {
    String audioFilePath;
    boolean singleChannelMode;
    long trimIn;
    long trimOut;
    int waveformColor;

    public NvsWaveformView(Context context) {
        super(context);
    }

    public NvsWaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAudioFilePath(String path) {
        audioFilePath = path;
    }

    public void setSingleChannelMode(boolean single) {
        singleChannelMode = single;
    }

    public void setTrimIn(long trimIn) {
        this.trimIn = trimIn;
    }

    public void setTrimOut(long trimOut) {
        this.trimOut = trimOut;
    }

    public void setWaveformColor(int color) {
        waveformColor = color;
        invalidate();
    }
}
