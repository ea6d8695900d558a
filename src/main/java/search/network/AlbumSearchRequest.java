package search.network;

import app.account.UserSession;
import app.api.ApiConstants;
import cn.garbevel.lanvabex.search.bean.SearchAlbumResultBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

/**
 * The request of network.AlbumSearchRequester for one page of albums matching the keyword;
 * startT -1 asks for the first page.
 */
public final class AlbumSearchRequest extends JSONHttpTask<SearchAlbumResultBean> {
    public AlbumSearchRequest(String key, long startT, NetCallback<SearchAlbumResultBean> callback) {
        super(ApiConstants.ApiPaths.searchAlbum, callback);
        addParams("token", UserSession.getToken());
        addParams("key", key);
        addParams("start_t", startT);
        addParams("limit", 20);
    }
}
