/*
 * A single click listener whose fixed type picks the handler. Type 0 passes the target, holder and
 * data to CommentParentHolder.onThumbUpClick, and any other value passes them to
 * PlayerListDetailAdapter.openDetailAlt. The caller must pair each type with matching objects,
 * because onClick casts them blindly: type 0 given a PlayerListDetailAdapter target throws
 * ClassCastException at click time.
 */
package cn.garbevel.lanvabex.discover.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.discover.PlayerListDetailAdapter;
import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;

import java.io.Serializable;

/**
 * 0：一级评论条目点击
 * 其他：播放详情条目点击
 */
public final class CommentClickListener implements View.OnClickListener {

    public final int type;
    public final Object target;
    public final RecyclerView.ViewHolder holder;
    /**
     * Typed as Serializable so that both a CommentParentItem and a PlayerDetail fit here; the
     * concrete class is recovered by the cast in onClick.
     */
    public final Serializable data;

    public CommentClickListener(
            final Object _target,
            final RecyclerView.ViewHolder _holder, final Serializable _data,
            final int _type) {
        type = _type;
        target = _target;
        holder = _holder;
        data = _data;
    }

    @Override
    public final void onClick(final View v) {
        switch (type) {
            case 0:
                CommentParentHolder.onThumbUpClick((CommentParentHolder.ViewHolder) holder, (CommentParentHolder) target,
                        (CommentParentBean.DataBean.CommentParentItem) data);
                break;
            default:
                PlayerListDetailAdapter.openDetailAlt((PlayerListDetailAdapter) target, (PlayerListDetailAdapter.PlayerDetailViewHolder) holder, (PlayDetailBean.PlayerDetail) data);
                break;
        }
    }
}
