/*
 * Receives the results of the comment input widget: a successful forward shows a short toast, and
 * cancelling does nothing.
 */
package cn.garbevel.lanvabex.me.adapter;

import cn.garbevel.common.widget.ToastUtils2;
import cn.garbevel.lanvabex.widget.InputCommentwidget;

final class CommentReplyCallback implements InputCommentwidget.CancelListener {
    CommentReplyCallback() {
    }

    @Override
    public final void onForwardChanged(boolean success) {
        // A false result is ignored, with no toast and no other feedback.
        if (success) {
            ToastUtils2.showShortToast("回复成功");
        }
    }

    @Override
    public void onCancel2(String text) {

    }
}
