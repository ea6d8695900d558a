/*
 * Turns a tap on a hot-search word into a search: a null word is ignored, otherwise it logs the
 * keyword, fills the search box and searches.
 */
package cn.garbevel.lanvabex.search

import app.search.SearchHotAdapter
import track.TrackUtils

class HotSearchClickListener(private val activity: SearchMainActivity) : SearchHotAdapter.HotClickListener {
    override fun onItemClick(data: String?) {
        data?.let {
            activity.run {
                TrackUtils.trackEvent("click", pageName, "banner", "show_search_banner", "keyword", data)
                activity.setSearchKey(data)
                activity.performSearch()
            }
        }
    }
}
