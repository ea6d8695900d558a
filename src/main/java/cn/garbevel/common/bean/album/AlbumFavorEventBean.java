/*
 * Carries an item id and a favour flag as a serializable event value. Build it with the
 * two-argument constructor, or with the no-argument constructor followed by both setters.
 */
package cn.garbevel.common.bean.album;

import java.io.Serializable;

/**
 * 作品点赞
 */
public class AlbumFavorEventBean implements Serializable {
    private long id;
    private boolean favor_album;

    public AlbumFavorEventBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public boolean isFavor_album() {
        return favor_album;
    }

    public void setFavor_album(boolean favor_album) {
        this.favor_album = favor_album;
    }

    public AlbumFavorEventBean(long id, boolean favor_album) {
        this.id = id;
        this.favor_album = favor_album;
    }
}
