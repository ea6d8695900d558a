package cn.garbevel.lanvabex.album.bean;

import java.io.Serializable;

/**
 * The music tag of /v1/music/tag/all: its id (the tag_id of a music page) and name.
 */
public class MusicContainerTagBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
