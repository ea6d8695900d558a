/*
 * Public qid string and list of frame_urls strings, both null until assigned.
 */
package cn.garbevel.lanvabex.album.bean;

import java.util.List;

public class VideoThumbsWrapper {
    public String qid;
    public List<String> frame_urls;
}
