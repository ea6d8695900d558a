/*
 * Forwards a tapped recent-search record to LiveEventBus under the history-click key for
 * observers.
 */
package cn.garbevel.lanvabex.search.view

import cn.garbevel.lanvabex.search.constant.LIVE_EVENT_KEY
import com.jeremyliao.liveeventbus.LiveEventBus
import app.search.RecentSearchAdapter

class RecordClickListener :RecentSearchAdapter.RecentClickListener{
    override fun onItemClick(record: String?) {
        LiveEventBus.get<Any>(LIVE_EVENT_KEY.RECENTLY_SEARCH_RECORD_KEY).post(record)
    }
}
