package search.network;

import app.account.UserSession;
import app.api.ApiConstants;
import cn.garbevel.lanvabex.search.bean.SearchUserResultBean;
import cn.garbevel.library.net.callbacks.NetCallback;
import cn.garbevel.library.net.type.JSONHttpTask;

/**
 * The request of presenter.OptionSelector for one page of users whose nickname matches the keyword;
 * startT -1 asks for the first page.
 */
public final class UserSearchRequest extends JSONHttpTask<SearchUserResultBean> {
    public UserSearchRequest(String key, long startT, NetCallback<SearchUserResultBean> callback) {
        super(ApiConstants.ApiPaths.searchUser, callback);
        addParams("token", UserSession.getToken());
        addParams("key", key);
        addParams("start_t", startT);
        addParams("limit", 20);
    }
}
