package cn.garbevel.lanvabex.album;

import android.view.View;

import cn.garbevel.lanvabex.discover.bean.CommentParentBean;
import cn.garbevel.lanvabex.discover.adapter.CommentParentHolder;

/**
 * The shared click listener that the comment list wires with kind 3: the tap on a comment's user
 * head goes to CommentParentHolder, which opens the user's page.
 */
public final class FavorClickListener implements View.OnClickListener {
    private final int kind;
    private final Object target;
    private final Object payload;

    public FavorClickListener(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            CommentParentHolder.onUserHeadClick((CommentParentHolder) target, (CommentParentBean.DataBean.CommentParentItem) payload);
        }
    }
}
