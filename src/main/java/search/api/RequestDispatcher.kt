/*
 * Wraps the listener in a RequestCallback, hands it to a new SearchInfoRequest and posts it.
 */
package search.api

import cn.garbevel.common.base.RequestListener2
import search.network.SearchInfoRequest

/**
 * Sends the search screen's requests.
 */
object RequestDispatcher {
    fun requestSearchInfo(listener: RequestListener2<Any>) {
        SearchInfoRequest(RequestCallback(listener)).runPost()
    }
}
