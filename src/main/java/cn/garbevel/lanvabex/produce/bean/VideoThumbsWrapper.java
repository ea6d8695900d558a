/*
 * Plain public fields: a frame_urls list of strings and a qid string.
 */
package cn.garbevel.lanvabex.produce.bean;

import java.util.List;

public class VideoThumbsWrapper {
    public List<String> frame_urls;
    public String qid;
}
