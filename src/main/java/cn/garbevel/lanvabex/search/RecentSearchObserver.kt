/*
 * Runs a search for each non-null value posted to the observed event stream: it logs a click,
 * casts the value to String, fills the box and searches.
 */
package cn.garbevel.lanvabex.search

import androidx.lifecycle.Observer
import track.TrackUtils

class RecentSearchObserver(private val activity: SearchMainActivity) : Observer<Any> {
    override fun onChanged(t: Any?) {
        t?.let {
            activity.run {
                TrackUtils.trackClick(pageName, "button", "recent_search")
                setSearchKey(t as String)
                performSearch()
            }
        }
    }
}
