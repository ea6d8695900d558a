/*
 * Holds a float array region and two flags, one for ignoring the background and one for being
 * regional; the setter keeps the array reference it is given and the getter returns that same
 * reference.
 */
package cn.lanvabex.lib.voice.edit.bean;

public class VCVideoRegion {

    private float[] region;
    private boolean ignoreBackground; // Ignore background
    private boolean regional;

    public float[] getRegion() {
        return region;
    }

    public boolean isIgnoreBackground() {
        return ignoreBackground;
    }

    public boolean isRegional() {
        return regional;
    }

    public void setIgnoreBackground(boolean ignoreBackground) {
        this.ignoreBackground = ignoreBackground;
    }

    public void setRegion(float[] region) {
        this.region = region;
    }

    public void setRegional(boolean regional) {
        this.regional = regional;
    }
}
