/*
 * Handles one page of messages requested by MessagePresenter.loadMessages and reports it to the
 * presenter's MessageCallback, echoing the refresh flag from the request. On a successful response
 * with data, the list is passed on with success true. A network failure, an unsuccessful response
 * or missing data reports a null list with success false.
 */
package presenter;

import app.home.util.ViewUtil2;

import cn.garbevel.common.utils.Util;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.bean.MessageListBean;

import java.util.List;

final class MessageListCallback implements NetCallback<MessageListBean> {

    /**
     * Passed back unchanged in every onMessagesLoaded call.
     */
    final boolean refresh;

    final MessagePresenter presenter;

    MessageListCallback(MessagePresenter messagePresenter, boolean refresh) {
        this.presenter = messagePresenter;
        this.refresh = refresh;
    }

    @Override
    public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
        if (this.presenter.callback != null) {
            this.presenter.callback.onMessagesLoaded(null, false, this.refresh);
        }
    }

    @Override
    public final void onSuccess(MessageListBean messageListBean) {
        if (messageListBean.isSuccess() && messageListBean.getData() != null) {
            List<MessageListBean.DataBean.Message> list = messageListBean.getData().getList();
            int mode = ViewUtil2.NONE;
            if (!Util.isEmpty(list)) {
                // An empty page leaves nextTime as it was, so the next loadMessages sends the same
                // cursor. For example, a stored 500 stays 500 after an empty page.
                this.presenter.nextTime = messageListBean.getData().getNext_t();
            }
            if (this.presenter.callback != null) {
                // A successful but empty list is still passed on with success true.
                this.presenter.callback.onMessagesLoaded(messageListBean.getData().getList(), true, this.refresh);
                return;
            }
            return;
        }
        if (this.presenter.callback != null) {
            this.presenter.callback.onMessagesLoaded(null, false, this.refresh);
        }
    }
}
