/*
 * Builds the request for the featuredHistoryBest path: 10 items from historyTime, plus the session
 * token and a QS value. The result goes to the callback as a NiceListBean. The token is read when
 * the request is constructed.
 */
package app.discover.request

import app.account.UserSession
import app.api.ApiConstants
import cn.garbevel.common.utils.QSUtils
import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import cn.garbevel.lanvabex.discover.bean.NiceListBean

/**
 * 极好历史网络请求
 */
class NiceListRequest(historyTime: Long, callback: NetCallback<NiceListBean>?) :
    JSONHttpTask<NiceListBean>(ApiConstants.ApiPaths.featuredHistoryBest, callback) {
    init {
        addParams("limit", 10)
        addParams("start_t", historyTime)
        addParams("token", UserSession.token)
        addParams("qs", QSUtils.getQS("690x420"))
    }
}
