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
        // On this path k(true) is called, where AuthorInfoCallback calls l(true). It is called on
        // both success and failure.
        activity.mSrlRefreshContainer.k(true);
        if (worksBean.getData() != null) {
            activity.cursor = worksBean.getData().getNext_t();
        }

        // The page goes to adapter.addData with no header handling. A null list calls u(false) and
        // x(false), just as in AuthorInfoCallback.
        if (worksBean.getData() != null && worksBean.getData().getList() != null) {
            activity.adapter.addData(worksBean.getData().getList());
        } else {
            activity.mSrlRefreshContainer.u(false);
            activity.mSrlRefreshContainer.x(false);
        }
    }

    @Override
    public void onFailure(HttpTask task, ErrorMessage msg) {
        activity.mSrlRefreshContainer.k(true);
    }
}
