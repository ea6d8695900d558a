/*
 * Runs a user search POST for a keyword and the paging value nextT. onRequestStart is called
 * before sending, and onRequestFinish is called on either outcome. A successful bean then goes to
 * onUserSearchResult; anything else goes to showError.
 */
package presenter;

import cn.garbevel.lanvabex.search.bean.SearchAlbumResultBean;
import cn.garbevel.lanvabex.search.bean.SearchUserResultBean;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

import search.network.UserSearchRequest;

/**
 * Pages the user search.
 */
public final class OptionSelector {
    private final Callback callback;

    public OptionSelector(Callback callback) {
        this.callback = callback;
    }

    public void search(String key, long nextT) {
        // Called before the request is built, so the start is always reported before any response.
        callback.onRequestStart();
        new UserSearchRequest(key, nextT, new NetCallback<SearchUserResultBean>() {
            @Override
            public void onSuccess(SearchUserResultBean bean) {
                // On both paths, onRequestFinish comes first, ahead of onUserSearchResult or
                // showError.
                callback.onRequestFinish();
                if (bean.isSuccess()) {
                    callback.onUserSearchResult(bean);
                } else {
                    callback.showError();
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                callback.onRequestFinish();
                // A network failure carries no bean, so only showError follows.
                callback.showError();
            }
        }).runPost();
    }

    public interface Callback {
        void onRequestStart();

        void onRequestFinish();

        void onUserSearchResult(SearchUserResultBean bean);

        void onAlbumSearchResult(SearchAlbumResultBean bean);

        void showError();
    }
}
