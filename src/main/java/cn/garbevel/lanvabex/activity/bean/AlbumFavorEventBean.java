/*
 * Pairs an album id with a favor flag. The no-argument constructor leaves id at 0 and favor_album
 * false, while the two-argument constructor sets both at once.
 */
package cn.garbevel.lanvabex.activity.bean;

import java.io.Serializable;

public class AlbumFavorEventBean implements Serializable {
  private long id;
  private boolean favor_album;

  public AlbumFavorEventBean() {}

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

  public AlbumFavorEventBean(long id, boolean favor_album) {
    this.id = id;
    this.favor_album = favor_album;
  }
}
