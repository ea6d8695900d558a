/*
 * Builds a 10-item page request for the handpickedFeatured path from two cursor values, with the
 * session token and a QS value, and delivers a WellChosenListBean.
 */
package app.discover.request

import app.account.UserSession
import app.api.ApiConstants
import cn.garbevel.common.utils.QSUtils
import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import cn.garbevel.lanvabex.discover.bean.WellChosenListBean

/**
 * @brief:    精选合辑列表接口
 */
class WellChosenListRequest(
    startId: String?, layer: String?,
    callback: NetCallback<WellChosenListBean>?
) : JSONHttpTask<WellChosenListBean>(ApiConstants.ApiPaths.handpickedFeatured, callback) {
    init {
        addParams("token", UserSession.token)
        addParams("limit", 10)
        // The pairing is crossed against the constructor order: layer goes out as start_index_id
        // and startId as start_id.
        addParams("start_index_id", layer)
        addParams("start_id", startId)
        addParams("qs", QSUtils.getQS("504x672"))
    }
}
