/*
 * Serializable holder of a qid string, an int ty and a qs_list of strings, each with a getter and
 * a setter.
 */
package cn.garbevel.lanvabex.album.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class QueryThumbnailBean implements Serializable {
    private String qid;
    private int ty;
    /**
     * Declared as ArrayList, which is Serializable, so the whole bean can go through Java
     * serialization. It is null until set.
     */
    private ArrayList<String> qs_list;

    public String getQid() {
        return qid;
    }

    public void setQid(String qid) {
        this.qid = qid;
    }

    public ArrayList<String> getQs_list() {
        return qs_list;
    }

    public void setQs_list(ArrayList<String> qs_list) {
        this.qs_list = qs_list;
    }

    public int getTy() {
        return ty;
    }

    public void setTy(int ty) {
        this.ty = ty;
    }
}
