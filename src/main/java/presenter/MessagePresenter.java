/*
 * Loads message catalog sections and paged message lists. The two constructors fill different
 * fields: an instance built with a MessageCallback serves loadMessages, and one built with a
 * MessageCatalogView serves loadCatalog. The other field stays null, so the null checks drop that
 * method's results. Paging state lives in nextTime, which starts at 0; loadMessages sends it, and
 * MessageListCallback advances it after a non-empty page.
 */
package presenter;

import app.net.task.MessageCatalogTask;
import app.net.task.MessageListTask;

import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.lanvabex.me.activity.MessageActivity;
import cn.garbevel.lanvabex.me.bean.MessageCatalogResponse;

import java.util.List;

public final class MessagePresenter {
    /**
     * Package-private so that MessageListCallback can read it; it is null when built with a
     * MessageCatalogView.
     */
    MessageCallback callback;
    long nextTime = 0;
    private MessageCatalogView view;

    public interface MessageCallback {
        void onMessagesLoaded(List list, boolean success, boolean refresh);
    }

    public interface MessageCatalogView {
    }

    public MessagePresenter(MessageCallback messageCallback) {
        this.callback = messageCallback;
    }

    public void loadCatalog() {
        new MessageCatalogTask(new NetCallback<MessageCatalogResponse>() {
            @Override
            public void onFailure(HttpTask httpTask, ErrorMessage errorMessage) {
                if (MessagePresenter.this.view != null) {
                    MessagePresenter.this.view.getClass();
                }
            }

            @Override
            public void onSuccess(MessageCatalogResponse messageCatalogResponse) {
                boolean isOk = false;
                // A null response, like a network failure or a rejected one, only touches the view
                // through getClass, and nothing is shown.
                if (messageCatalogResponse == null) {
                    if (MessagePresenter.this.view != null) {
                        MessagePresenter.this.view.getClass();
                        return;
                    }
                    return;
                }
                if (messageCatalogResponse.ret == 1) {
                    isOk = true;
                }
                // Success needs both ret equal to 1 and non-null data. The sections then go to the
                // view cast to MessageActivity, so that view must be that activity.
                if (isOk && messageCatalogResponse.data != null) {
                    if (MessagePresenter.this.view != null) {
                        ((MessageActivity) MessagePresenter.this.view).updateCatalogs(messageCatalogResponse.data.sections);
                        return;
                    }
                    return;
                }
                if (MessagePresenter.this.view != null) {
                    MessagePresenter.this.view.getClass();
                }
            }
        }).runPost();
    }

    /**
     * i goes to MessageListTask together with the current nextTime. refresh only travels to the
     * callback, and nextTime is not reset here, so a refresh sends the last stored cursor.
     */
    public void loadMessages(int i, boolean refresh) {
        new MessageListTask(i, this.nextTime, new MessageListCallback(this, refresh)).runPost();
    }

    public MessagePresenter(MessageCatalogView messageCatalogView) {
        this.view = messageCatalogView;
    }
}
