/*
 * Receives the comments fetched by parentId during a full refresh and appends any returned list to
 * the presenter's comments. It then starts the top-comment load on success and failure alike, so
 * the refresh chain always goes on to the list page.
 */
package app.presenter;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.bean.CommentParentBean;

/**
 * 获取目标评论
 */
final class ParentCommentsCallback implements NetCallback {

    final CommentPresenter presenter;

    ParentCommentsCallback(CommentPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Object t) {
        final CommentParentBean commentParentBean = (CommentParentBean) t;
        if (commentParentBean != null && commentParentBean.isSuccess() && commentParentBean.getData() != null
                && commentParentBean.getData().getList() != null) {
            presenter.comments.addAll(commentParentBean.getData().getList());
        }
        CommentPresenter.loadTopComments(presenter);
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage error) {
        CommentPresenter.loadTopComments(presenter);
    }
}
