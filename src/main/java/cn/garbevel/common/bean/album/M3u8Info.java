/*
 * Holds segment progress for a segmented render: an m3u8 URL, done and total segment counts, and a
 * flag for whether segmented rendering is on. toString prints all four fields.
 */
package cn.garbevel.common.bean.album;

import java.io.Serializable;

public class M3u8Info implements Serializable {

    /**
     * done_segs : 3
     * total_segs : 3
     * seg_render : true
     */

    private String v_url_m3u8;
    /**
     * Nothing here keeps done_segs at or below total_segs. Code computing progress as done_segs /
     * total_segs must guard against total_segs being 0. Example: 3 done of 3 total gives 1.0.
     */
    private int done_segs;
    private int total_segs;
    private boolean seg_render;

    public String getV_url_m3u8() {
        return v_url_m3u8;
    }

    public void setV_url_m3u8(String v_url_m3u8) {
        this.v_url_m3u8 = v_url_m3u8;
    }

    public int getDone_segs() {
        return done_segs;
    }

    public void setDone_segs(int done_segs) {
        this.done_segs = done_segs;
    }

    public int getTotal_segs() {
        return total_segs;
    }

    public void setTotal_segs(int total_segs) {
        this.total_segs = total_segs;
    }

    public boolean isSeg_render() {
        return seg_render;
    }

    public void setSeg_render(boolean seg_render) {
        this.seg_render = seg_render;
    }

    @Override
    public String toString() {
        return "M3u8Info{" +
                "v_url_m3u8='" + v_url_m3u8 + '\'' +
                ", done_segs=" + done_segs +
                ", total_segs=" + total_segs +
                ", seg_render=" + seg_render +
                '}';
    }
}
