/*
 * Loads pages of praise and share messages with a time cursor and reports each page to the view,
 * cast to PraiseShareMessageActivity. nextTime starts at 0, is sent with every request, and is
 * replaced by the response's next_t only when the returned list is non-empty. Success passes the
 * list with true, while a network failure, an unsuccessful response or missing data passes null
 * with false. The refresh argument is echoed back to the view unchanged in every case.
 */
package presenter;

import app.net.task.SharePraiseMsgListTask;

import app.home.util.ViewUtil2;

import cn.garbevel.common.utils.Util;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.activity.PraiseShareMessageActivity;
import cn.garbevel.lanvabex.me.bean.SharePraiseMsgListBean;

import java.util.List;

public final class PraiseSharePresenter {
    /**
     * Read when the task is built, so a second call made before the first response arrives sends
     * the same cursor.
     */
    long nextTime = 0;
    private PraiseShareView view;

    public interface PraiseShareView {
        /**
         * isLoadMore receives the refresh argument of loadPraiseShares as it was passed.
         */
        void onDataLoaded(List rawData, boolean success, boolean isLoadMore);
    }

    public PraiseSharePresenter(PraiseShareView praiseShareView) {
        this.view = praiseShareView;
    }

    /**
     * refresh does not reset nextTime, so a refresh after paging still sends the last stored
     * cursor.
     */
    public void loadPraiseShares(final boolean refresh) {
        new SharePraiseMsgListTask(this.nextTime, new NetCallback<SharePraiseMsgListBean>() {
            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (PraiseSharePresenter.this.view != null) {
                    ((PraiseShareMessageActivity) PraiseSharePresenter.this.view).onDataLoaded(null, false, refresh);
                }
            }

            @Override
            public void onSuccess(SharePraiseMsgListBean sharePraiseMsgListBean) {
                if (sharePraiseMsgListBean.isSuccess() && sharePraiseMsgListBean.getData() != null) {
                    List<SharePraiseMsgListBean.DataBean.PraiseShareBean> list = sharePraiseMsgListBean.getData().getList();
                    int mode = ViewUtil2.NONE;
                    if (!Util.isEmpty(list)) {
                        // Example: a stored 0 with a response of three items and next_t 1200
                        // becomes 1200, while an empty list keeps 0.
                        PraiseSharePresenter.this.nextTime = sharePraiseMsgListBean.getData().getNext_t();
                    }
                    if (PraiseSharePresenter.this.view != null) {
                        ((PraiseShareMessageActivity) PraiseSharePresenter.this.view).onDataLoaded(sharePraiseMsgListBean.getData().getList(), true, refresh);
                        return;
                    }
                    return;
                }
                if (PraiseSharePresenter.this.view != null) {
                    ((PraiseShareMessageActivity) PraiseSharePresenter.this.view).onDataLoaded(null, false, refresh);
                }
            }
        }).runPost();
    }
}
