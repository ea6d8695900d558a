/*
 * Holds a list of ItemBean entries and a long score.
 */
package cn.garbevel.topic.bean;

import java.util.List;

public class TopicItemBean {
    
    private long score;
    private List<ItemBean> list;
    
    public List<ItemBean> getList() {
        return list;
    }
    
    public long getScore() {
        return score;
    }
    
    public void setList(List<ItemBean> list) {
        this.list = list;
    }
    
    /**
     * The setter takes an int, which widens to long, so values above the int range cannot be set
     * through it.
     */
    public void setScore(int score) {
        this.score = score;
    }
    
    @Override
    public String toString() {
        return "TopicItemBean{" +
                "score=" + score +
                ", list=" + list +
                '}';
    }
}
