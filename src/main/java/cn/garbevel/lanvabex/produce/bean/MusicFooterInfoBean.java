/*
 * Holds one float, a total duration, read and written through its getter and setter; it starts at
 * 0.
 */
package cn.garbevel.lanvabex.produce.bean;

public class MusicFooterInfoBean {

    private float totalDuration;

    public float getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(float totalDuration) {
        this.totalDuration = totalDuration;
    }
}
