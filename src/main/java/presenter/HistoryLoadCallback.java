/*
 * Handles each poll response started by CustomServicePresenter.pollMessages. A successful response
 * with a non-empty list sets historyLoaded to 1, moves lastFetchTime to now and hands the messages
 * to the view cast to CustomServiceActivity. A failure, an unsuccessful response or an empty list
 * leaves the presenter's state unchanged, so the next poll repeats the same time value.
 */
package presenter;

import app.home.util.ViewUtil2;

import cn.garbevel.common.utils.Util;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.activity.CustomServiceActivity;
import cn.garbevel.lanvabex.me.bean.CustomMessage;

import java.util.List;

final class HistoryLoadCallback implements NetCallback<CustomMessage> {

    final CustomServicePresenter presenter;

    HistoryLoadCallback(CustomServicePresenter customServicePresenter) {
        this.presenter = customServicePresenter;
    }

    @Override
    public final void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
        if (this.presenter.view != null) {
            this.presenter.view.getClass();
        }
    }

    @Override
    public final void onSuccess(CustomMessage customMessage) {
        if (customMessage.isSuccess()) {
            List<CustomMessage.Message> list = customMessage.getData();
            int mode = ViewUtil2.NONE;
            if (!Util.isEmpty(list)) {
                this.presenter.historyLoaded = 1;
                List<CustomMessage.Message> data = customMessage.getData();
                // This is the client clock when the response is handled, not a time taken from the
                // response, and it is set before the view check, so it advances even with no view.
                this.presenter.lastFetchTime = Util.getCurrentTimeStamp();
                if (this.presenter.view != null) {
                    ((CustomServiceActivity) this.presenter.view).onHistoryLoaded(data);
                }
                return;
            }
        }
        if (this.presenter.view != null) {
            this.presenter.view.getClass();
        }
    }
}
