/*
 * Pairs a child-comment holder with the child comment it shows, so a comment content view's
 * name-click callback can be answered for that exact item.
 */
package app.discover;

import cn.garbevel.lanvabex.discover.adapter.CommentChildHolder;
import cn.garbevel.lanvabex.discover.bean.CommentChildBean;
import cn.garbevel.lanvabex.widget.CommentContentView;

public final class CommentContentListener implements CommentContentView.NameClickListener {
    public final CommentChildHolder holder;
    public final CommentChildBean.DataBean.CommentChildItem item;

    public CommentContentListener(CommentChildHolder holder, CommentChildBean.DataBean.CommentChildItem item) {
        this.holder = holder;
        this.item = item;
    }
}
