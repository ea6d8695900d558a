package cn.garbevel.lanvabex.me.bean;

/**
 * The placeholder row a message list shows when it has nothing to list.
 */
public class MessageStaticBean {
    private final int type;
    private final String title;
    private final String subTitle;
    /** Unread counts that the list header shows as badges. */
    private long sysCount;
    private long shareComment;

    public MessageStaticBean(int type, String title, String subTitle) {
        this.type = type;
        this.title = title;
        this.subTitle = subTitle;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public long getSysCount() {
        return sysCount;
    }

    public void setSysCount(long sysCount) {
        this.sysCount = sysCount;
    }

    public long getShareComment() {
        return shareComment;
    }

    public void setShareComment(long shareComment) {
        this.shareComment = shareComment;
    }
}
