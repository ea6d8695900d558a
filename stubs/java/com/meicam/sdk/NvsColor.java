// Stand-in for the Meishe video-editing SDK (com.meicam.sdk, not served): a renderer that keeps what the
// app gives it and reports it back; it renders no frames and exports nothing.
package com.meicam.sdk;

public class NvsColor {
    public float r;
    public float g;
    public float b;
    public float a;

    public NvsColor(float r, float g, float b, float a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }
}
