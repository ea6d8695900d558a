/*
 * Holds a visibility flag together with an album id and an allTime value as one Serializable
 * object; no value is checked.
 */
package cn.garbevel.lanvabex.discover.bean;

import java.io.Serializable;

public class TopTipBean implements Serializable {
    boolean visible;
    long albumId;
    long allTime;

    public long getAlbumId() {
        return albumId;
    }

    public long getAllTime() {
        return allTime;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public void setAllTime(long allTime) {
        this.allTime = allTime;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * Leaves visible false and albumId and allTime at 0 until the setters run.
     */
    public TopTipBean() {
    }

    public TopTipBean(boolean visible, long albumId, long allTime) {
        this.visible = visible;
        this.albumId = albumId;
        this.allTime = allTime;
    }
}
