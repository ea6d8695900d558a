/*
 * Carries an album id and its favor flag as one Serializable value; the fields are set by the
 * two-argument constructor, or by setters after the empty one.
 */
package cn.garbevel.lanvabex.me.bean;

import java.io.Serializable;

public class AlbumFavorEventBean implements Serializable {
    private long id;
    private boolean favor_album;
    public AlbumFavorEventBean(){

    }
    public long getId() {
        return id;
    }

    public boolean isFavor_album() {
        return favor_album;
    }

    public void setFavor_album(boolean favor_album) {
        this.favor_album = favor_album;
    }

    public void setId(long id) {
        this.id = id;
    }

    public AlbumFavorEventBean(long id, boolean favor_album){
        this.id = id;
        this.favor_album = favor_album;
    }

}
