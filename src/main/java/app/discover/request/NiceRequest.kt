/*
 * Builds the request for the featuredAlbums path: 5 items from historyTime, the isGetHistory flag,
 * and two QS values. A third QS value is added only in one case. The callback receives a NiceBean.
 */
package app.discover.request

import app.api.ApiConstants
import cn.garbevel.common.utils.QSUtils
import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import cn.garbevel.lanvabex.discover.bean.NiceBean

/**
 * 极好作品请求
 */
class NiceRequest(
    historyTime: Long,
    isGetHistory: Boolean,
    callback: NetCallback<NiceBean>?
) : JSONHttpTask<NiceBean>(ApiConstants.ApiPaths.featuredAlbums, callback) {
    init {
        addParams("limit", 5)
        addParams("start_t", historyTime)
        addParams("is_return_history_feature", isGetHistory)
        addParams("cover_qs", QSUtils.getQS("690x420"))
        addParams("qs", QSUtils.getQS("504x672"))
        // quality_qs is sent only when historyTime is exactly -1; any other start time leaves it
        // out.
        if (historyTime == -1L) {
            addParams("quality_qs", QSUtils.getQS("504x672"))
        }
    }
}
