/*
 * Holds a single float total duration, which reads 0 until setTotalDuration is called; no unit is
 * fixed here.
 */
package cn.garbevel.lanvabex.album.music.bean;

/**
    * 底部信息的Bean
    */
public class MusicFooterInfoBean {

    private float totalDuration;

    public float getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(float totalDuration) {
        this.totalDuration = totalDuration;
    }
}
