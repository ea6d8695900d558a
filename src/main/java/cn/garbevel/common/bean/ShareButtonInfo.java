package cn.garbevel.common.bean;

import java.io.Serializable;

/** One share channel the server offers for an item, named by key (wechatMoments, qq, qqSpace, ...). */
public class ShareButtonInfo implements Serializable {

    private String key;

    public String getKey() {
        return key;
    }
}
