package cn.garbevel.lanvabex.me.bean;

/**
 * One entry of the message centre (/v1/message/catalog). showDivider is set by the screen on the
 * last entry of a section.
 */
public class MessageCatalog {
    public String title;
    public String thumb_url;
    public String badge;
    public String page_url;
    public int pushType;
    public boolean showDivider;
}
