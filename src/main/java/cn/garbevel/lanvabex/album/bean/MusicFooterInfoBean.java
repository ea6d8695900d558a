/*
 * Holds a single float total duration, which starts at 0.
 */
package cn.garbevel.lanvabex.album.bean;

public class MusicFooterInfoBean {
    private float totalDuration;

    public float getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(float totalDuration) {
        this.totalDuration = totalDuration;
    }
}
