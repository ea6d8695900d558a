package cn.lanvabex.lib.video.edit.bean;

/**
 * An installed effect package (caption style, sticker, theme): its id and where it lives.
 */
public class NvAssetInfo {
    public String uuid;
    public String name;
    public String packagePath;
    public int type;
}
