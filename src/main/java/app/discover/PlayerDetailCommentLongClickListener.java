/*
 * Forwards a long press on a parent comment in the detail list to the holder's forwardEmptyClick.
 */
package app.discover;

import android.view.View;

import cn.garbevel.lanvabex.discover.adapter.PlayerDetailParCommentHolder;
import cn.garbevel.lanvabex.discover.bean.CommentDeatilBean;

public final class PlayerDetailCommentLongClickListener implements View.OnLongClickListener {
    public final PlayerDetailParCommentHolder holder;

    public PlayerDetailCommentLongClickListener(PlayerDetailParCommentHolder playerDetailParCommentHolder, CommentDeatilBean.DataBean.CommentDetail commentDetail) {
        this.holder = playerDetailParCommentHolder;
    }

    @Override
    public final boolean onLongClick(View view) {
        PlayerDetailParCommentHolder.forwardEmptyClick(this.holder);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
