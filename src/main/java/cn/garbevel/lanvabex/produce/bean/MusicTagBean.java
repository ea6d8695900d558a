/*
 * Pairs a list of tag strings with an int position. The only constructor sets both, so the
 * initializer 0 on pos is always overwritten. The list reference is stored as given.
 */
package cn.garbevel.lanvabex.produce.bean;

import java.util.List;

public class MusicTagBean {

    private List<String> tags;

    private int pos = 0;

    public MusicTagBean(List<String> tags, int pos) {
        this.tags = tags;
        this.pos = pos;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
