// Stand-in helper for the Meishe video-editing SDK (com.meicam.sdk, not served; no class of the SDK):
// what the timeline's captions, stickers and effects share, a span of the timeline (in and out points,
// in microseconds) and a z order.
package com.meicam.sdk;

public abstract class TimelineSpan extends NvsFx {
    long inPoint;
    long outPoint;
    float zValue;

    TimelineSpan(long inPoint, long outPoint) {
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

    public long getInPoint() {
        return inPoint;
    }

    public long getOutPoint() {
        return outPoint;
    }

    public float getZValue() {
        return zValue;
    }

    public void setZValue(float zValue) {
        this.zValue = zValue;
    }
}
