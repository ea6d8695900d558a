/*
 * Handles the response to a comment submission made from EmojiInputActivity, reading that
 * activity's package-private fields. Both outcomes first dismiss the loading dialog that
 * submitComment showed. On success it reports statistics, puts the result into the activity's own
 * launch intent and finishes with RESULT_OK; on failure, or when the server rejects the comment,
 * it shows a toast with the server message or a default text.
 */
package cn.garbevel.lib.emoji;

import app.draft.MiscUtils;

import android.content.Intent;
import android.text.TextUtils;

import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lib.emoji.bean.AddCommentBean;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

import statistics.report.StatisticsReporter;

final class CommentSubmitCallback implements NetCallback {
    final EmojiInputActivity activity;
    final String text;

    /**
     * Holds the submitted text so it can be returned in the result intent after the request
     * completes.
     */
    CommentSubmitCallback(EmojiInputActivity activity2, String commentText) {
        this.activity = activity2;
        this.text = commentText;
    }

    @Override
    public final void onFailure(HttpTask task, ErrorMessage error) {
        ToastProgressDialog.dismissInstance();
        // Falls back to the default message when the error or its message is null or empty.
        ToastUtils2.showShortToast(error == null || TextUtils.isEmpty(error.getMessage()) ?
                "评论失败，请重试" : error.getMessage());
    }

    @Override
    public final void onSuccess(Object object) {
        // The cast assumes the task always delivers an AddCommentBean on success.
        AddCommentBean addComment = (AddCommentBean) object;
        ToastProgressDialog.dismissInstance();
        if (addComment.isSuccess()) {
            // A positive replyCommentId marks a reply to an existing comment rather than a
            // top-level comment.
            MiscUtils.reportComment(activity.pageName, activity.replyCommentId > 0 ? "reply" : "comment", activity.targetId, activity.targetUserId);

            if (TextUtils.equals(activity.pageName, "dynamicSharePage") && !TextUtils.isEmpty(activity.shareText)) {
                StatisticsReporter.reportDynamicShareClick(activity.extraParams, activity.shareText);
            }
            // Unlike the report above, this one labels top-level comments "album" and replies
            // "comment", and is skipped when skipStat is set.
            if (!activity.skipStat) {
                StatisticsReporter.reportCommentEvent(activity.pageName,
                        activity.replyCommentId <= 0 ? "album" : "comment",
                        activity.parentId, activity.targetId, activity.sourceType, activity.sourceId,
                        activity.extraParams,
                        activity.hasAlbum,
                        activity.replyCommentId,
                        activity.sourceExtra,
                        activity.sourceName);
            }
            // Reusing the launch intent means the original "extra" payload travels back to the
            // caller along with the new result keys.
            Intent intent = activity.getIntent();
            intent.putExtra("toCommentId", activity.replyCommentId);
            intent.putExtra("commitResult", true);
            intent.putExtra("content", text);
            intent.putExtra("response", addComment);
            intent.putExtra("position", activity.position);
            activity.setResult(EmojiInputActivity.RESULT_OK, intent);
            activity.finish();
        } else {
            // The request itself succeeded, but the server marked the comment as not accepted.
            ToastUtils2.showShortToast(!TextUtils.isEmpty(addComment.getMsg()) ?
                    addComment.getMsg() : "评论失败，请重试");
        }
    }
}
