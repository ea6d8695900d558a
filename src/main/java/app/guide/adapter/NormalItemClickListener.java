/*
 * Sends a row click to one of two static handlers, chosen by kind, after casting the stored binder
 * and item to the types that handler takes.
 */
package app.guide.adapter;

import android.view.View;

import cn.garbevel.lanvabex.album.adapter.MusicNativeViewHolder;
import cn.garbevel.lanvabex.album.bean.MusicItemBean;
import cn.garbevel.lanvabex.discover.adapter.CommentChildHolder;
import cn.garbevel.lanvabex.discover.bean.CommentChildBean;

/**
 * The click helper made by new NormalItemClickListener(binder, item, kind): 1: a local music row's
 * "use" button; 2: a reply's avatar opens its author.
 */
public final class NormalItemClickListener implements View.OnClickListener {
    private final Object binder;
    private final Object item;
    private final int kind;

    public NormalItemClickListener(Object binder, Object item, int kind) {
        this.binder = binder;
        this.item = item;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            // The return keeps a music click from also running the reply-avatar handler below.
            case 1:
                MusicNativeViewHolder.notifyUseClick((MusicNativeViewHolder) binder, (MusicItemBean) item);
                return;
            // Every kind other than 1 lands here, and binder and item must then be a
            // CommentChildHolder and a CommentChildItem or the casts throw.
            default:
                CommentChildHolder.openUserHead((CommentChildHolder) binder, (CommentChildBean.DataBean.CommentChildItem) item);
        }
    }
}
