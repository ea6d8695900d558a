package cn.garbevel.lanvabex.me.bean;

/**
 * Written from its callers (the class was missing): the placeholder row a message list shows when
 * it has nothing to list.
 */
public class MessageStaticBean {
    private final int type;
    private final String title;
    private final String subTitle;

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
}
