/*
 * Sends one album search POST for a keyword and the paging value nextT. Results come back through
 * Callback: a successful bean goes to onAlbumResult. An unsuccessful bean or a network failure
 * goes to onSearchError.
 */
package network;

import cn.garbevel.lanvabex.search.bean.SearchAlbumResultBean;
import cn.garbevel.lanvabex.search.bean.SearchUserResultBean;
import cn.garbevel.library.net.HttpTask;
import cn.garbevel.library.net.bean.ErrorMessage;
import cn.garbevel.library.net.callbacks.NetCallback;

import search.network.AlbumSearchRequest;

/**
 * Pages the album search.
 */
public final class AlbumSearchRequester {
    private final Callback callback;

    public AlbumSearchRequester(Callback callback) {
        this.callback = callback;
    }

    public void request(String key, long nextT) {
        new AlbumSearchRequest(key, nextT, new NetCallback<SearchAlbumResultBean>() {
            @Override
            public void onSuccess(SearchAlbumResultBean bean) {
                // A response can arrive and still not succeed. That case is reported the same way
                // as a network failure, with no bean passed on.
                if (bean.isSuccess()) {
                    callback.onAlbumResult(bean);
                } else {
                    callback.onSearchError();
                }
            }

            @Override
            public void onFailure(HttpTask task, ErrorMessage errorMessage) {
                callback.onSearchError();
            }
        }).runPost();
    }

    public interface Callback {
        void onAlbumResult(SearchAlbumResultBean bean);

        void onSearchError();

        void onNoMore();

        void onUserResult(SearchUserResultBean bean);
    }
}
