/*
 * Opens the search main screen through ARouter, using the path constant from SearchRouterPath.
 */
package cn.garbevel.lanvabex.search.arouter

import com.alibaba.android.arouter.launcher.ARouter
import kotlin.jvm.JvmStatic

class SearchRouter {
    companion object {
        @JvmStatic
        fun startSearchActivity() {
            ARouter.getInstance().build(SearchRouterPath.SearchMainAct).navigation()
        }
    }
}
