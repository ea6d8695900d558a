/*
 * NetResultBase subclass with a public data field of type VideoThumbsWrapper and a msg string.
 */
package cn.garbevel.lanvabex.album.bean;

import cn.garbevel.common.base.NetResultBase;

/**
 * 视频抽帧服务返回Bean
 */

public class VideoThumb extends NetResultBase {
    public VideoThumbsWrapper data;
    public String             msg;
}
