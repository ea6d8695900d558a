/*
 * Reacts to a submitted comment on a player detail row. A missing or failed result does nothing. A
 * successful one is first passed to the host activity, and then the row's comment label is shown
 * and refreshed from the detail's stored count.
 */
package app.discover;

import android.text.TextUtils;
import android.view.View;

import cn.garbevel.common.bean.album.PlayDetailBean;
import cn.garbevel.lib.emoji.bean.AddCommentBean;
import cn.garbevel.lanvabex.discover.activity.PlayerListDetailActivity;
import cn.garbevel.lanvabex.widget.InputCommentwidget;

final class CommentSubmitListener implements InputCommentwidget.SubmitListener {
    final PlayerListDetailAdapter.PlayerDetailViewHolder holder;
    final PlayDetailBean.PlayerDetail detail;

    CommentSubmitListener(PlayerListDetailAdapter.PlayerDetailViewHolder holder, PlayDetailBean.PlayerDetail detail) {
        this.holder = holder;
        this.detail = detail;
    }

    @Override
    public final void onDismiss() {
    }

    @Override
    public final void onSubmit(String str, AddCommentBean addCommentBean) {
        if (addCommentBean == null || !addCommentBean.isSuccess()) {
            return;
        }
        PlayerListDetailAdapter.PlayerDetailViewHolder holder = this.holder;
        ((PlayerListDetailActivity) holder.getOuter().host).onCommentSuccess(str, addCommentBean);
        holder.commentText.setVisibility(View.VISIBLE);
        PlayDetailBean.PlayerDetail playerDetail = this.detail;
        if (playerDetail.getComment_count() == 0L) {
            holder.commentText.setText("评论");
            return;
        }
        // Example: a count of 12000 whose preformatted text contains 万 shows that text, while a
        // count of 35 shows "35" taken from the raw number.
        if (!TextUtils.isEmpty(playerDetail.getComment_count_f()) && playerDetail.getComment_count_f().contains("万")) {
            holder.commentText.setText(playerDetail.getComment_count_f());
        } else {
            holder.commentText.setText(String.valueOf(playerDetail.getComment_count()));
        }
    }
}
