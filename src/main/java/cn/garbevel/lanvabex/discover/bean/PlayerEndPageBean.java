package cn.garbevel.lanvabex.discover.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Config of the play page's end page experiment: the labels of its left, middle and right buttons
 * ("朋友圈", "微信好友" or "重播"), read from the experiment's JSON config.
 */
public class PlayerEndPageBean implements Serializable {
    private String left;
    private String middle;
    private String right;

    /** Null for empty or malformed content. */
    public static PlayerEndPageBean changeToModel(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        try {
            return new Gson().fromJson(content, PlayerEndPageBean.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getLeft() {
        return left;
    }

    public String getMiddle() {
        return middle;
    }

    public String getRight() {
        return right;
    }
}
