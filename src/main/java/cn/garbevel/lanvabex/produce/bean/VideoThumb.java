/*
 * Response with a VideoThumbsWrapper in data and a msg, both as public fields.
 */
package cn.garbevel.lanvabex.produce.bean;

import cn.garbevel.common.base.NetResultBase;

public class VideoThumb extends NetResultBase {
    public VideoThumbsWrapper data;
    public String msg;
}
