/*
 * Receives the result of a reply posted to a parent comment by
 * CommentPresenter.replyToParentComment. It dismisses the loading dialog shown before the post. It
 * then reports to the presenter's view, when there is one, whether the post succeeded, with the
 * item and position the reply targeted.
 */
package app.presenter;

import cn.garbevel.lib.emoji.bean.AddCommentBean;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;
import cn.lanvabex.lib.widget.progress.ToastProgressDialog;

final class ParentReplyCallback implements NetCallback {

    final CommentPresenter presenter;

    final CommentParentBean.DataBean.CommentParentItem item;

    final int position;

    ParentReplyCallback(CommentPresenter presenter, CommentParentBean.DataBean.CommentParentItem item, int position) {
        this.presenter = presenter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onSuccess(Object t) {
        final AddCommentBean shareCommentBean = (AddCommentBean) t;
        ToastProgressDialog.dismissInstance();
        // Only a non-null response whose isSuccess is true counts as success; a network failure
        // takes onFailure and also reports false.
        if (shareCommentBean != null && shareCommentBean.isSuccess()) {
            if (presenter.view != null) {
                presenter.view.onParentCommentChanged(true, item, position);
            }
        } else {
            if (presenter.view != null) {
                presenter.view.onParentCommentChanged(false, item, position);
            }
        }
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage error) {
        ToastProgressDialog.dismissInstance();
        if (presenter.view != null) {
            presenter.view.onParentCommentChanged(false, item, position);
        }
    }
}
