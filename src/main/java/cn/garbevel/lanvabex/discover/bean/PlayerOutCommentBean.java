/*
 * Holds display settings that are parsed from a JSON string with Gson. changeToModel is the entry
 * point: it rejects null or empty input and passes the rest to fromJsonToBean, and Gson maps JSON
 * keys onto these fields by name, so keys must match names such as showTimeInterval, while any key
 * left out keeps 0 or null.
 */
package cn.garbevel.lanvabex.discover.bean;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;

public class PlayerOutCommentBean implements Serializable {

    // 展示间隔时间
    private long showTimeInterval;
    // 滑动间隔时间
    private long scrollTimeInterval;

    private String outCommentTitle; // 视频外评论按钮文字
    private int outCommentIcon; // 视频外评论按钮ICon

    // 引导评论浮层的位置
    private int outCommentGuidePosition;
    // 引导评论浮层的文案
    private String outCommentGuideContent;

    /**
     * Returns null for null or empty input without calling Gson, and also when parsing fails, so a
     * null result does not say which case happened.
     */
    public static PlayerOutCommentBean changeToModel(String value) {
        if (TextUtils.isEmpty(value)) {
            return null;
        }
        return fromJsonToBean(value, PlayerOutCommentBean.class);
    }

    public static <T> T fromJsonToBean(String json, Class<T> cls) {
        // A new Gson instance is made on each call; nothing is cached between calls.
        T t = null;
        Gson gson = new Gson();

        try {
            // A parse error such as malformed JSON is caught and printed, leaving t null instead
            // of throwing to the caller.
            t = gson.fromJson(json, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return t;
    }

    public String getOutCommentGuideContent() {
        return outCommentGuideContent;
    }

    public int getOutCommentGuidePosition() {
        return outCommentGuidePosition;
    }

    public int getOutCommentIcon() {
        return outCommentIcon;
    }

    public String getOutCommentTitle() {
        return outCommentTitle;
    }

    public long getScrollTimeInterval() {
        return scrollTimeInterval;
    }

    public long getShowTimeInterval() {
        return showTimeInterval;
    }

    public void setOutCommentGuideContent(String outCommentGuideContent) {
        this.outCommentGuideContent = outCommentGuideContent;
    }

    public void setOutCommentGuidePosition(int outCommentGuidePosition) {
        this.outCommentGuidePosition = outCommentGuidePosition;
    }

    public void setOutCommentIcon(int outCommentIcon) {
        this.outCommentIcon = outCommentIcon;
    }

    public void setOutCommentTitle(String outCommentTitle) {
        this.outCommentTitle = outCommentTitle;
    }

    public void setScrollTimeInterval(long scrollTimeInterval) {
        this.scrollTimeInterval = scrollTimeInterval;
    }

    public void setShowTimeInterval(long showTimeInterval) {
        this.showTimeInterval = showTimeInterval;
    }

    @Override
    public String toString() {
        // Lists all six fields with the two strings in single quotes; a null string prints as
        // null.
        return "PlayerOutCommentBean{" +
                "showTimeInterval=" + showTimeInterval +
                ", scrollTimeInterval=" + scrollTimeInterval +
                ", outCommentTitle='" + outCommentTitle + '\'' +
                ", outCommentIcon=" + outCommentIcon +
                ", outCommentGuidePosition=" + outCommentGuidePosition +
                ", outCommentGuideContent='" + outCommentGuideContent + '\'' +
                '}';
    }



}
