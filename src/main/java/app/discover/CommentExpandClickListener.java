/*
 * Forwards a click on an expand row to CommentExpandBinder.notifyExpand with the binder, holder
 * and expand bean captured when the listener was made. A recycled holder needs a fresh listener,
 * or the click expands the bean bound earlier.
 */
package app.discover;

import android.view.View;

import cn.garbevel.lanvabex.discover.bean.CommentExpandBean;

public final class CommentExpandClickListener implements View.OnClickListener {
    public final CommentExpandBinder binder;
    public final CommentExpandBinder.CommentExpandHolder viewHolder;
    public final CommentExpandBean expand;

    public CommentExpandClickListener(CommentExpandBinder itemBinder, CommentExpandBinder.CommentExpandHolder commentExpandHolder, CommentExpandBean commentExpandBean) {
        this.binder = itemBinder;
        this.viewHolder = commentExpandHolder;
        this.expand = commentExpandBean;
    }

    @Override
    public final void onClick(View view) {
        CommentExpandBinder.notifyExpand(this.binder, this.viewHolder, this.expand);
    }
}
