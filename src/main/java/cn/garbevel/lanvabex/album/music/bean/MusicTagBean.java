/*
 * Pairs a list of tag strings with an index into it.
 */
package cn.garbevel.lanvabex.album.music.bean;

import java.util.List;

public class MusicTagBean {

    private List<String> tags;
    /**
     * The constructor always overwrites the 0 default, and pos is never checked against tags, so a
     * reader must bounds-check before tags.get(pos).
     */
    private int pos = 0;//点击的是第几个Tag

    public MusicTagBean(List<String> tags, int pos) {
        this.tags = tags;
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
