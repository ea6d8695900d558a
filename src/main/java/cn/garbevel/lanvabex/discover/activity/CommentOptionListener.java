/*
 * Acts on the entry picked in a comment's option dialog. Option 0 copies the comment text to the
 * clipboard, shows a toast and closes the dialog. Option 1 closes the dialog, then asks to confirm
 * deleting the user's own comment or opens a reply to someone else's. A reply needs a logged-in
 * user and uses the emoji input activity or the older input widget, based on the emoji version
 * check.
 */
package cn.garbevel.lanvabex.discover.activity;

import android.app.Dialog;

import cn.garbevel.common.utils.Util;
import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lib.emoji.EmojiInputActivity;
import cn.garbevel.lib.emoji.bean.CommentExtraInfo;
import cn.garbevel.lanvabex.discover.bean.CommentDeatilBean;
import cn.garbevel.lanvabex.me.activity.LoginActivity;
import cn.garbevel.lanvabex.widget.CommentOptionWidget;
import cn.garbevel.lanvabex.widget.InputCommentwidget;
import app.account.UserSession;
import app.home.util.EmojiVersionChecker;
import cn.lanvabex.lib.widget.dialog.ConfirmDialog;

public final class CommentOptionListener implements CommentOptionWidget.OptionListener {
    public final PlayerDetailActivity.CommentHolderListener parent;
    public final CommentDeatilBean.DataBean.CommentDetail comment;
    public final CommentOptionWidget optionDialog;
    /**
     * Set by the caller: true makes option 1 a delete, and false makes it a reply.
     */
    public final boolean isOwnComment;

    public CommentOptionListener(PlayerDetailActivity.CommentHolderListener parent, CommentDeatilBean.DataBean.CommentDetail commentDetail, CommentOptionWidget commentOptionWidget, boolean z) {
        this.parent = parent;
        this.comment = commentDetail;
        this.optionDialog = commentOptionWidget;
        this.isOwnComment = z;
    }

    @Override // cn.garbevel.lanvabex.widget.CommentOptionWidget.OptionListener
    public final void onOptionSelected(int i) {
        PlayerDetailActivity.CommentHolderListener listener = this.parent;
        PlayerDetailActivity activity = listener.activity;
        CommentDeatilBean.DataBean.CommentDetail comment = this.comment;
        Dialog dialog = optionDialog;
        if (i == 0) {
            Util.putStrToClipBoard(activity, comment.getTxt());
            ToastUtils2.showShortToast("已复制到剪贴板");
            int defaultZero = PlayerDetailActivity.DEFAULT_ZERO;
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            return;
        }
        if (i == 1) {
            int defaultZero = PlayerDetailActivity.DEFAULT_ZERO;
            // The option dialog closes before any follow-up dialog or screen opens, for both own
            // and other comments.
            if (!activity.isFinishing()) {
                dialog.dismiss();
            }
            if (isOwnComment) {
                final ConfirmDialog confirmDialog = new ConfirmDialog(activity, "删除", "确认删除这条评论吗?");
                confirmDialog.show();
                // The delete runs only when the user confirms, through the listener set here after
                // show().
                confirmDialog.setOnConfirmListener(new DeleteCommentClickListener(listener, confirmDialog, comment));
                return;
            }
            // A guest is sent to login with the page and position tags, and no reply input opens.
            if (!UserSession.isLoggedIn()) {
                LoginActivity.start(activity, "dynamicSharePage", "comment");
                return;
            }
            if (EmojiVersionChecker.isEmojiLatest()) {
                // The hint is the reply prefix plus the author's nick, or empty when the comment
                // has no user. The comment id becomes the reply target.
                EmojiInputActivity.start(activity, new CommentExtraInfo(activity.videoId, activity.userMid, comment.getId(), activity.getEffectiveAlbumId(), "dynamicSharePage", activity.fromRecommend, false, "", activity.abTestMap, activity.playerSign, activity.serialId, activity.fromPage, activity.fromPosition, comment.getUser() != null ? "回复 " + comment.getUser().getNick() : "", ""), 888);
                return;
            }
            // Fallback when the emoji input is not the latest. The widget gets the same video,
            // album and tracking fields as the emoji path, and its hint is set only when the
            // comment has a user.
            final InputCommentwidget commentwidget = InputCommentwidget.show(activity, "", "dynamicSharePage");
            commentwidget.setCommentData(activity.videoId, activity.userMid, comment.getId(), activity.getEffectiveAlbumId(), activity.serialId, activity.fromRecommend, activity.playerSign, activity.abTestMap, activity.fromPage, activity.fromPosition);
            if (comment.getUser() != null) {
                commentwidget.setCommentHint("回复 " + comment.getUser().getNick());
            }
            // Routes the widget's callbacks back to this holder listener's activity.
            commentwidget.setCancelListener(new CommentInputListener(listener));
        }
    }
}
