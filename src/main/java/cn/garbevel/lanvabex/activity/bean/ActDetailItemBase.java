package cn.garbevel.lanvabex.activity.bean;

/**
 * The base of the activity detail page's item beans: each item has a type, which the beans keep and
 * return through these two methods.
 */
public abstract class ActDetailItemBase {
    public abstract String getType();

    public abstract void setType(String type);
}
