package cn.garbevel.lanvabex.activity;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.activity.bean.AuthorWorksBean;

/**
 * 列表
 */
final class AuthorWorksListCallback implements NetCallback {
    final AuthorWorksListActivity activity;

    AuthorWorksListCallback(AuthorWorksListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        AuthorWorksBean worksBean = (AuthorWorksBean) obj;
        // On this path finishLoadMore(true) is called, where AuthorInfoCallback calls finishRefresh(true). It is called on
        // both success and failure.
        activity.mSrlRefreshContainer.finishLoadMore(true);
        if (worksBean.getData() != null) {
            activity.cursor = worksBean.getData().getNext_t();
        }

        // The page goes to adapter.addData with no header handling. A null list turns off loading
        // more (twice), just as in AuthorInfoCallback.
        if (worksBean.getData() != null && worksBean.getData().getList() != null) {
            activity.adapter.addData(worksBean.getData().getList());
        } else {
            activity.mSrlRefreshContainer.setEnableLoadMore(false);
            activity.mSrlRefreshContainer.setEnableLoadMore(false);
        }
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage msg) {
        activity.mSrlRefreshContainer.finishLoadMore(true);
    }
}
