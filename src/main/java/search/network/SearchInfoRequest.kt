/*
 * Builds the JSON request for search info, parsed as SearchInfoBean, and adds the current session
 * token as the token parameter on construction.
 */
package search.network

import app.account.UserSession
import app.api.ApiConstants
import cn.garbevel.library.net.type.JSONHttpTask
import cn.garbevel.lanvabex.search.bean.SearchInfoBean
import search.api.RequestCallback

class SearchInfoRequest(callback: RequestCallback) : JSONHttpTask<SearchInfoBean>(ApiConstants.ApiPaths.searchInfo, callback) {

    init {
        addParams("token", UserSession.getToken())
    }
}
