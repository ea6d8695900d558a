/*
 * Reloads the author list for the activity's acId on pull-to-refresh, while load-more does
 * nothing.
 */
package cn.garbevel.lanvabex.activity

import com.scwang.smartrefresh.layout.api.RefreshLayout as RefreshLayoutApi
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import listener.SmartRefreshListener

class AuthorListRefreshListener(private val activity: AuthorListActivity) : SmartRefreshListener {
    override fun onRefresh(refreshLayout: SmartRefreshLayout) {
        // The !! throws a NullPointerException if acId is still null when a refresh fires.
        activity.loadAuthorList(activity.acId!!)
    }

    override fun onLoadMore(refreshLayout: RefreshLayoutApi) {}
}
