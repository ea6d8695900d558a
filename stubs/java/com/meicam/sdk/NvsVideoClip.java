// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

import android.graphics.RectF;

public class NvsVideoClip extends NvsClip {
    public static final int VIDEO_CLIP_TYPE_AV = 0;
    public static final int VIDEO_CLIP_TYPE_IMAGE = 1;
    final int videoType;
    int extraVideoRotation;
    float pan;
    float scan;
    boolean imageMotionAnimationEnabled = true;
    int imageMotionMode;
    RectF startROI;
    RectF endROI;

    NvsVideoClip(NvsTrack track, String filePath, long inPoint, long trimIn, long trimOut, boolean image) {
        super(track, filePath, inPoint, trimIn, trimOut);
        videoType = image ? VIDEO_CLIP_TYPE_IMAGE : VIDEO_CLIP_TYPE_AV;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setExtraVideoRotation(int rotation) {
        extraVideoRotation = rotation;
    }

    public void setPanAndScan(float pan, float scan) {
        this.pan = pan;
        this.scan = scan;
    }

    public void setImageMotionAnimationEnabled(boolean enabled) {
        imageMotionAnimationEnabled = enabled;
    }

    public void setImageMotionMode(int mode) {
        imageMotionMode = mode;
    }

    public void setImageMotionROI(RectF startROI, RectF endROI) {
        this.startROI = startROI;
        this.endROI = endROI;
    }
}
