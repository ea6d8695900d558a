/*
 * Turns a JSON string into a bean with a like tip, a share tip and a repeat count. changeToModel
 * returns null for null or empty input and otherwise delegates to fromJsonToBean. That method
 * builds a new Gson on each call and returns null if parsing throws any Exception.
 */
package cn.garbevel.lanvabex.discover.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * 点赞、分享引导 bean
 */
public class PlayerCommentGuideBean implements Serializable {
    private String likeTip;
    private String shareTip;
    /**
     * Primitive, so a JSON object without this key leaves it 0, while missing tip keys leave the
     * strings null.
     */
    private int repeatCount;


    public static PlayerCommentGuideBean changeToModel(String content) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        return fromJsonToBean(content, PlayerCommentGuideBean.class);
    }

    public static <T> T fromJsonToBean(String jsonStr, Class<T> clazz) {
        Gson gson = new Gson();
        T result = null;

        try {
            result = gson.fromJson(jsonStr, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public String getLikeTip() {
        return likeTip;
    }

    public String getShareTip() {
        return shareTip;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setLikeTip(String likeTip) {
        this.likeTip = likeTip;
    }

    public void setShareTip(String shareTip) {
        this.shareTip = shareTip;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    @Override
    public String toString() {
        return "PlayerCommentGuideBean{" + "likeTip='" + likeTip + '\'' + ", shareTip='" + shareTip + '\'' + ", repeatCount=" + repeatCount
                + '}';
    }
}
