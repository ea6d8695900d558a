/*
 * Handles the response to a request for a parent comment's replies, started by
 * CommentPresenter.expandReplies. On success it stores the server's next_t in the expand bean as
 * the start point for the next page. It then hands the reply list to the presenter's view, or an
 * empty list when there is none or the request failed. Both paths clear the presenter's expanding
 * flag, which is what lets the next expand request run.
 */
package app.presenter;

import cn.garbevel.common.utils.Util;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.discover.bean.CommentChildBean;
import cn.garbevel.lanvabex.discover.bean.CommentExpandBean;

import java.util.ArrayList;

/**
 * 展开回复
 */
final class ChildCommentsCallback implements NetCallback {

    final CommentPresenter presenter;

    final CommentExpandBean expandBean;

    final int position;

    ChildCommentsCallback(CommentPresenter presenter, CommentExpandBean expandBean, int position) {
        this.presenter = presenter;
        this.expandBean = expandBean;
        this.position = position;
    }

    @Override
    public void onSuccess(Object t) {
        final CommentChildBean commentChildBean = (CommentChildBean) t;
        if (commentChildBean != null && commentChildBean.isSuccess() && commentChildBean.getData() != null) {
            // Storing next_t here makes the next expandReplies call send it as startT, which also
            // switches the click source to 9.
            expandBean.setStartT(commentChildBean.getData().getNext_t());
        }
        if (commentChildBean != null && commentChildBean.isSuccess() && commentChildBean.getData() != null &&
                !Util.isEmpty(commentChildBean.getData().getList())) {
            presenter.view.onCommentExpanded(expandBean, position, commentChildBean.getData().getList());
        } else {
            presenter.view.onCommentExpanded(expandBean, position, new ArrayList());
        }
        presenter.expanding = false;
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage error) {
        presenter.view.onCommentExpanded(expandBean, position, new ArrayList());
        presenter.expanding = false;
    }
}
