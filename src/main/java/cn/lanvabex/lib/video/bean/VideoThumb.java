/*
 * Response to a video thumbnail request: the common fields from NetResultBase, plus a
 * VideoThumbsWrapper holding the frame URLs and a message string.
 */
package cn.lanvabex.lib.video.bean;

import cn.garbevel.common.base.NetResultBase;

public class VideoThumb extends NetResultBase {

    private VideoThumbsWrapper data;
    private String msg;

    public VideoThumbsWrapper getData() {
        return data;
    }

    public void setData(VideoThumbsWrapper data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

}
