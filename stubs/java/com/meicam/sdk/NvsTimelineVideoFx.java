// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

public class NvsTimelineVideoFx extends NvsFx {
    long inPoint;
    long outPoint;

    NvsTimelineVideoFx(long inPoint, long outPoint) {
        this.inPoint = inPoint;
        this.outPoint = outPoint;
    }

    public long changeInPoint(long newInPoint) {
        inPoint = newInPoint;
        return inPoint;
    }

    public long changeOutPoint(long newOutPoint) {
        outPoint = newOutPoint;
        return outPoint;
    }
}
