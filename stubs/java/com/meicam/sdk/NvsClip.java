// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

import java.util.ArrayList;
import java.util.List;

public class NvsClip extends NvsFx {
    final NvsTrack track;
    final String filePath;
    long inPoint;
    long outPoint;
    long trimIn;
    long trimOut;
    double speed = 1;
    float volumeLeft = 1;
    float volumeRight = 1;
    final List<NvsFx> fxs = new ArrayList<>();

    NvsClip(NvsTrack track, String filePath, long inPoint, long trimIn, long trimOut) {
        this.track = track;
        this.filePath = filePath;
        this.inPoint = inPoint;
        this.trimIn = trimIn;
        this.trimOut = trimOut;
        this.outPoint = inPoint + (trimOut - trimIn);
    }

    /**
     * The name is ignored and the effect does nothing; the SDK builds the named built-in effect.
     */
    public NvsFx appendBuiltinFx(String name) {
        NvsFx fx = new NvsFx();
        fxs.add(fx);
        return fx;
    }

    public void changeSpeed(double speed) {
        this.speed = speed;
        outPoint = inPoint + (long) ((trimOut - trimIn) / speed);
        track.relayout();
    }

    public long changeTrimInPoint(long newTrimInPoint, boolean affectSibling) {
        trimIn = Math.max(0, Math.min(newTrimInPoint, trimOut));
        changeSpeed(speed);
        return trimIn;
    }

    public long changeTrimOutPoint(long newTrimOutPoint, boolean affectSibling) {
        trimOut = Math.max(newTrimOutPoint, trimIn);
        changeSpeed(speed);
        return trimOut;
    }

    public int getFxCount() {
        return fxs.size();
    }

    public NvsFx getFxByIndex(int index) {
        return index >= 0 && index < fxs.size() ? fxs.get(index) : null;
    }

    public boolean removeFx(int index) {
        if (index < 0 || index >= fxs.size()) return false;
        fxs.remove(index);
        return true;
    }

    public double getSpeed() {
        return speed;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public long getTrimIn() {
        return trimIn;
    }

    public long getTrimOut() {
        return trimOut;
    }

    public int getIndex() {
        return track.clips.indexOf(this);
    }

    /**
     * The gains are only stored here; the SDK applies them to the clip's audio.
     */
    public void setVolumeGain(float left, float right) {
        volumeLeft = left;
        volumeRight = right;
    }
}
