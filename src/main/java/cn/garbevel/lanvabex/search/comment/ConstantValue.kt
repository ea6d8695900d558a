/*
 * Shared constant keys for search; one names the stored recent-search history.
 */
package cn.garbevel.lanvabex.search.comment

interface ConstantValue {
    companion object {
        const val GLOBAL_SEARCH_KEY = "global_search_key"
        //最近搜索 缓存key
        val RECENTLY_SEARCH_RECORD = "RECENTLY_SEARCH_RECORD_KEY"
    }
}
