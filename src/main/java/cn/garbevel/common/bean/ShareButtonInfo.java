package cn.garbevel.common.bean;

import java.io.Serializable;

/**
 * One share channel the server offers for an item, named by key (wechatMoments, qq, qqSpace, ...)
 * and labelled by text.
 */
public class ShareButtonInfo implements Serializable {

    private String key;
    private String text;

    public String getKey() {
        return key;
    }

    public String getText() {
        return text;
    }
}
