package contract

import cn.garbevel.lanvabex.search.bean.SearchInfoBean

/**
 * Written from its callers (the interface was missing): the search screen gets the hot words and
 * banners that SearchPresenter loads.
 */
interface SearchInfoCallback {
    fun onSearchInfoLoaded(config: SearchInfoBean?)
}
