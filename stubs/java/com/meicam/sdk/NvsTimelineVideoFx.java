// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

public class NvsTimelineVideoFx extends TimelineSpan {
    NvsTimelineVideoFx(long inPoint, long outPoint) {
        super(inPoint, outPoint);
    }
}
