/*
 * Builds the featuredRanking request, whose only parameter is the session token read at
 * construction, and delivers a NiceRankingsBean to the callback.
 */
package app.discover.request

import app.account.UserSession
import app.api.ApiConstants
import cn.garbevel.library.net.callbacks.NetCallback
import cn.garbevel.library.net.type.JSONHttpTask
import cn.garbevel.lanvabex.discover.bean.NiceRankingsBean

/**
 * 作者排行版网络请求
 */
class RankingsRequest(callback: NetCallback<NiceRankingsBean>?) :
    JSONHttpTask<NiceRankingsBean>(ApiConstants.ApiPaths.featuredRanking, callback) {
    init {
        addParams("token", UserSession.token)
    }
}
