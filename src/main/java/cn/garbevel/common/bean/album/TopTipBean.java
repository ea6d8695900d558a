/*
 * Holds a visibility flag, an album id and an allTime value, filled either in one constructor call
 * or one by one through setters after the empty constructor.
 */
package cn.garbevel.common.bean.album;

import java.io.Serializable;

public class TopTipBean implements Serializable {
    /**
     * The fields are package-private, so other classes in this package can read or write them
     * without the accessors.
     */
    boolean visible;
    long albumId;
    long allTime;

    public TopTipBean() {
    }

    public TopTipBean(boolean visible, long albumId, long allTime) {
        this.visible = visible;
        this.albumId = albumId;
        this.allTime = allTime;
    }

    public long getAlbumId() {
        return albumId;
    }

    public void setAlbumId(long albumId) {
        this.albumId = albumId;
    }

    public long getAllTime() {
        return allTime;
    }

    public void setAllTime(long allTime) {
        this.allTime = allTime;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
