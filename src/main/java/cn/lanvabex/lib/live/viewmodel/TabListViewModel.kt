/*
 * Loads a tab's live entries through LiveApi.getTabList, 30 per request, and turns responses into
 * typed rows. reload restarts from cursor 0 and fills listData, while loadMore reuses lastId and
 * fills moreListData. buildItems moves lastId forward.
 */
package cn.lanvabex.lib.live.viewmodel

import androidx.lifecycle.MutableLiveData
import cn.lanvabex.lib.arch.LiveBaseViewModel
import cn.lanvabex.lib.live.bean.TabListBean
import cn.lanvabex.lib.live.bean.TabListItemBean
import cn.lanvabex.lib.live.manage.LiveApi

internal class TabListViewModel : LiveBaseViewModel() {
    val refreshTrigger = MutableLiveData<Unit>()
    val listData = MutableLiveData<List<TabListItem>>()
    val moreListData = MutableLiveData<List<TabListItem>>()

    private var lastId: Long = 0
    private var hasMore: Boolean = false

    fun reload(tab: Int) {
        // Resetting the cursor first makes the request start from id 0, not from where an earlier
        // loadMore stopped.
        lastId = 0
        hasMore = false
        LiveApi.getTabList(tab, 30, lastId, hasMore, TabListCallback(this, listData))
    }

    fun triggerRefresh() {
        refreshTrigger.value = Unit
    }

    fun loadMore(tab: Int) {
        LiveApi.getTabList(tab, 30, lastId, hasMore, TabListCallback(this, moreListData))
    }

    private fun buildItems(data: TabListBean?, target: MutableLiveData<List<TabListItem>>): List<TabListItem> = arrayListOf<TabListItem>().also { items ->
        if (data?.list == null && target == listData) {
            items += TabListItem.EmptyTabListItem(Unit)
            return@also
        }
        data?.also { response ->
            response.list?.forEach { item ->
                if (response.anchor != null) {
                    item.anchorMid = response.anchor.mid
                    item.anchorAvatar = response.anchor.avatar
                    item.anchorName = response.anchor.name
                }
                // Statuses other than 1 to 4 add no row. For example, statuses [1, 5, 3] give a
                // live row and a video row.
                when (item.status) {
                    1 -> items += TabListItem.LiveTabListItem(item)
                    2 -> items += TabListItem.OverLiveTabListItem(item)
                    3 -> items += TabListItem.VideoTabListItem(item)
                    4 -> items += TabListItem.ReservationTabListItem(item)
                }
            }
            // The cursor comes from the last raw entry, even when that entry's status was dropped.
            // In the [1, 5, 3] case it is the third entry's live_id.
            response.list?.lastOrNull()?.let { lastId = it.live_id }
        }
    }

    internal sealed class TabListItem {
        data class LiveTabListItem(val info: TabListItemBean) : TabListItem()
        data class VideoTabListItem(val info: TabListItemBean) : TabListItem()
        data class ReservationTabListItem(val info: TabListItemBean) : TabListItem()
        data class OverLiveTabListItem(val info: TabListItemBean) : TabListItem()
        data class EmptyTabListItem(val info: Unit) : TabListItem()
    }
}
