/*
 * Describes one event as an integer type code taken from the constants below, with an optional
 * numeric id and comment item attached; being Serializable, the whole object, model included, can
 * pass through Java serialization.
 */
package cn.garbevel.lanvabex.discover.bean;

import java.io.Serializable;

public class PlayerCommentSwitcherEventBean implements Serializable {

    /**
     * A fixed string key kept beside the type codes; nothing in this class reads it.
     */
    public static final String PLAYER_COMMENT_SWITCHER = "player_comment_switcher";

    /**
     * The codes run from 1 to 9 in hex and continue with TYPE_FAVOR_DIALOG at 10 in decimal, so
     * each is distinct; setType still accepts any int, including ones outside this set.
     */
    public static final int TYPE_FINISH = 0x001; // 完成关闭
    public static final int TYPE_REQUEST = 0x002; // 获取评论列表
    public static final int TYPE_ADD = 0x003; // 添加
    public static final int TYPE_REMOVE = 0x004; // 移除
    public static final int TYPE_CLICK = 0x005; // 点击
    public static final int TYPE_follow = 0x006; // 关注
    public static final int TYPE_un_follow = 0x007; // 取消关注
    public static final int TYPE_GUIDE_COMMENT = 0x008; // 引导评论
    public static final int TYPE_FAVOR = 0x009;//点赞
    public static final int TYPE_FAVOR_DIALOG = 10;

    private int type;
    private long id;
    private CommentParentBean.DataBean.CommentParentItem model;


    public long getId() {
        return id;
    }

    public CommentParentBean.DataBean.CommentParentItem getModel() {
        return model;
    }

    public int getType() {
        return type;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setModel(CommentParentBean.DataBean.CommentParentItem model) {
        this.model = model;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves id at 0 and model null; id can only be set through setId, since no constructor takes
     * it.
     */
    public PlayerCommentSwitcherEventBean(int type) {
        this.type = type;
    }

    public PlayerCommentSwitcherEventBean(int type, CommentParentBean.DataBean.CommentParentItem model) {
        this.type = type;
        this.model = model;
    }

    public PlayerCommentSwitcherEventBean() {
    }
}
