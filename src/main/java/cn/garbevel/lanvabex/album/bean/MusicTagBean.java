/*
 * Pairs a list of tag strings with an int position, both given to the constructor and changeable
 * through setters; the list is stored by reference, not copied.
 */
package cn.garbevel.lanvabex.album.bean;

import java.util.List;

public class MusicTagBean {

    private List<String> tags;
    private int pos;

    public MusicTagBean(List<String> tags, int pos) {
        this.tags = tags;
        this.pos = pos;
    }

    public int getPos() {
        return pos;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }
}
