package cn.lanvabex.lib.video.edit.bean;

/**
 * A file the timeline data refers to, kept with the draft so it can be fetched again.
 */
public class VCResource {
    public String id;
    public String filePath;
    public String url;
}
