package contract

import cn.garbevel.lanvabex.search.bean.SearchInfoBean

/**
 * The search screen gets the hot words and banners that SearchPresenter loads.
 */
interface SearchInfoCallback {
    fun onSearchInfoLoaded(config: SearchInfoBean?)
}
