/*
 * Receives the top comments during a refresh and appends any returned list to topComments, which
 * loadTopComments cleared beforehand. It then loads the first regular page with a reset on success
 * and failure alike, so deliverComments can put these comments at the head.
 */
package app.presenter;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;

/**
 * 获取目标评论
 */
final class TopCommentsCallback implements NetCallback {

    final CommentPresenter presenter;

    TopCommentsCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object t) {
        final CommentParentBean commentParentBean = (CommentParentBean) t;
        if (commentParentBean != null && commentParentBean.isSuccess() && commentParentBean.getData() != null
                && commentParentBean.getData().getList() != null) {
            presenter.topComments.addAll(commentParentBean.getData().getList());
        }
        presenter.loadComments(true);
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage error) {
        presenter.loadComments(true);
    }
}
