/*
 * Receives the result of a reply posted to a child comment by
 * CommentPresenter.replyToChildComment. Both outcomes first dismiss the loading dialog that the
 * presenter showed. They then report to the presenter's view, when there is one, whether the post
 * succeeded, along with the item and list position the reply was aimed at.
 */
package app.presenter;

import cn.garbevel.lib.emoji.bean.AddCommentBean;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.bean.CommentChildBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

/**
 * 回复子评论的回调
 */
final class ChildReplyCallback implements NetCallback {

    final CommentPresenter presenter;

    final CommentChildBean.DataBean.CommentChildItem item;

    final int position;

    ChildReplyCallback(CommentPresenter presenter, CommentChildBean.DataBean.CommentChildItem item, int position) {
        this.presenter = presenter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onSuccess(Object t) {
        final AddCommentBean shareCommentBean = (AddCommentBean) t;
        ToastProgressDialog.dismissInstance();
        // Success requires a non-null response whose isSuccess is true; any other response, like a
        // network failure, reports false.
        if (shareCommentBean != null && shareCommentBean.isSuccess()) {
            if (presenter.view != null) {
                presenter.view.onChildCommentChanged(true, item, position);
            }
        } else {
            if (presenter.view != null) {
                presenter.view.onChildCommentChanged(false, item, position);
            }
        }
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage error) {
        ToastProgressDialog.dismissInstance();
        if (presenter.view != null) {
            presenter.view.onChildCommentChanged(false, item, position);
        }
    }
}
