/*
 * Event-bus key posted when a recent search history item is tapped.
 */
package cn.garbevel.lanvabex.search.constant

interface LIVE_EVENT_KEY {
    companion object{
        //点击最近搜索历史item
        val RECENTLY_SEARCH_RECORD_KEY = "RECENTLY_SEARCH_RECORD_KEY"

    }
}
